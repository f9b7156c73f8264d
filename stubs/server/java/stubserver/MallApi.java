// Stand-in for the app's backend: the mall (home, banners, goods).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MallApi {

    static void register(StubServer server) {
        Store store = server.store;

        server.route("common/getBanner", req -> {
            String group = req.get("group", "");
            return store.where("banner", b -> group.equals(b.get("group")));
        });
        server.route("main/index", req -> {
            Map<String, Object> account = req.account();
            Map<String, Object> index = new LinkedHashMap<>();
            int cartNum = 0;
            if (account != null) {
                for (Map<String, Object> line : store.where("cart", c -> Store.id(account) == Store.integer(c, "member_id"))) {
                    cartNum += Store.integer(line, "goods_num");
                }
            }
            index.put("cart_num", cartNum);
            index.put("class", store.list("goods_class"));
            index.put("groupbuy", store.list("groupbuy"));
            index.put("sptj", store.where("goods", g -> Store.integer(g, "recommend") == 1));
            List<Map<String, Object>> newest = new ArrayList<>(store.list("goods"));
            newest.sort((a, b) -> Long.compare(Store.id(b), Store.id(a)));
            index.put("zxsp", newest.subList(0, Math.min(6, newest.size())));
            return index;
        });
    }
}
