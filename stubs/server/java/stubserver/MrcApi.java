// Stand-in for the app's backend: recruitment (home pages, update check).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MrcApi {

    static void register(StubServer server) {
        Store store = server.store;

        server.route("Main/uindex", req -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("ClassList", store.where("job_class", c -> Store.integer(c, "keyid") == 0));
            index.put("rec_job", store.where("job", j -> Store.integer(j, "rec") == 1));
            index.put("mqzp", store.where("company", c -> Store.integer(c, "rec") == 1));
            return index;
        });
        server.route("Main/cindex", req -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("hotcity", store.where("city", c -> Store.integer(c, "hot") == 1));
            index.put("rec_resume", store.where("resume", r -> Store.integer(r, "rec") == 1));
            List<Map<String, Object>> newest = new ArrayList<>(store.list("resume"));
            newest.sort((a, b) -> Store.str(b, "lastupdate").compareTo(Store.str(a, "lastupdate")));
            index.put("new_resume", newest);
            return index;
        });
        server.route("common/renew", req -> {
            int code = req.integer("code", 0);
            Map<String, Object> newest = null;
            for (Map<String, Object> version : store.list("app_version")) {
                if (Store.integer(version, "versionCode") > code
                        && (newest == null || Store.integer(version, "versionCode") > Store.integer(newest, "versionCode"))) {
                    newest = version;
                }
            }
            if (newest == null) {
                throw new StubServer.Fail("已是最新版本");
            }
            return newest;
        });
    }
}
