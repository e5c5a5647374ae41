// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (the JDK's own HttpServer).
// It routes on the path only, whatever host the app named, and answers in the envelope the app
// parses: {"code":0,"msg":...,"data":...}, 0 = success. Data the backend alone creates comes from
// the seed file; everything else is what the app stored.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store = new Store();
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> oneKeyPhones = new HashMap<>();
    private final Map<String, JsonArray> ocrResults = new HashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService pool;
    ChatSocket socket;

    private StubServer(JsonObject seed) {
        this.seed = seed;
        UserRoutes.register(this);
        VersionRoutes.register(this);
        RecordRoutes.register(this);
        MedicineRoutes.register(this);
        TreatmentRoutes.register(this);
        BfrRoutes.register(this);
        CommunityRoutes.register(this);
        CourseRoutes.register(this);
        ConsultRoutes.register(this);
        EventRoutes.register(this);
        ChatRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        LegacyRoutes.register(this);
        PerfectInfoRoutes.register(this);
        HomeTabRoutes.register(this);
        MeRoutes.register(this);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the seed file's data. */
    public static StubServer start(int port, File seedFile) {
        try {
            JsonObject seed = seedFile == null ? new JsonObject()
                    : JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            StubServer s = new StubServer(seed);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::serve);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.start();
            s.socket = ChatSocket.start(s);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The chat socket's address (the app's app.socket setting). */
    public String socketUrl() {
        return "http://127.0.0.1:" + socket.getPort();
    }

    public void stop() {
        socket.close();
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server alone: args = port, seed path. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/seed.json");
        StubServer s = start(port, seed);
        System.out.println("stand-in server at " + s.baseUrl() + ", chat socket at " + s.socketUrl());
    }

    // ---- what tests may look at ----

    /** Test hook: what ocr/ocrPic reads from a report photo with this file name (a JSON array of rows). */
    public void setOcrResult(String fileName, String rowsJson) {
        synchronized (ocrResults) {
            ocrResults.put(fileName, JsonParser.parseString(rowsJson).getAsJsonArray());
        }
    }

    JsonArray ocrResult(String fileName) {
        synchronized (ocrResults) {
            JsonArray rows = ocrResults.get(fileName);
            return rows == null ? null : rows.deepCopy();
        }
    }

    /** Test hook: the paths of the files uploaded so far (COS keys). */
    public List<String> files() {
        synchronized (files) {
            return new ArrayList<>(files.keySet());
        }
    }

    /** Test hook: what the backend stores for a member (see user/aMember): vip set, membership until endDate. */
    public void setMember(String userId, String endDate) {
        JsonObject u = store.user(userId);
        synchronized (store) {
            u.addProperty("vip", true);
            u.getAsJsonObject("vip_end").addProperty("end_date", endDate);
        }
    }

    /** The items stored for the user in the collection (userId "" = shared items). */
    public List<Map<String, Object>> stored(String userId, String collection) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : store.list(userId, collection, null)) {
            out.add(toMap(o));
        }
        return out;
    }

    /** The user's record as the server keeps it, or null. */
    public Map<String, Object> user(String userId) {
        JsonObject u = store.user(userId);
        return u == null ? null : toMap(u);
    }

    public String userIdForPhone(String phone) {
        JsonObject u = store.userByField("phone", phone);
        return u == null ? null : Store.text(u, "id");
    }

    /** The last SMS code sent to the phone and not yet used, as the user would read it. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** Forgets the routes called so far (a test starts with an empty log). */
    public void clearCalls() {
        calls.clear();
    }

    /** Routes called so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** A test's own call: the carrier's one-key login token that identifies this phone. */
    public void setOneKeyPhone(String clickLoginToken, String phone) {
        synchronized (oneKeyPhones) {
            oneKeyPhones.put(clickLoginToken, phone);
        }
    }

    String oneKeyPhone(String clickLoginToken) {
        synchronized (oneKeyPhones) {
            return oneKeyPhones.get(clickLoginToken);
        }
    }

    public Store store() {
        return store;
    }

    // ---- for the route classes ----

    /** Adds a handler for a path such as "user/login" (no leading slash). */
    public void route(String path, Route handler) {
        routes.put(path, handler);
    }

    /** A top-level element of the seed file (JsonNull when absent). */
    public JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    public JsonArray seedList(String key) {
        JsonElement e = seed(key);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Stores bytes under a path and answers the URL that serves them. */
    public String saveFile(String path, byte[] bytes) {
        synchronized (files) {
            files.put(path, bytes);
        }
        StringBuilder url = new StringBuilder(baseUrl()).append("/stub/files");
        for (String seg : path.split("/")) {
            url.append('/').append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return url.toString();
    }

    /** A page of a list, in the shape ApiPagerResponse reads; "datas" too for the older callers. */
    public static JsonObject page(List<JsonObject> all, Call c) {
        int num = Math.max(1, c.num("page_num", 1));
        int size = Math.max(1, c.num("page_size", 10));
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray list = Call.array(all.subList(from, to));
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.add("datas", list);
        p.addProperty("page_num", num);
        p.addProperty("page_size", size);
        p.addProperty("total", all.size());
        p.addProperty("pages", (all.size() + size - 1) / size);
        return p;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalise(rawPath(ex.getRequestURI().toString()));
            Route.Raw raw;
            if (path.startsWith("stub/")) {
                raw = serveStub(ex, path);
            } else {
                raw = serveRoute(ex, path);
            }
            ex.getResponseHeaders().set("Content-Type", raw.contentType);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            if (raw.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = envelope(500, String.valueOf(e), null);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } finally {
            ex.close();
        }
    }

    private Route.Raw serveRoute(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        Route handler = null;
        String matched = null;
        // The longest tail of the path that names a route: any host-specific prefix is skipped.
        for (int i = 0; i < parts.length && handler == null; i++) {
            String tail = String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length));
            handler = routes.get(tail);
            if (handler != null) matched = tail;
        }
        calls.add(matched == null ? path : matched);
        if (handler == null) {
            System.err.println("stand-in server: no route for /" + path);
            return json(404, envelope(404, "no route: /" + path, null));
        }
        Call call = new Call(this, ex, path, matched);
        try {
            Object data = handler.handle(call);
            if (data instanceof Route.Raw) return (Route.Raw) data;
            return json(200, envelope(0, "success", data));
        } catch (Fail f) {
            return json(200, envelope(f.code, f.getMessage(), f.data));
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cloud-storage stand-in's upload and the file downloads. */
    private Route.Raw serveStub(HttpExchange ex, String path) throws IOException {
        if (path.equals("stub/upload")) {
            String key = null;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.startsWith("key=")) key = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
                }
            }
            if (key == null || key.isEmpty()) return json(400, envelope(400, "key missing", null));
            while (key.startsWith("/")) key = key.substring(1);
            String url = saveFile(key, Call.readAll(ex.getRequestBody()));
            JsonObject o = new JsonObject();
            o.addProperty("url", url);
            return json(200, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("stub/files/")) {
            byte[] b;
            synchronized (files) {
                b = files.get(path.substring("stub/files/".length()));
            }
            if (b == null) return new Route.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            String type = Files.probeContentType(new File(path).toPath());
            return new Route.Raw(200, type == null ? "application/octet-stream" : type, b);
        }
        return json(404, envelope(404, "no route: /" + path, null));
    }

    /** The request target's path, kept as sent ("//a//b" is no authority here). */
    private static String rawPath(String target) {
        int q = target.indexOf('?');
        if (q >= 0) target = target.substring(0, q);
        int scheme = target.indexOf("://");
        if (scheme > 0 && target.substring(0, scheme).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "" : target.substring(slash);
        }
        return target;
    }

    private static String normalise(String rawPath) {
        String p = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8).trim();
        p = p.replaceAll("/+", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.trim();
    }

    private static Route.Raw json(int status, byte[] body) {
        return new Route.Raw(status, "application/json; charset=utf-8", body);
    }

    static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, Object> toMap(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), toJava(e.getValue()));
        return m;
    }

    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return toMap(e.getAsJsonObject());
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(toJava(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }
}
