// Stand-in for the app's backend: one request as a handler sees it (form fields, query, path pairs, multipart parts, token).
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class Req {

    public static class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    public final StubServer server;
    public final RecordedRequest raw;
    public final String method;
    public final List<String> segments;
    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, String> pathParams = new HashMap<>();
    private final List<String[]> pairs = new ArrayList<>();
    public final List<Part> parts = new ArrayList<>();
    /** The raw request body (an uploaded object, for one). */
    public final byte[] body;
    private final HttpUrl url;

    Req(StubServer server, RecordedRequest request) {
        this.server = server;
        this.raw = request;
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        this.segments = url.pathSegments();
        String type = request.getHeader("Content-Type");
        body = request.getBody().readByteArray();
        if (type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    pairs.add(new String[]{decode(pair.substring(0, eq)), decode(pair.substring(eq + 1))});
                }
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int sep = chunk.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(sep < 0 ? "" : chunk.substring(0, sep));
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = chunk.substring(sep + 4, Math.max(sep + 4, chunk.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = FILENAME.matcher(chunk.substring(0, sep));
                if (file.find()) {
                    parts.add(new Part(name.group(1), file.group(1), bytes));
                } else {
                    fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** A form field, else a query parameter, else a /name/value pair of the path; null if absent. */
    public String get(String name) {
        String value = fields.get(name);
        if (value == null) {
            value = url.queryParameter(name);
        }
        return value != null ? value : pathParams.get(name);
    }

    public String get(String name, String def) {
        String value = get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int integer(String name, int def) {
        String value = get(name);
        try {
            return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("参数" + name + "格式不对");
        }
    }

    /** A field the answer can't do without; its absence fails with msg. */
    public String need(String name, String msg) {
        String value = get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Fail(msg);
        }
        return value;
    }

    /** All values of a form field sent several times. */
    public List<String> all(String name) {
        List<String> values = new ArrayList<>();
        for (String[] pair : pairs) {
            if (pair[0].equals(name)) {
                values.add(pair[1]);
            }
        }
        return values;
    }

    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** The account of the request's token, or null. */
    public Map<String, Object> account() {
        return server.accountOf(get("token"));
    }

    /** The account of the request's token; without one the request fails with status 8. */
    public Map<String, Object> user() {
        Map<String, Object> account = account();
        if (account == null) {
            throw new StubServer.Fail(8, "请先登录");
        }
        return account;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
