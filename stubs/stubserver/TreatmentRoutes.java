// Stand-in for the app's backend: area 7 (follow-up visits, ...). Follow-up records (collection
// "follow", one per record_date; a day without one answers the seed's "follow_template") and the
// user's friends (collection "friends").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class TreatmentRoutes {
    static final String FOLLOW = "follow";
    static final String FRIENDS = "friends";
    static final int NO_FILE = 1005013;

    private TreatmentRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- follow-up records ----

        // type 1 (or none): the day's record, else the empty form for that day; 0: the latest
        // record before the day; 2: the first after it.
        s.route("follow/getRecord", c -> {
            String date = day(c.str("record_date"));
            String type = c.has("type") ? c.str("type") : "1";
            if ("0".equals(type)) {
                List<JsonObject> l = follows(st, c.userId(), o -> Store.text(o, "record_date").compareTo(date) < 0);
                if (l.isEmpty()) throw new Fail(RecordRoutes.NO_PREVIOUS, "没有上一次了");
                return l.get(l.size() - 1);
            }
            if ("2".equals(type)) {
                List<JsonObject> l = follows(st, c.userId(), o -> Store.text(o, "record_date").compareTo(date) > 0);
                if (l.isEmpty()) throw new Fail(RecordRoutes.NO_NEXT, "没有下一次了");
                return l.get(0);
            }
            List<JsonObject> l = follows(st, c.userId(), o -> date.equals(Store.text(o, "record_date")));
            if (!l.isEmpty()) return l.get(0);
            JsonObject form = s.seed("follow_template").getAsJsonObject().deepCopy();
            form.addProperty("record_date", date);
            return form;
        });

        // Saves the day's record (one per day: a second save updates it); "doctors" names the
        // doctors it is sent to.
        s.route("follow/saveRecord", c -> {
            JsonObject item = c.fields();
            String date = day(Store.text(item, "record_date"));
            item.addProperty("record_date", date);
            item.remove("id");
            List<JsonObject> same = follows(st, c.userId(), o -> date.equals(Store.text(o, "record_date")));
            if (!same.isEmpty()) item.addProperty("id", Store.text(same.get(0), "id"));
            return st.save(c.userId(), FOLLOW, item).get("id");
        });

        // Calendar marks: the days of the month ("date" = year-month) with a record.
        s.route("follow/signs", c -> {
            String month = month(c.str("date"));
            JsonArray out = new JsonArray();
            for (JsonObject o : follows(st, c.userId(), o -> Store.text(o, "record_date").startsWith(month))) {
                JsonObject mark = new JsonObject();
                mark.addProperty("record_date", Store.text(o, "record_date"));
                out.add(mark);
            }
            return out;
        });

        // The record as a document: its URL.
        s.route("follow/download", c -> {
            JsonObject o = st.find(c.userId(), FOLLOW, c.str("id"));
            if (o == null) throw new Fail(NO_FILE, "未找到文件");
            String text = "%PDF-1.4\n% follow-up record " + Store.text(o, "record_date") + "\n" + o + "\n%%EOF\n";
            return s.saveFile("follow/" + c.userId() + "/" + Store.text(o, "id") + ".pdf", text.getBytes(StandardCharsets.UTF_8));
        });

        // One check item over the records, oldest first: date, value and unit.
        s.route("follow/items", c -> {
            String name = c.str("item_name");
            JsonArray list = new JsonArray();
            for (JsonObject o : follows(st, c.userId(), null)) {
                JsonElement items = o.get("dfInspes");
                if (items == null || !items.isJsonArray()) continue;
                for (JsonElement e : items.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject it = e.getAsJsonObject();
                    if (!name.equals(Store.text(it, "name")) || Store.text(it, "value").isEmpty()) continue;
                    JsonObject point = new JsonObject();
                    point.addProperty("inspection_date", Store.text(o, "record_date"));
                    point.addProperty("item_value", Store.text(it, "value"));
                    point.addProperty("dose_name", Store.text(it, "dose"));
                    point.addProperty("standard_value", Store.text(it, "standard_value"));
                    list.add(point);
                }
            }
            int num = c.num("num", 0);
            while (num > 0 && list.size() > num) list.remove(0);
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        // ---- friends ----

        s.route("user/getAllFriends", c -> {
            JsonObject out = new JsonObject();
            out.add("datas", Call.array(st.list(c.userId(), FRIENDS, null)));
            return out;
        });
    }

    private static List<JsonObject> follows(Store st, String me, Predicate<JsonObject> filter) {
        List<JsonObject> l = st.list(me, FOLLOW, filter);
        l.sort(Comparator.comparing(o -> Store.text(o, "record_date")));
        return l;
    }

    /** yyyy-MM-dd of a date or date-time. */
    static String day(String date) {
        return date != null && date.length() >= 10 ? date.substring(0, 10) : String.valueOf(date);
    }

    /** yyyy-MM of "yyyy-M" or "yyyy-MM(-dd)". */
    static String month(String date) {
        String[] p = String.valueOf(date).split("-");
        if (p.length < 2) return String.valueOf(date);
        return p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
    }
}
