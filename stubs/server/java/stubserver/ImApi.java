// Stand-in for the app's backend: chat (conversation list, chat records, pictures, and the WebSocket relay at /im).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class ImApi {

    static void register(StubServer server) {
        Store store = server.store;
        Map<Long, Set<WebSocket>> sockets = new HashMap<>();
        // changes per conversation, and the change each user last acknowledged ("conversation/uid")
        Map<Long, Integer> versions = new HashMap<>();
        Map<String, Integer> seen = new HashMap<>();

        // Frames in: {"t":"login","token"}, {"t":"msg",ouid,msg,lid,mt,state}; out: {"t":"login"} once logged in,
        // {"t":"ack"|"msg","data":record}.
        server.route("im", req -> new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            private long uid;

            @Override
            public void onMessage(WebSocket ws, String text) {
                synchronized (server) {
                    Map<String, Object> frame = StubServer.GSON.fromJson(text, Map.class);
                    if ("login".equals(frame.get("t"))) {
                        Map<String, Object> account = server.accountOf(Store.str(frame, "token"));
                        if (account == null) {
                            ws.close(4008, "请先登录");
                            return;
                        }
                        drop(ws);
                        uid = rcid(account);
                        sockets.computeIfAbsent(uid, k -> new HashSet<>()).add(ws);
                        ws.send("{\"t\":\"login\"}");
                    } else if ("msg".equals(frame.get("t")) && uid != 0) {
                        Map<String, Object> record = send(store, versions, uid, frame);
                        if (record == null) {
                            return;
                        }
                        Map<String, Object> ack = new LinkedHashMap<>(record);
                        ack.put("lid", frame.get("lid"));
                        ws.send(frame("ack", ack));
                        for (WebSocket peer : sockets.getOrDefault(Long.valueOf(Store.integer(frame, "ouid")), new HashSet<>())) {
                            peer.send(frame("msg", record));
                        }
                    }
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                drop(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
                drop(ws);
            }

            private void drop(WebSocket ws) {
                synchronized (server) {
                    if (sockets.containsKey(uid)) {
                        sockets.get(uid).remove(ws);
                    }
                }
            }
        }));

        server.route("im/pdUidUp", req -> String.valueOf(rcid(req.user())));
        server.route("im/getFirstImformList", req -> {
            long uid = rcid(req.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> conv : conversations(store, uid)) {
                list.add(view(store, conv, uid));
            }
            return list;
        });
        server.route("im/getImformList", req -> {
            long uid = rcid(req.user());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> conv : conversations(store, uid)) {
                if (!versions.getOrDefault(Store.id(conv), 0).equals(seen.get(Store.id(conv) + "/" + uid))) {
                    list.add(view(store, conv, uid));
                }
            }
            return list;
        });
        server.route("im/upimformUp", req -> {
            long uid = rcid(req.user());
            int n = 0;
            for (String id : req.all("ids[]")) {
                Map<String, Object> conv = store.get("im_imform", Long.parseLong(id));
                if (conv != null && party(conv, uid)) {
                    seen.put(id + "/" + uid, versions.getOrDefault(Store.id(conv), 0));
                    n++;
                }
            }
            return String.valueOf(n);
        });
        server.route("im/setImform", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> job = store.get("job", req.integer("job_id", 0));
            Map<String, Object> resume = store.get("resume", req.integer("res_id", 0));
            if (job == null || resume == null) {
                throw new StubServer.Fail(job == null ? "职位不存在" : "简历不存在");
            }
            long cuid = Store.integer(job, "uid");
            long ruid = Store.integer(resume, "uid");
            if (rcid(user) != cuid && rcid(user) != ruid) {
                throw new StubServer.Fail("只能用自己的职位或简历沟通");
            }
            Map<String, Object> conv = conversation(store, cuid, ruid);
            if (conv == null) {
                conv = store.add("im_imform", newConversation(store, cuid, ruid, Store.integer(user, "utype")));
            }
            Map<String, Object> com = store.first("company", c -> Store.integer(c, "uid") == cuid);
            if (com != null) {
                conv.put("cname", com.get("name"));
                conv.put("cpic", com.get("logo"));
            }
            conv.put("job_id", Store.id(job));
            conv.put("job_name", job.get("name"));
            conv.put("rname", resume.get("uname"));
            conv.put("rpic", resume.get("photo"));
            conv.put("res_id", Store.id(resume));
            return view(store, conv, rcid(user));
        });
        server.route("im/downObjectInfo", req -> newestFirst(unread(store, rcid(req.user()))));
        server.route("im/downLastObjectInfo", req -> {
            long uid = rcid(req.user());
            String tag = req.get("mtag", "");
            List<Map<String, Object>> list = newestFirst(store.where("im_record", r -> tag.equals(r.get("tag"))
                    && (Store.integer(r, "suid") == uid || Store.integer(r, "ruid") == uid)));
            return list.subList(0, Math.min(20, list.size()));
        });
        server.route("im/upRcordDown", req -> {
            long uid = rcid(req.user());
            Set<String> ids = new HashSet<>(req.all("ids[]"));
            List<Map<String, Object>> down = store.where("im_record", r -> ids.contains(Store.str(r, "id")) && to(r) == uid);
            down.forEach(r -> r.put("down", 1));
            return String.valueOf(down.size());
        });
        server.route("im/upUnread", req -> {
            long uid = rcid(req.user());
            String tag = tag(uid, req.integer("ouid", 0));
            List<Map<String, Object>> read = store.where("im_record", r -> tag.equals(r.get("tag")) && to(r) == uid);
            read.forEach(r -> r.put("down", 1));
            return String.valueOf(read.size());
        });
        server.route("user/getCountUserIdMsgCount", req -> unread(store, rcid(req.user())).size());
        server.route("im/swopMobileRepondAgree", req -> {
            long uid = rcid(req.user());
            long ouid = req.integer("ouid", 0);
            if (store.first("im_record", r -> Store.integer(r, "type") == 3 && Store.integer(r, "state") == 1
                    && Store.integer(r, "suid") == ouid && Store.integer(r, "ruid") == uid) == null) {
                throw new StubServer.Fail("对方没有请求交换电话");
            }
            Map<String, Object> me = account(store, uid);
            Map<String, Object> other = account(store, ouid);
            boolean company = Store.integer(me, "utype") == 2;
            Map<String, Object> phones = new LinkedHashMap<>();
            phones.put("cphone", (company ? me : other).get("mobile"));
            phones.put("uphone", (company ? other : me).get("mobile"));
            return StubServer.GSON.toJson(phones);
        });
        server.route("oss/UpImImg", req -> {
            Map<String, Object> user = req.user();
            Req.Part file = req.parts.isEmpty() ? null : req.parts.get(0);
            if (file == null || file.bytes.length == 0) {
                throw new StubServer.Fail("请选择图片");
            }
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("uid", rcid(user));
            img.put("name", file.filename);
            img.put("bytes", file.bytes);
            store.add("im_img", img);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("url", server.url() + "im/img/id/" + img.get("id"));
            return bean;
        });
        server.route("im/img", req -> {
            Map<String, Object> img = store.get("im_img", req.integer("id", 0));
            if (img == null) {
                return new MockResponse().setResponseCode(404);
            }
            String name = Store.str(img, "name").toLowerCase();
            return new MockResponse().setHeader("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg")
                    .setBody(new Buffer().write((byte[]) img.get("bytes")));
        });
    }

    /** Stores a message from uid (a phone swap answer keeps the asker as suid) and updates the conversation. */
    private static Map<String, Object> send(Store store, Map<Long, Integer> versions, long uid, Map<String, Object> frame) {
        long ouid = Store.integer(frame, "ouid");
        Map<String, Object> me = account(store, uid);
        Map<String, Object> other = account(store, ouid);
        if (other == null || Store.integer(me, "utype") == Store.integer(other, "utype")) {
            return null;
        }
        int type = Store.integer(frame, "mt");
        int state = Store.integer(frame, "state");
        boolean answer = type == 3 && (state == 3 || state == 4);
        String tag = tag(uid, ouid);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("tag", tag);
        record.put("suid", answer ? ouid : uid);
        record.put("ruid", answer ? uid : ouid);
        record.put("stime", System.currentTimeMillis() / 1000);
        record.put("content", Store.str(frame, "msg"));
        record.put("type", type);
        record.put("state", state);
        record.put("sip", "127.0.0.1");
        record.put("read", 0);
        record.put("down", 0);
        if (type == 3) {
            store.list("im_record").removeIf(r -> tag.equals(r.get("tag")) && Store.integer(r, "type") == 3
                    && Store.integer(r, "suid") == Store.integer(record, "suid"));
        }
        store.add("im_record", record);

        boolean company = Store.integer(me, "utype") == 2;
        long cuid = company ? uid : ouid;
        long ruid = company ? ouid : uid;
        Map<String, Object> conv = conversation(store, cuid, ruid);
        if (conv == null) {
            conv = store.add("im_imform", newConversation(store, cuid, ruid, Store.integer(me, "utype")));
        }
        conv.put("ut", Store.integer(me, "utype"));
        conv.put("ltime", record.get("stime"));
        conv.put("msg", record.get("content"));
        conv.put("mt", type);
        versions.merge(Store.id(conv), 1, Integer::sum);
        return record;
    }

    private static Map<String, Object> newConversation(Store store, long cuid, long ruid, int ut) {
        Map<String, Object> com = account(store, cuid);
        Map<String, Object> person = account(store, ruid);
        Map<String, Object> conv = new LinkedHashMap<>();
        conv.put("cuid", cuid);
        conv.put("cname", com.get("username"));
        conv.put("cpic", com.get("avatar"));
        conv.put("job_id", 0);
        conv.put("job_name", "");
        conv.put("ruid", ruid);
        conv.put("rname", person.get("username"));
        conv.put("rpic", person.get("avatar"));
        conv.put("res_id", 0);
        conv.put("ut", ut);
        conv.put("ltime", System.currentTimeMillis() / 1000);
        conv.put("msg", "");
        conv.put("mt", 1);
        return conv;
    }

    /** The conversation as uid sees it: num counts the records uid has not fetched yet. */
    private static Map<String, Object> view(Store store, Map<String, Object> conv, long uid) {
        Map<String, Object> bean = new LinkedHashMap<>(conv);
        String tag = tag(Store.integer(conv, "cuid"), Store.integer(conv, "ruid"));
        bean.put("num", store.where("im_record", r -> tag.equals(r.get("tag")) && to(r) == uid && Store.integer(r, "down") == 0).size());
        return bean;
    }

    private static List<Map<String, Object>> conversations(Store store, long uid) {
        List<Map<String, Object>> list = store.where("im_imform", c -> party(c, uid));
        list.sort((a, b) -> Long.compare(Store.integer(b, "ltime"), Store.integer(a, "ltime")));
        return list;
    }

    private static Map<String, Object> conversation(Store store, long cuid, long ruid) {
        return store.first("im_imform", c -> Store.integer(c, "cuid") == cuid && Store.integer(c, "ruid") == ruid);
    }

    private static boolean party(Map<String, Object> conv, long uid) {
        return Store.integer(conv, "cuid") == uid || Store.integer(conv, "ruid") == uid;
    }

    private static List<Map<String, Object>> unread(Store store, long uid) {
        return store.where("im_record", r -> to(r) == uid && Store.integer(r, "down") == 0);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
        records.sort((a, b) -> Long.compare(Store.id(b), Store.id(a)));
        return records;
    }

    /** Whom a record goes to: a phone swap answer goes back to the asker. */
    private static long to(Map<String, Object> record) {
        int state = Store.integer(record, "state");
        boolean answer = Store.integer(record, "type") == 3 && (state == 3 || state == 4);
        return Store.integer(record, answer ? "suid" : "ruid");
    }

    /** The conversation tag, as the app builds it: smaller id first. */
    static String tag(long a, long b) {
        return Math.min(a, b) + "_" + Math.max(a, b);
    }

    static long rcid(Map<String, Object> account) {
        return Store.integer(account, account.containsKey("rcid") ? "rcid" : "id");
    }

    static Map<String, Object> account(Store store, long uid) {
        return store.first("account", a -> rcid(a) == uid);
    }

    private static String frame(String t, Map<String, Object> data) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("t", t);
        frame.put("data", data);
        return StubServer.GSON.toJson(frame);
    }
}
