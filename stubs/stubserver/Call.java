// Stand-in for the app's backend: one request, with its parameters read from every form the app
// sends (query string, JSON body, url-encoded form, multipart with a "datas" JSON part and files).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    /** The route's path as matched, e.g. "user/login". */
    public final String route;
    /** The request path, normalised (decoded, no doubled or edge slashes). */
    public final String path;
    public final String method;
    public final String token;
    public final byte[] body;
    /** All parameters, merged: query first, then the body. */
    public final JsonObject params = new JsonObject();
    /** True when the parameters came in a multipart "datas" part (the older MVP client). */
    public boolean legacy;
    /** Uploaded files of a multipart body, by part name. */
    public final Map<String, Upload> files = new LinkedHashMap<>();

    final StubServer server;

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;
        public String url;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Call(StubServer server, HttpExchange ex, String path, String route) throws IOException {
        this.server = server;
        this.path = path;
        this.route = route;
        this.method = ex.getRequestMethod();
        this.token = ex.getRequestHeaders().getFirst("token");
        this.body = readAll(ex.getRequestBody());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            readUrlEncoded(query);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            readMultipart(type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (!path.startsWith("stub/")) {
            mergeJson(new String(body, StandardCharsets.UTF_8));
        }
    }

    // ---- parameter access ----

    public boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    /** The parameter as text ("" when absent); objects and arrays as their JSON. */
    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int dflt) {
        try {
            return has(key) ? (int) Double.parseDouble(str(key)) : dflt;
        } catch (NumberFormatException ex) {
            return dflt;
        }
    }

    /** The parameter as JSON: an object/array as sent, or parsed from a JSON string; else null. */
    public JsonElement json(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                try {
                    return JsonParser.parseString(s);
                } catch (RuntimeException ignored) {
                    return e;
                }
            }
        }
        return e;
    }

    /** The id of the user the token names; a Fail with code 401 when there is none. */
    public String userId() {
        String id = token == null ? null : server.store.userIdForToken(token);
        if (id == null) throw new Fail(401, "登录已失效，请重新登录");
        return id;
    }

    /** A copy of the parameters without the ones every request carries. */
    public JsonObject fields() {
        JsonObject o = params.deepCopy();
        o.remove("user_type");
        o.remove("user_id");
        o.remove("token");
        return o;
    }

    // ---- body parsing ----

    private void mergeJson(String text) {
        text = text.trim();
        if (text.isEmpty()) return;
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException ex) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                params.add(en.getKey(), en.getValue());
            }
        } else if (e.isJsonArray()) {
            params.add("data", e.getAsJsonArray());
        }
    }

    private void readUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.add(k, new JsonPrimitive(v));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void readMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            readPart(head, content);
            pos = next;
        }
    }

    private void readPart(String head, byte[] content) {
        String name = headerParam(head, "name");
        String fileName = headerParam(head, "filename");
        if (name == null) return;
        if (fileName != null) {
            Upload up = new Upload(fileName, content);
            up.url = server.saveFile("uploads/" + server.store.nextId() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_"), content);
            files.put(name, up);
            params.add(name, new JsonPrimitive(up.url));
            return;
        }
        String text = new String(content, StandardCharsets.UTF_8);
        if ("datas".equals(name) && text.trim().startsWith("{")) {
            legacy = true;
            mergeJson(text);
        } else {
            params.add(name, new JsonPrimitive(text));
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    String v = piece.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A JSON array of the given elements. */
    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
