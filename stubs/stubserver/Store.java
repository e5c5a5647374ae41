// Stand-in for the app's backend: its data, in memory. Users, tokens, SMS codes, and generic
// collections of JSON items per user (userId "" holds items shared by everyone).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    private final SecureRandom random = new SecureRandom();
    private long lastId = 10000;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, List<JsonObject>>> collections = new HashMap<>();

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- SMS and tokens ----

    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone. */
    synchronized boolean takeSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    synchronized String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    synchronized String userIdForToken(String token) {
        String id = tokens.get(token);
        return id != null && users.containsKey(id) ? id : null;
    }

    synchronized void dropTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    // ---- users ----

    synchronized JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    synchronized JsonObject userByField(String field, String value) {
        for (JsonObject u : users.values()) {
            JsonElement e = u.get(field);
            if (e != null && e.isJsonPrimitive() && e.getAsString().equals(value)) return u;
        }
        return null;
    }

    /** The patient with this phone, made on first use (SMS login registers). */
    synchronized JsonObject userForPhone(String phone) {
        JsonObject u = userByField("phone", phone);
        if (u != null) return u;
        u = new JsonObject();
        String id = nextId();
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("user_type", "2");
        u.addProperty("status", "3");
        u.addProperty("sex", "");
        u.addProperty("icon", "");
        u.addProperty("real_name", "");
        u.addProperty("vip", false);
        JsonObject vipEnd = new JsonObject();
        vipEnd.addProperty("end_date", "");
        vipEnd.addProperty("doctor_id", "");
        u.add("vip_end", vipEnd);
        u.addProperty("create_datetime", now());
        u.addProperty("update_datetime", now());
        users.put(id, u);
        return u;
    }

    // ---- generic collections ----

    private List<JsonObject> items(String userId, String collection) {
        return collections.computeIfAbsent(userId, k -> new HashMap<>())
                .computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /**
     * Saves an item: one with an "id" that is already stored replaces that item's fields (an
     * update); any other gets a new id. Returns the stored item.
     */
    public synchronized JsonObject save(String userId, String collection, JsonObject item) {
        List<JsonObject> list = items(userId, collection);
        JsonElement id = item.get("id");
        if (id != null && id.isJsonPrimitive() && !id.getAsString().isEmpty()) {
            for (JsonObject old : list) {
                if (id.getAsString().equals(old.get("id").getAsString())) {
                    for (Map.Entry<String, JsonElement> e : item.entrySet()) old.add(e.getKey(), e.getValue());
                    old.addProperty("update_datetime", now());
                    return old;
                }
            }
        }
        JsonObject copy = item.deepCopy();
        if (id == null || !id.isJsonPrimitive() || id.getAsString().isEmpty()) {
            copy.add("id", new JsonPrimitive(nextId()));
        }
        if (!copy.has("create_datetime")) copy.addProperty("create_datetime", now());
        copy.addProperty("update_datetime", now());
        list.add(copy);
        return copy;
    }

    /** The stored items that pass the filter (null = all), in the order saved. */
    public synchronized List<JsonObject> list(String userId, String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items(userId, collection)) {
            if (filter == null || filter.test(o)) out.add(o);
        }
        return out;
    }

    public synchronized JsonObject find(String userId, String collection, String id) {
        for (JsonObject o : items(userId, collection)) {
            if (id.equals(text(o, "id"))) return o;
        }
        return null;
    }

    public synchronized boolean remove(String userId, String collection, Predicate<JsonObject> filter) {
        return items(userId, collection).removeIf(filter);
    }

    /** A field of an item as text ("" when absent). */
    public static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
