// Stand-in for the app's backend: headlines (channels, news and videos, comments, likes, collections, follows,
// authors' pages, bursts, forwards, search, history) and the OSS bucket the bursts upload to.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class NewsApi {
    private static final int PAGE = 10;

    static void register(StubServer server) {
        Store store = server.store;
        Map<String, byte[]> objects = new HashMap<>();

        server.route("News/getTypeList", req -> store.list("channel"));
        server.route("News/allNewsList", req -> {
            long me = viewer(req);
            int tyid = req.integer("tyid", 0);
            String city = req.get("city", "");
            return page(req, newest(store.where("news", n -> Store.integer(n, "examine") == 1 && Store.integer(n, "tyid") == tyid
                    && (city.isEmpty() || city.equals(n.get("city"))))), n -> news(store, n, me));
        });
        server.route("News/allListSearch", req -> {
            long me = viewer(req);
            String keys = req.need("keys", "请输入关键词").trim();
            List<Map<String, Object>> found = page(req, newest(store.where("news", n -> Store.integer(n, "examine") == 1
                    && Store.str(n, "title").contains(keys))), n -> news(store, n, me));
            if (found.isEmpty() && req.integer("p", 1) <= 1) {
                throw new StubServer.Fail(3, "没有找到相关内容");
            }
            return found;
        });
        server.route("News/detail", req -> {
            Map<String, Object> account = req.account();
            Map<String, Object> n = newsOf(store, req.integer("nid", 0));
            n.put("view", Store.integer(n, "view") + 1);
            if (account != null) {
                long me = uid(account);
                store.list("news_browse").removeIf(b -> Store.integer(b, "uid") == me && Store.integer(b, "nid") == Store.id(n));
                store.add("news_browse", record("uid", me, "nid", Store.id(n), "add_time", now()));
            }
            return news(store, n, account == null ? 0 : uid(account));
        });
        server.route("news/getNewComment", req -> {
            long me = viewer(req);
            int nid = req.integer("nid", 0);
            return page(req, newest(store.where("news_comment", c -> Store.integer(c, "to_nid") == nid && Store.integer(c, "type") == 1)),
                    c -> comment(store, c, me));
        });
        server.route("news/getComment", req -> {
            long me = viewer(req);
            int cid = req.integer("cid", 0);
            return page(req, newest(store.where("news_comment", c -> Store.integer(c, "root") == cid)), c -> comment(store, c, me));
        });
        server.route("comment/addComment", req -> {
            Map<String, Object> account = req.user();
            String content = req.need("content", "请输入评论内容");
            int type = req.integer("type", 1);
            Map<String, Object> c = record("uid", uid(account), "user_type", Store.integer(account, "utype"), "type", type,
                    "content", content, "add_time", now(), "to_uid", req.integer("to_uid", 0), "to_user_type", req.integer("to_user_type", 0));
            if (type == 1) {
                c.put("to_nid", Store.id(newsOf(store, req.integer("to_nid", 0))));
                c.put("to_cid", 0);
                c.put("root", 0);
            } else {
                Map<String, Object> parent = store.get("news_comment", req.integer("to_cid", 0));
                if (parent == null) {
                    throw new StubServer.Fail("该评论不存在");
                }
                c.put("to_nid", parent.get("to_nid"));
                c.put("to_cid", Store.id(parent));
                c.put("root", Store.integer(parent, "root") == 0 ? Store.id(parent) : parent.get("root"));
            }
            store.add("news_comment", c);
            if (type == 1) {
                dynamic(store, account, 3, Store.integer(c, "to_nid"), "");
            }
            return comment(store, c, uid(account));
        });
        server.route("like/addNewAgree", req -> {
            Map<String, Object> account = req.user();
            long me = uid(account);
            int toType = req.integer("to_type", 1);
            int toId = req.integer("to_id", 0);
            int action = req.integer("type", 0);
            if (toType == 1) {
                newsOf(store, toId);
            } else if (store.get("news_comment", toId) == null) {
                throw new StubServer.Fail("该评论不存在");
            }
            Predicate<Map<String, Object>> mine = l -> Store.integer(l, "uid") == me && Store.integer(l, "to_type") == toType
                    && Store.integer(l, "to_id") == toId;
            int has = likeOf(store, me, toType, toId);
            int likeType = action <= 2 ? 1 : 2;
            if (action == 1 || action == 3) {
                if (has != 0 && has != likeType) {
                    throw new StubServer.Fail(has == 1 ? "已点赞" : "已踩");
                }
                if (has == 0) {
                    store.add("news_like", record("uid", me, "to_type", toType, "to_id", toId, "like_type", likeType));
                    if (toType == 1) {
                        dynamic(store, account, 1, toId, "").put("like_type", likeType);
                    }
                }
                return action == 1 ? "点赞成功" : "踩成功";
            }
            if (action != 2 && action != 4) {
                throw new StubServer.Fail("操作类型不对");
            }
            store.list("news_like").removeIf(l -> mine.test(l) && Store.integer(l, "like_type") == likeType);
            if (toType == 1) {
                store.list("news_dynamic").removeIf(d -> Store.integer(d, "uid") == me && Store.integer(d, "did") == 1
                        && Store.integer(d, "nid") == toId && Store.integer(d, "like_type") == likeType);
            }
            return action == 2 ? "取消点赞" : "取消踩";
        });
        server.route("collect/addCollect", req -> {
            Map<String, Object> account = req.user();
            long me = uid(account);
            long nid = Store.id(newsOf(store, req.integer("nid", 0)));
            store.list("news_collect").removeIf(c -> Store.integer(c, "uid") == me && Store.integer(c, "nid") == nid);
            store.list("news_dynamic").removeIf(d -> Store.integer(d, "uid") == me && Store.integer(d, "did") == 5 && Store.integer(d, "nid") == nid);
            if (req.integer("type", 0) != 1) {
                return "已取消收藏";
            }
            store.add("news_collect", record("uid", me, "nid", nid, "add_time", now()));
            dynamic(store, account, 5, nid, "");
            return "收藏成功";
        });
        server.route("collect/collectList", req -> {
            long me = uid(req.user());
            return page(req, joined(store, newest(store.where("news_collect", c -> Store.integer(c, "uid") == me))),
                    c -> news(store, store.get("news", Store.integer(c, "nid")), me));
        });
        server.route("follow/addFollow", req -> {
            long me = uid(req.user());
            int other = req.integer("uid", 0);
            Map<String, Object> author = store.first("account", a -> uid(a) == other);
            if (author == null) {
                throw new StubServer.Fail("用户不存在");
            }
            if (other == me) {
                throw new StubServer.Fail("不能关注自己");
            }
            store.list("news_follow").removeIf(f -> Store.integer(f, "uid") == me && Store.integer(f, "fid") == other);
            if (req.integer("type", 0) != 1) {
                return "已取消关注";
            }
            store.add("news_follow", record("uid", me, "fid", other, "add_time", now()));
            return "关注成功";
        });
        server.route("News/fansList", req -> {
            long me = viewer(req);
            int uid = req.integer("uid", 0);
            return page(req, newest(store.where("news_follow", f -> Store.integer(f, "fid") == uid)),
                    f -> member(store, Store.integer(f, "uid"), f, me));
        });
        server.route("News/followList", req -> {
            long me = viewer(req);
            int uid = req.integer("uid", 0);
            return page(req, newest(store.where("news_follow", f -> Store.integer(f, "uid") == uid)),
                    f -> member(store, Store.integer(f, "fid"), f, me));
        });
        server.route("News/userinfo", req -> {
            int uid = req.integer("uid", 0);
            Map<String, Object> author = store.first("account", a -> uid(a) == uid);
            if (author == null) {
                throw new StubServer.Fail("用户不存在");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("name", author.get("username"));
            bean.put("avatar", author.get("avatar"));
            bean.put("introduce", author.get("introduce"));
            bean.put("fans", store.where("news_follow", f -> Store.integer(f, "fid") == uid).size());
            bean.put("follow", store.where("news_follow", f -> Store.integer(f, "uid") == uid).size());
            bean.put("is_follow", follows(store, viewer(req), uid) ? 1 : 0);
            bean.put("authorid", uid);
            bean.put("authortype", Store.integer(author, "utype"));
            return bean;
        });
        server.route("News/newList", req -> authorNews(store, req, false));
        server.route("News/videoList", req -> authorNews(store, req, true));
        server.route("News/dynamicList", req -> {
            long me = viewer(req);
            int uid = req.integer("uid", 0);
            return page(req, joined(store, newest(store.where("news_dynamic", d -> Store.integer(d, "uid") == uid))), d -> {
                Map<String, Object> bean = new LinkedHashMap<>(d);
                Map<String, Object> n = news(store, store.get("news", Store.integer(d, "nid")), me);
                for (String field : new String[]{"title", "pic1", "pic2", "pic3", "video", "comment"}) {
                    bean.put("nwe_" + field, n.get(field));
                }
                for (String field : new String[]{"nid", "img_type", "view", "agree"}) {
                    bean.put(field, n.get(field));
                }
                Map<String, Object> owner = store.first("account", a -> uid(a) == uid);
                bean.put("name", owner == null ? "" : owner.get("username"));
                bean.put("avatar", owner == null ? "" : owner.get("avatar"));
                bean.put("can_del", uid == me ? 1 : 0);
                return bean;
            });
        });
        server.route("myNews/delDynamic", req -> {
            long me = uid(req.user());
            Map<String, Object> d = store.get("news_dynamic", req.integer("id", 0));
            if (d == null || Store.integer(d, "uid") != me) {
                throw new StubServer.Fail("该动态不存在");
            }
            store.remove("news_dynamic", Store.id(d));
            return "删除成功";
        });
        server.route("myNews/myburst", req -> {
            long me = uid(req.user());
            return page(req, newest(store.where("news", n -> Store.integer(n, "burst") == 1 && Store.integer(n, "authorid") == me)),
                    n -> news(store, n, me));
        });
        server.route("myNews/addnew", req -> {
            Map<String, Object> account = req.user();
            String title = req.need("title", "请输入爆料内容");
            int imgType = req.integer("img_type", 6);
            Map<String, Object> n = record("title", title, "content", "<p>" + title + "</p>", "desc", title, "img_type", imgType,
                    "video", req.get("video", ""), "pic1", req.get("pic1", ""), "pic2", req.get("pic2", ""), "pic3", req.get("pic3", ""),
                    "authorid", uid(account), "authortype", Store.integer(account, "utype"), "issuetime", now(), "mtime", now(),
                    "examine", 0, "burst", 1, "release_type", imgType == 1 || imgType == 6 ? 1 : 2, "view", 0);
            store.add("news", n);
            dynamic(store, account, 4, Store.id(n), "");
            return "爆料已提交，等待审核";
        });
        server.route("myNews/delNew", req -> {
            long me = uid(req.user());
            Map<String, Object> n = newsOf(store, req.integer("nid", 0));
            if (Store.integer(n, "authorid") != me) {
                throw new StubServer.Fail("只能删除自己发布的内容");
            }
            store.remove("news", Store.id(n));
            return "删除成功";
        });
        server.route("forward/addForward", req -> {
            Map<String, Object> account = req.user();
            long nid = Store.id(newsOf(store, req.integer("nid", 0)));
            dynamic(store, account, 2, nid, req.get("reason", ""));
            return "转发成功";
        });
        server.route("Browse/browseList", req -> {
            long me = uid(req.user());
            return page(req, joined(store, newest(store.where("news_browse", b -> Store.integer(b, "uid") == me))), b -> {
                Map<String, Object> bean = news(store, store.get("news", Store.integer(b, "nid")), me);
                bean.put("bid", b.get("id"));
                return bean;
            });
        });
        server.route("browse/delBrowse", req -> {
            long me = uid(req.user());
            int bid = req.integer("bid", 0);
            boolean all = req.integer("all", 0) == 1;
            if (!store.list("news_browse").removeIf(b -> Store.integer(b, "uid") == me && (all || Store.id(b) == bid)) && !all) {
                throw new StubServer.Fail("该记录不存在");
            }
            return "删除成功";
        });
        // OSS: for an IP endpoint the SDK leaves the bucket out of the path; PUT stores the object, GET serves it
        server.route("data/tt", req -> {
            String key = String.join("/", req.segments).replaceFirst("^/+", "");
            if ("PUT".equals(req.method)) {
                objects.put(key, req.body);
                // Real OSS returns the hex MD5 of the uploaded bytes as a PutObject ETag. This
                // stub returns the hex of Java's Arrays.hashCode of the body instead, so the value
                // will not equal the content's MD5. Request headers such as Content-Type are
                // ignored, and the stored bytes are all it keeps.
                return new MockResponse().setHeader("ETag", "\"" + Integer.toHexString(Arrays.hashCode(req.body)) + "\"")
                        .setHeader("x-oss-request-id", Long.toHexString(System.nanoTime()));
            }
            byte[] object = objects.get(key);
            // Real OSS answers a missing key with 404 and an XML NoSuchKey error body, and serves
            // a found object with the Content-Type it was uploaded with. This stub sends 404 with
            // an empty body, always labels objects application/octet-stream, and ignores range and
            // conditional headers.
            return object == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(object));
        });
    }

    private static List<Map<String, Object>> authorNews(Store store, Req req, boolean videos) {
        long me = viewer(req);
        int uid = req.integer("uid", 0);
        return page(req, newest(store.where("news", n -> Store.integer(n, "authorid") == uid && (Store.integer(n, "img_type") == 1) == videos
                && Store.integer(n, "img_type") != 10 // adverts are not the author's own
                && (Store.integer(n, "examine") == 1 || uid == me))), n -> news(store, n, me));
    }

    /** A news record as the app's beans read it, seen by the member me (0 = nobody logged in). */
    private static Map<String, Object> news(Store store, Map<String, Object> n, long me) {
        Map<String, Object> bean = new LinkedHashMap<>(n);
        long nid = Store.id(n);
        int authorid = Store.integer(n, "authorid");
        Map<String, Object> author = store.first("account", a -> uid(a) == authorid);
        bean.put("nid", nid);
        bean.put("authorname", author == null ? "" : author.get("username"));
        bean.put("name", bean.get("authorname"));
        bean.put("member_avatar", author == null ? "" : author.get("avatar"));
        bean.put("avatar", bean.get("member_avatar"));
        bean.put("comment", store.where("news_comment", c -> Store.integer(c, "to_nid") == nid && Store.integer(c, "type") == 1).size());
        bean.put("agree", store.where("news_like", l -> Store.integer(l, "to_type") == 1 && Store.integer(l, "to_id") == nid
                && Store.integer(l, "like_type") == 1).size());
        bean.put("is_like", likeOf(store, me, 1, nid));
        int collected = store.first("news_collect", c -> Store.integer(c, "uid") == me && Store.integer(c, "nid") == nid) == null ? 0 : 1;
        bean.put("is_coll", collected);
        bean.put("is_collection", collected);
        bean.put("is_follow", follows(store, me, authorid) ? 1 : 0);
        bean.put("can_del", me != 0 && me == authorid ? 1 : 0);
        return bean;
    }

    private static Map<String, Object> comment(Store store, Map<String, Object> c, long me) {
        Map<String, Object> bean = new LinkedHashMap<>(c);
        long cid = Store.id(c);
        Map<String, Object> user = store.first("account", a -> uid(a) == Store.integer(c, "uid"));
        bean.put("user_name", user == null ? "" : user.get("username"));
        bean.put("user_avatar", user == null ? "" : user.get("avatar"));
        bean.put("count", store.where("news_comment", r -> Store.integer(r, "root") == cid).size());
        bean.put("agree", store.where("news_like", l -> Store.integer(l, "to_type") == 2 && Store.integer(l, "to_id") == cid).size());
        bean.put("like", likeOf(store, me, 2, cid));
        Map<String, Object> parent = store.get("news_comment", Store.integer(c, "to_cid"));
        if (parent != null) {
            Map<String, Object> to = store.first("account", a -> uid(a) == Store.integer(parent, "uid"));
            bean.put("to_user_name", to == null ? "" : to.get("username"));
            bean.put("father_content", parent.get("content"));
        }
        return bean;
    }

    /** A member in a fans or follows list: uid, followed since f's add_time, and whether me follows it. */
    private static Map<String, Object> member(Store store, long uid, Map<String, Object> f, long me) {
        Map<String, Object> account = store.first("account", a -> uid(a) == uid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("member_id", uid);
        bean.put("member_name", account == null ? "" : account.get("username"));
        bean.put("member_avatar", account == null ? "" : account.get("avatar"));
        bean.put("introduce", account == null ? "" : account.get("introduce"));
        bean.put("user_type", account == null ? 1 : Store.integer(account, "utype"));
        bean.put("add_time", f.get("add_time"));
        bean.put("is_follow", follows(store, me, uid) ? 1 : 0);
        return bean;
    }

    private static Map<String, Object> dynamic(Store store, Map<String, Object> account, int did, long nid, String reason) {
        return store.add("news_dynamic", record("uid", uid(account), "user_type", Store.integer(account, "utype"), "did", did,
                "nid", nid, "reason", reason, "like_type", 0, "add_time", now()));
    }

    /** 1 liked, 2 disliked, 0 neither. */
    private static int likeOf(Store store, long me, int toType, long toId) {
        Map<String, Object> like = store.first("news_like", l -> Store.integer(l, "uid") == me && Store.integer(l, "to_type") == toType
                && Store.integer(l, "to_id") == toId);
        return like == null ? 0 : Store.integer(like, "like_type");
    }

    private static boolean follows(Store store, long me, long uid) {
        return store.first("news_follow", f -> Store.integer(f, "uid") == me && Store.integer(f, "fid") == uid) != null;
    }

    private static Map<String, Object> newsOf(Store store, int nid) {
        Map<String, Object> n = store.get("news", nid);
        if (n == null) {
            throw new StubServer.Fail("该资讯不存在");
        }
        return n;
    }

    /** Records whose news still exists. */
    private static List<Map<String, Object>> joined(Store store, List<Map<String, Object>> records) {
        records.removeIf(r -> store.get("news", Store.integer(r, "nid")) == null);
        return records;
    }

    /** Newest first: by issue or add time, then by id. */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> records) {
        records.sort(Comparator.<Map<String, Object>>comparingLong(r -> Store.integer(r, r.containsKey("issuetime") ? "issuetime" : "add_time"))
                .thenComparingLong(Store::id).reversed());
        return records;
    }

    private static List<Map<String, Object>> page(Req req, List<Map<String, Object>> records, Function<Map<String, Object>, Map<String, Object>> view) {
        int p = Math.max(1, req.integer("p", 1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (p - 1) * PAGE; i < Math.min(records.size(), p * PAGE); i++) {
            out.add(view.apply(records.get(i)));
        }
        return out;
    }

    /** The member id the app knows a member by (its scid). */
    static long uid(Map<String, Object> account) {
        return account.containsKey("scid") ? Store.integer(account, "scid") : Store.id(account);
    }

    private static long viewer(Req req) {
        Map<String, Object> account = req.account();
        return account == null ? 0 : uid(account);
    }

    private static Map<String, Object> record(Object... pairs) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put((String) pairs[i], pairs[i + 1]);
        }
        return record;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
