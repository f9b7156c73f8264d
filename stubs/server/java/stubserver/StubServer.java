// Stand-in for the app's backend: serves ApiService and MrcService paths on 127.0.0.1 from an in-memory store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer {

    /** Answers one path: returns the envelope's data, or a MockResponse to send as it is. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler to answer {"status": status, "Msg": msg}. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Fail(String msg) {
            this(0, msg);
        }
    }

    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Seed data files, one per area, loaded at start where present. */
    private static final String[] SEEDS = {"/seed.json", "/seed-mall.json", "/seed-order.json", "/seed-mrc.json",
            "/seed-com.json", "/seed-news.json", "/seed-im.json"};

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final MockWebServer web = new MockWebServer();
    private byte[] image;

    public StubServer() {
        route("img/placeholder.png", req -> new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image)));
        LoginApi.register(this);
        AccountApi.register(this);
        MallApi.register(this);
        OrderApi.register(this);
        MrcApi.register(this);
        ComApi.register(this);
        NewsApi.register(this);
        ImApi.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    public StubServer start(int port) throws IOException {
        image = resource("/placeholder.png");
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), port);
        for (String name : SEEDS) {
            if (StubServer.class.getResource(name) != null) {
                String seed = new String(resource(name), StandardCharsets.UTF_8).replace("{img}", img());
                store.load(GSON.<Map<String, List<Map<String, Object>>>>fromJson(seed,
                        new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType()));
            }
        }
        return this;
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public String img() {
        return url() + "img/placeholder.png";
    }

    public synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    synchronized String newCaptcha(String mobile) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        captchas.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks and uses up the code last sent to mobile. */
    synchronized boolean takeCaptcha(String mobile, String code) {
        if (code == null || !code.equals(captchas.get(mobile))) {
            return false;
        }
        captchas.remove(mobile);
        return true;
    }

    public synchronized String issueToken(Map<String, Object> account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Store.id(account));
        return token;
    }

    synchronized Map<String, Object> accountOf(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : store.get("account", id);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        Req req = new Req(this, request);
        Handler handler = routes.get(key(String.join("/", req.segments)));
        // ThinkPHP style: trailing /name/value pairs of the path are parameters
        for (int n = req.segments.size(); handler == null && n >= 4; n -= 2) {
            req.pathParams.put(req.segments.get(n - 2), req.segments.get(n - 1));
            handler = routes.get(key(String.join("/", req.segments.subList(0, n - 2))));
        }
        if (handler == null) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object data = handler.handle(req);
            if (data instanceof MockResponse) {
                return (MockResponse) data;
            }
            envelope.put("status", 1);
            envelope.put("Msg", "success");
            envelope.put("data", data == null ? "" : data);
        } catch (Fail f) {
            envelope.put("status", f.status);
            envelope.put("Msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(envelope));
    }

    static String key(String path) {
        return path.replaceFirst("^/+", "").toLowerCase();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("stub server listening at " + server.url());
    }
}
