// Stand-in for the app's backend: health events (collection "event": event_id = id, event_date,
// title, content, file_content), the health history timeline (dailyrecord/healthHistoryAndroid:
// events, the diagnoses of stored lab tests and the user's stored operations, by day) and the
// membership check the record screens make (user/aMember).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class EventRoutes {
    static final String EVENT = "event";
    static final String OPERATION = "operation";

    private EventRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // Saves an event (event_id updates it); "del" 1 deletes it instead.
        s.route("event/post", c -> {
            String me = c.userId();
            if (c.num("del", 0) == 1) {
                String id = c.str("event_id");
                if (!st.remove(me, EVENT, o -> id.equals(Store.text(o, "id")))) throw new Fail(UserRoutes.WRONG, "事件不存在");
                return null;
            }
            JsonObject item = c.fields();
            item.remove("del");
            String id = Store.text(item, "event_id");
            if (!id.isEmpty() && st.find(me, EVENT, id) == null) throw new Fail(UserRoutes.WRONG, "事件不存在");
            item.addProperty("id", id);
            JsonElement files = c.json("file_content");
            item.add("file_content", files != null && files.isJsonArray() ? files : new JsonArray());
            String date = Store.text(item, "event_date");
            if (date.isEmpty()) throw new Fail(UserRoutes.WRONG, "请选择事件日期");
            item.addProperty("event_date", RecordRoutes.day(date));
            // An untitled event is titled by the start of its text.
            if (Store.text(item, "title").isEmpty()) {
                String text = Store.text(item, "content").trim().split("\n")[0];
                item.addProperty("title", text.isEmpty() ? "事件" : text.length() > 20 ? text.substring(0, 20) : text);
            }
            JsonObject saved = st.save(me, EVENT, item);
            saved.addProperty("event_id", Store.text(saved, "id"));
            return shown(saved);
        });

        // A member: the user's vip flag is set and vip_end.end_date (when given) is not past.
        s.route("user/aMember", c -> {
            JsonObject u = st.user(c.userId());
            if (u == null || !"true".equals(Store.text(u, "vip"))) return false;
            JsonElement end = u.get("vip_end");
            String date = end != null && end.isJsonObject() ? Store.text(end.getAsJsonObject(), "end_date") : "";
            return date.isEmpty() || RecordRoutes.day(date).compareTo(java.time.LocalDate.now().toString()) >= 0;
        });

        s.route("event/getones", c -> {
            JsonObject o = st.find(c.userId(), EVENT, c.str("event_id"));
            if (o == null) throw new Fail(UserRoutes.WRONG, "事件不存在");
            return shown(o);
        });

        // The days before "date" (all when absent) with events holding "str", newest day first.
        s.route("event/get", c -> {
            String before = c.has("date") ? RecordRoutes.day(c.str("date")) : "9999-99-99";
            Map<String, JsonArray> days = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject o : events(st, c.userId(), c.str("str"))) {
                String d = Store.text(o, "event_date");
                if (d.compareTo(before) < 0) days.computeIfAbsent(d, k -> new JsonArray()).add(shown(o));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : days.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("date", e.getKey());
                day.add("data", e.getValue());
                out.add(day);
            }
            return out;
        });

        s.route("event/search", c -> {
            if (!c.has("str")) return new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonObject o : events(st, c.userId(), c.str("str"))) out.add(shown(o));
            return out;
        });

        // The timeline from begin_date to end_date: per day the asked types (types: diagnose,
        // event, operation as 1/0), with the user's birthday.
        s.route("dailyrecord/healthHistoryAndroid", c -> {
            String me = c.userId();
            String begin = c.has("begin_date") ? RecordRoutes.day(c.str("begin_date")) : "0000-00-00";
            String end = c.has("end_date") ? RecordRoutes.day(c.str("end_date")) : "9999-99-99";
            JsonElement t = c.json("types");
            JsonObject types = t != null && t.isJsonObject() ? t.getAsJsonObject() : new JsonObject();
            Map<String, JsonObject> items = new TreeMap<>();
            if (wanted(types, "event")) {
                for (JsonObject o : events(st, me, "")) {
                    JsonObject e = shown(o);
                    e.add("event_content", e.get("file_content"));
                    add(items, Store.text(o, "event_date"), "event", e, begin, end);
                }
            }
            if (wanted(types, "diagnose")) {
                for (JsonObject o : st.list(me, RecordRoutes.INSPECTION, null)) {
                    JsonElement d = o.get("json_diagnose");
                    if (d == null || d.isJsonNull()) continue;
                    if (d.isJsonPrimitive()) {
                        try {
                            d = com.google.gson.JsonParser.parseString(d.getAsString());
                        } catch (RuntimeException ex) {
                            // plain text: one diagnosis
                        }
                    }
                    JsonArray list = d.isJsonArray() ? d.getAsJsonArray() : new JsonArray();
                    if (!d.isJsonArray()) list.add(d);
                    String date = Store.text(o, "inspection_date");
                    for (JsonElement one : list) {
                        JsonObject bean = new JsonObject();
                        bean.addProperty("inspection_date", date);
                        bean.addProperty("status", Store.text(o, "submit_sign"));
                        if (one.isJsonObject()) {
                            JsonObject j = one.getAsJsonObject();
                            bean.addProperty("content", first(j, "content", "diagnose_name", "name"));
                            bean.addProperty("doctor_name", first(j, "doctor_name"));
                            bean.addProperty("hospital_name", first(j, "hospital_name"));
                        } else {
                            bean.addProperty("content", one.isJsonPrimitive() ? one.getAsString() : one.toString());
                        }
                        if (!Store.text(bean, "content").isEmpty()) add(items, date, "diagnose", bean, begin, end);
                    }
                }
            }
            if (wanted(types, "operation")) {
                for (JsonObject o : st.list(me, OPERATION, null)) {
                    add(items, Store.text(o, "operation_date"), "operation", o, begin, end);
                }
            }
            JsonObject out = new JsonObject();
            JsonObject user = st.user(me);
            out.addProperty("birthday", Store.text(user, "birthday"));
            JsonObject map = new JsonObject();
            for (Map.Entry<String, JsonObject> e : items.entrySet()) map.add(e.getKey(), e.getValue());
            out.add("items", map);
            return out;
        });
    }

    /** The user's events whose title or content holds the key (all for ""), newest day first. */
    static List<JsonObject> events(Store st, String me, String key) {
        List<JsonObject> l = st.list(me, EVENT, o -> key.isEmpty()
                || Store.text(o, "title").contains(key) || Store.text(o, "content").contains(key));
        l.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "event_date"))
                .thenComparing(o -> Store.text(o, "update_datetime")).reversed());
        return l;
    }

    /** An event as the app reads it (EventListNewBean): event_id and the count of its files. */
    static JsonObject shown(JsonObject o) {
        JsonObject e = o.deepCopy();
        e.addProperty("event_id", Store.text(o, "id"));
        JsonElement files = o.get("file_content");
        int n = 0;
        if (files != null && files.isJsonArray()) {
            for (JsonElement f : files.getAsJsonArray()) {
                if (f.isJsonObject() && !"0".equals(Store.text(f.getAsJsonObject(), "file_type"))) n++;
            }
        }
        e.addProperty("count", String.valueOf(n));
        return e;
    }

    private static boolean wanted(JsonObject types, String key) {
        return !types.has(key) || !"0".equals(Store.text(types, key));
    }

    private static void add(Map<String, JsonObject> items, String date, String kind, JsonObject item, String begin, String end) {
        String d = RecordRoutes.day(date);
        if (d.isEmpty() || d.compareTo(begin) < 0 || d.compareTo(end) > 0) return;
        JsonObject day = items.computeIfAbsent(d, k -> new JsonObject());
        if (!day.has(kind)) day.add(kind, new JsonArray());
        day.getAsJsonArray(kind).add(item);
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = Store.text(o, k);
            if (!v.isEmpty()) return v;
        }
        return "";
    }
}
