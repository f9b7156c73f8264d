// Stand-in for the app's backend: the mall (home, classes, goods search and detail, stores, cart, order confirmation,
// favourites, browse history, search by photo).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class MallApi {
    static final int PAGE = 10;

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
            index.put("class", store.where("goods_class", c -> Store.integer(c, "gc_parent_id") == 0));
            index.put("groupbuy", store.list("groupbuy"));
            index.put("sptj", listed(store.where("goods", g -> Store.integer(g, "recommend") == 1)));
            List<Map<String, Object>> newest = listed(store.list("goods"));
            newest.sort(Comparator.comparingInt((Map<String, Object> g) -> Store.integer(g, "goods_id")).reversed());
            index.put("zxsp", newest.subList(0, Math.min(6, newest.size())));
            return index;
        });
        server.route("main/getGoodsClass", req -> children(store, 0, 3));
        server.route("goods/gethotkey", req -> {
            List<Map<String, Object>> keys = new ArrayList<>(store.list("hot_key"));
            keys.sort(Comparator.comparingInt((Map<String, Object> k) -> Store.integer(k, "num")).reversed());
            List<String> words = new ArrayList<>();
            for (Map<String, Object> k : keys.subList(0, Math.min(10, keys.size()))) {
                words.add(Store.str(k, "keyword"));
            }
            return words;
        });
        server.route("goods/search", req -> search(store, req, g -> true));
        server.route("store/main", req -> {
            String sid = req.need("sid", "参数错误");
            return search(store, req, g -> sid.equals(Store.str(g, "store_id")));
        });
        server.route("goods/detail", req -> detail(store, req));
        server.route("goods/elist", req -> {
            String common = commonId(goods(store, req.need("gid", "参数错误")));
            List<Map<String, Object>> list = store.where("evaluate", e -> {
                Map<String, Object> g = store.first("goods", x -> Store.str(x, "goods_id").equals(Store.str(e, "goods_id")));
                return g != null && commonId(g).equals(common);
            });
            Collections.reverse(list);
            return page(list, req.integer("p", 1));
        });

        server.route("Favorites/FaGoods", req -> {
            long member = Store.id(req.user());
            Map<String, Object> g = goods(store, req.need("gid", "参数错误"));
            Map<String, Object> fav = store.first("fav_goods", f -> member == Store.integer(f, "member_id")
                    && Store.str(f, "goods_id").equals(Store.str(g, "goods_id")));
            if (req.integer("type", 1) == 2) {
                if (fav == null) {
                    throw new StubServer.Fail("未收藏该商品");
                }
                store.remove("fav_goods", Store.id(fav));
                return "已取消收藏";
            }
            if (fav == null) {
                store.add("fav_goods", record("member_id", member, "goods_id", g.get("goods_id")));
            }
            return "收藏成功";
        });
        server.route("Favorites/flist", req -> {
            long member = Store.id(req.user());
            String keys = req.get("keys", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : store.where("fav_goods", f -> member == Store.integer(f, "member_id"))) {
                Map<String, Object> g = store.first("goods", x -> Store.str(x, "goods_id").equals(Store.str(f, "goods_id")));
                if (g != null && Store.str(g, "goods_name").contains(keys)) {
                    list.add(0, record("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "goods_image", g.get("goods_image"),
                            "goods_price", g.get("goods_price"), "goods_collect",
                            store.where("fav_goods", x -> Store.str(x, "goods_id").equals(Store.str(g, "goods_id"))).size()));
                }
            }
            return record("list", page(list, req.integer("p", 1)));
        });

        server.route("browse/glist", req -> {
            long member = Store.id(req.user());
            List<Map<String, Object>> seen = store.where("browse_goods", b -> member == Store.integer(b, "member_id"));
            seen.sort(Comparator.comparingLong((Map<String, Object> b) -> ((Number) b.get("browse_time")).longValue()).reversed());
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> b : seen) {
                Map<String, Object> g = store.first("goods", x -> Store.str(x, "goods_id").equals(Store.str(b, "goods_id")));
                if (g != null) {
                    days.computeIfAbsent(day.format(new Date(((Number) b.get("browse_time")).longValue())), d -> new ArrayList<>())
                            .add(record("browse_id", b.get("browse_id"), "goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"),
                                    "goods_image", g.get("goods_image"), "goods_price", price(store, g)));
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            days.forEach((date, child) -> groups.add(record("date", date, "child", child)));
            return page(groups, req.integer("p", 1));
        });
        server.route("browse/del", req -> {
            long member = Store.id(req.user());
            String bid = req.need("bid", "参数错误");
            if (!store.list("browse_goods").removeIf(b -> member == Store.integer(b, "member_id") && bid.equals(Store.str(b, "browse_id")))) {
                throw new StubServer.Fail("记录不存在");
            }
            return "删除成功";
        });
        server.route("browse/dels", req -> {
            long member = Store.id(req.user());
            List<String> bids = new ArrayList<>();
            Collections.addAll(bids, req.need("bids", "参数错误").split(","));
            if (!store.list("browse_goods").removeIf(b -> member == Store.integer(b, "member_id") && bids.contains(Store.str(b, "browse_id")))) {
                throw new StubServer.Fail("记录不存在");
            }
            return "删除成功";
        });
        server.route("browse/delAll", req -> {
            long member = Store.id(req.user());
            store.list("browse_goods").removeIf(b -> member == Store.integer(b, "member_id"));
            return "已清空";
        });

        server.route("cart/addCart", req -> {
            long member = Store.id(req.user());
            Map<String, Object> g = goods(store, req.need("gid", "参数错误"));
            int num = quantity(req);
            Map<String, Object> line = cartLine(store, member, Store.str(g, "goods_id"));
            int total = num + (line == null ? 0 : Store.integer(line, "goods_num"));
            checkStock(g, total);
            if (line == null) {
                line = store.add("cart", record("member_id", member, "goods_id", g.get("goods_id"), "goods_num", total));
                line.put("cart_id", line.get("id"));
            }
            line.put("goods_num", total);
            return record("cart_id", line.get("cart_id"));
        });
        server.route("cart/setCartNum", req -> {
            long member = Store.id(req.user());
            Map<String, Object> line = cartLine(store, member, req.need("gid", "参数错误"));
            if (line == null) {
                throw new StubServer.Fail("购物车中没有该商品");
            }
            int num = quantity(req);
            checkStock(goods(store, Store.str(line, "goods_id")), num);
            line.put("goods_num", num);
            return record("cart_id", line.get("cart_id"));
        });
        server.route("cart/del", req -> {
            long member = Store.id(req.user());
            List<String> ids = new ArrayList<>();
            Collections.addAll(ids, req.need("id", "参数错误").split(","));
            if (!store.list("cart").removeIf(c -> member == Store.integer(c, "member_id") && ids.contains(Store.str(c, "cart_id")))) {
                throw new StubServer.Fail("购物车中没有该商品");
            }
            return record("cart_id", req.get("id"));
        });
        server.route("cart/clist", req -> {
            long member = Store.id(req.user());
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> c : store.where("cart", c -> member == Store.integer(c, "member_id"))) {
                Map<String, Object> g = store.first("goods", x -> Store.str(x, "goods_id").equals(Store.str(c, "goods_id")));
                if (g != null) {
                    Map<String, Object> line = orderLine(store, g, Store.integer(c, "goods_num"));
                    line.put("cart_id", c.get("cart_id"));
                    lines.add(line);
                }
            }
            return record("cart_list", lines);
        });
        server.route("order/confirm", req -> {
            long member = Store.id(req.user());
            boolean ifcart = req.integer("ifcart", 0) == 1;
            Map<String, List<Map<String, Object>>> byStore = new LinkedHashMap<>();
            List<String> hash = new ArrayList<>();
            for (String item : req.need("cart_arr", "请选择商品").split(",")) {
                String[] idNum = item.split("\\|");
                int num;
                try {
                    num = Integer.parseInt(idNum[1].trim());
                } catch (RuntimeException e) {
                    throw new StubServer.Fail("参数cart_arr格式不对");
                }
                Map<String, Object> cart = ifcart ? store.first("cart", c -> member == Store.integer(c, "member_id")
                        && idNum[0].trim().equals(Store.str(c, "cart_id"))) : null;
                if (ifcart && cart == null) {
                    throw new StubServer.Fail("购物车中没有该商品");
                }
                Map<String, Object> g = goods(store, ifcart ? Store.str(cart, "goods_id") : idNum[0].trim());
                if (num < 1) {
                    throw new StubServer.Fail("购买数量不对");
                }
                checkStock(g, num);
                Map<String, Object> line = orderLine(store, g, num);
                line.put("cart_id", ifcart ? cart.get("cart_id") : 0);
                line.put("tax_rate", 1 + Store.integer(g, "tax_rate") / 100.0);
                byStore.computeIfAbsent(Store.str(g, "store_id"), s -> new ArrayList<>()).add(line);
                hash.add(Store.str(g, "goods_id") + "|" + num);
            }
            return record("ifcart", ifcart ? "1" : "0", "freight_hash", String.join(",", hash),
                    "store_cart_list", new ArrayList<>(byStore.values()));
        });

        server.route("store/storeInfo", req -> {
            Map<String, Object> shop = shop(store, req.need("sid", "参数错误"));
            Map<String, Object> account = req.account();
            return record("store", shop, "isAttention", account != null && favStore(store, Store.id(account), shop) != null);
        });
        server.route("Favorites/faStore", req -> {
            long member = Store.id(req.user());
            Map<String, Object> shop = shop(store, req.need("sid", "参数错误"));
            Map<String, Object> fav = favStore(store, member, shop);
            if (req.integer("type", 1) == 2) {
                if (fav != null) {
                    store.remove("fav_store", Store.id(fav));
                }
                return "已取消关注";
            }
            if (fav == null) {
                store.add("fav_store", record("member_id", member, "store_id", shop.get("store_id")));
            }
            return "关注成功";
        });
        server.route("Store/home", req -> {
            String sid = Store.str(shop(store, req.need("sid", "参数错误")), "store_id");
            String type = req.get("type", "all");
            int only = "recommend".equals(type) ? 9 : "hotsell".equals(type) ? 10 : 0;
            List<Map<String, Object>> traces = store.where("store_trace", t -> sid.equals(Store.str(t, "strace_storeid"))
                    && (only == 0 || Store.integer(t, "strace_type") == only));
            traces.sort(Comparator.comparing((Map<String, Object> t) -> Long.parseLong(Store.str(t, "strace_time"))).reversed());
            List<Integer> fgids = new ArrayList<>();
            Map<String, Object> account = req.account();
            if (account != null) {
                for (Map<String, Object> f : store.where("fav_goods", f -> Store.id(account) == Store.integer(f, "member_id"))) {
                    fgids.add(Store.integer(f, "goods_id"));
                }
            }
            return record("list", page(traces, req.integer("p", 1)), "fgids", fgids);
        });
        server.route("Store/commentList", req -> {
            String stid = req.need("stid", "参数错误");
            List<Map<String, Object>> list = store.where("store_comment", c -> stid.equals(Store.str(c, "strace_id")));
            Collections.reverse(list);
            return record("list", page(list, req.integer("p", 1)));
        });
        server.route("Store/addcomment", req -> {
            Map<String, Object> account = req.user();
            String stid = req.need("stid", "参数错误");
            String content = req.need("content", "评论内容不能为空");
            Map<String, Object> trace = store.first("store_trace", t -> stid.equals(Store.str(t, "strace_id")));
            if (trace == null) {
                throw new StubServer.Fail("动态不存在");
            }
            Map<String, Object> c = store.add("store_comment", record("strace_id", trace.get("strace_id"), "scomm_content", content,
                    "scomm_memberid", Store.id(account), "scomm_membername", account.get("username"),
                    "scomm_memberavatar", account.get("avatar"), "scomm_time", String.valueOf(System.currentTimeMillis() / 1000)));
            c.put("scomm_id", c.get("id"));
            trace.put("strace_comment", Store.integer(trace, "strace_comment") + 1);
            return "评论成功";
        });

        server.route("contrast/contrast_img", req -> {
            if (req.parts.isEmpty() || req.parts.get(0).bytes.length == 0) {
                throw new StubServer.Fail("请上传图片");
            }
            Req.Part part = req.parts.get(0);
            return String.valueOf(Store.id(store.add("contrast_img", record("name", part.filename, "size", part.bytes.length))));
        });
        server.route("contrast/contrast", req -> {
            String ifid = req.need("ifid", "请先上传图片");
            if (store.first("contrast_img", i -> ifid.equals(String.valueOf(Store.id(i)))) == null) {
                throw new StubServer.Fail("图片不存在，请重新上传");
            }
            String cid = req.get("cid", "all");
            List<Map<String, Object>> found = listed(store.where("goods", g -> !Store.str(g, "contrast").isEmpty()
                    && ("all".equals(cid) || cid.equals(Store.str(g, "contrast")))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : found) {
                list.add(record("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "goods_price", price(store, g),
                        "goods_image", g.get("goods_image")));
            }
            return list;
        });
    }

    private static Map<String, Object> search(Store store, Req req, Predicate<Map<String, Object>> scope) {
        String keys = req.get("keys", "").trim();
        String cid = req.get("cid", "");
        Set<String> classes = new HashSet<>();
        if (!cid.isEmpty()) {
            classes.add(cid);
            for (int added = -1; added != classes.size(); ) {
                added = classes.size();
                for (Map<String, Object> c : store.list("goods_class")) {
                    if (classes.contains(Store.str(c, "gc_parent_id"))) {
                        classes.add(Store.str(c, "gc_id"));
                    }
                }
            }
        }
        List<Map<String, Object>> found = listed(store.where("goods", g -> scope.test(g)
                && Store.str(g, "goods_name").toLowerCase().contains(keys.toLowerCase())
                && (classes.isEmpty() || classes.contains(Store.str(g, "gc_id")))));
        int order = req.integer("order", 0);
        Comparator<Map<String, Object>> by;
        if (order == 1) {
            by = Comparator.comparingInt(g -> Store.integer(g, "goods_salenum"));
        } else if (order == 2) {
            by = Comparator.comparingInt(g -> Store.integer(g, "goods_click"));
        } else if (order == 3) {
            by = Comparator.comparingDouble(g -> Double.parseDouble(Store.str(g, "goods_price")));
        } else {
            by = Comparator.comparingInt((Map<String, Object> g) -> Store.integer(g, "goods_id")).reversed();
        }
        found.sort(order >= 1 && order <= 3 && req.integer("sort", 1) == 2 ? by.reversed() : by);
        int p = req.integer("p", 1);
        if (!keys.isEmpty() && p == 1) {
            Map<String, Object> hot = store.first("hot_key", k -> keys.equals(Store.str(k, "keyword")));
            if (hot == null) {
                store.add("hot_key", record("keyword", keys, "num", 1));
            } else {
                hot.put("num", Store.integer(hot, "num") + 1);
            }
        }
        return record("list", page(found, p));
    }

    private static Map<String, Object> detail(Store store, Req req) {
        Map<String, Object> g = goods(store, req.need("gid", "参数错误"));
        Map<String, Object> account = req.account();
        g.put("goods_click", Store.integer(g, "goods_click") + 1);
        if (account != null) {
            long member = Store.id(account);
            store.list("browse_goods").removeIf(b -> member == Store.integer(b, "member_id") && Store.str(b, "goods_id").equals(Store.str(g, "goods_id")));
            Map<String, Object> b = store.add("browse_goods", record("member_id", member, "goods_id", g.get("goods_id"),
                    "browse_time", System.currentTimeMillis()));
            b.put("browse_id", b.get("id"));
        }
        Map<String, Object> info = new LinkedHashMap<>(g);
        info.put("store_name", shop(store, Store.str(g, "store_id")).get("store_name"));
        info.put("real_price", price(store, g));
        Map<String, Object> groupbuy = store.first("groupbuy", b -> Store.str(b, "goods_id").equals(Store.str(g, "goods_id")));
        if (groupbuy != null) {
            info.put("promotion_type", "groupbuy");
            info.put("title", groupbuy.get("title"));
            info.put("remark", groupbuy.get("remark"));
        }
        info.put("goods_collect", account != null && store.first("fav_goods", f -> Store.id(account) == Store.integer(f, "member_id")
                && Store.str(f, "goods_id").equals(Store.str(g, "goods_id"))) != null ? 1 : 0);
        info.putIfAbsent("goods_attr", new ArrayList<>());
        info.putIfAbsent("goods_spec", new ArrayList<>());
        // the specs and variants of the goods sharing its goods_commonid; a variant's sign is its value ids sorted as text
        Map<String, Map<String, Object>> specs = new LinkedHashMap<>();
        List<Map<String, Object>> variants = new ArrayList<>();
        for (Map<String, Object> v : store.where("goods", x -> commonId(x).equals(commonId(g)))) {
            List<String> vids = new ArrayList<>();
            for (Object o : (List<?>) v.getOrDefault("goods_spec", new ArrayList<>())) {
                @SuppressWarnings("unchecked")
                Map<String, Object> value = (Map<String, Object>) o;
                @SuppressWarnings("unchecked")
                List<Object> child = (List<Object>) specs.computeIfAbsent(Store.str(value, "name"),
                        n -> record("name", n, "child", new ArrayList<>())).get("child");
                if (!child.contains(value)) {
                    child.add(value);
                }
                vids.add(Store.str(value, "vid"));
            }
            if (!vids.isEmpty()) {
                Collections.sort(vids);
                variants.add(record("sign", String.join("|", vids), "price", price(store, v), "storage", v.get("goods_storage"),
                        "gid", v.get("goods_id")));
            }
        }
        info.put("specs", new ArrayList<>(specs.values()));
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object url : (List<?>) g.getOrDefault("images", Collections.singletonList(g.get("goods_image")))) {
            images.add(record("goods_url", url));
        }
        return record("detail", record("goods_info", info, "goods_image", images, "spec_list", variants),
                "store", shop(store, Store.str(g, "store_id")));
    }

    private static List<Map<String, Object>> children(Store store, int parent, int depth) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : store.where("goods_class", c -> Store.integer(c, "gc_parent_id") == parent)) {
            Map<String, Object> node = record("gc_id", c.get("gc_id"), "gc_name", c.get("gc_name"));
            if (depth > 1) {
                node.put("child", children(store, Store.integer(c, "gc_id"), depth - 1));
            }
            list.add(node);
        }
        return list;
    }

    /** A goods line as the cart and the order confirmation show it. */
    private static Map<String, Object> orderLine(Store store, Map<String, Object> g, int num) {
        Map<String, Object> shop = shop(store, Store.str(g, "store_id"));
        return record("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "goods_price", price(store, g),
                "goods_num", num, "goods_image_url", g.get("goods_image"), "store_id", shop.get("store_id"),
                "store_name", shop.get("store_name"));
    }

    private static Map<String, Object> goods(Store store, String gid) {
        Map<String, Object> g = store.first("goods", x -> gid.equals(Store.str(x, "goods_id")));
        if (g == null) {
            throw new StubServer.Fail("商品不存在");
        }
        return g;
    }

    private static Map<String, Object> shop(Store store, String sid) {
        Map<String, Object> shop = store.first("store", s -> sid.equals(Store.str(s, "store_id")));
        if (shop == null) {
            throw new StubServer.Fail("店铺不存在");
        }
        return shop;
    }

    private static Map<String, Object> favStore(Store store, long member, Map<String, Object> shop) {
        return store.first("fav_store", f -> member == Store.integer(f, "member_id")
                && Store.str(f, "store_id").equals(Store.str(shop, "store_id")));
    }

    private static Map<String, Object> cartLine(Store store, long member, String gid) {
        return store.first("cart", c -> member == Store.integer(c, "member_id") && gid.equals(Store.str(c, "goods_id")));
    }

    private static int quantity(Req req) {
        int num = req.integer("num", 0);
        if (num < 1) {
            throw new StubServer.Fail("购买数量不对");
        }
        return num;
    }

    private static void checkStock(Map<String, Object> g, int num) {
        if (num > Store.integer(g, "goods_storage")) {
            throw new StubServer.Fail("库存不足");
        }
    }

    /** The price the goods sells at: its group-buy price while it has one. */
    static String price(Store store, Map<String, Object> g) {
        Map<String, Object> groupbuy = store.first("groupbuy", b -> Store.str(b, "goods_id").equals(Store.str(g, "goods_id")));
        return Store.str(groupbuy != null ? groupbuy : g, groupbuy != null ? "groupbuy_price" : "goods_price");
    }

    private static String commonId(Map<String, Object> g) {
        String common = Store.str(g, "goods_commonid");
        return common.isEmpty() ? "g" + Store.str(g, "goods_id") : common;
    }

    /** Goods lists show one goods of each goods_commonid. */
    private static List<Map<String, Object>> listed(List<Map<String, Object>> goods) {
        Set<String> seen = new HashSet<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (seen.add(commonId(g))) {
                list.add(g);
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int p) {
        int from = Math.max(0, (p - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    static Map<String, Object> record(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
