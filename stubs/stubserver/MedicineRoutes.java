// Stand-in for the app's backend: the medicine list and the day's doses. Collection
// "prescription" holds {id = prescription_id, prescription, use_detail}; "prescription_record"
// the edit history; "dose" the doses taken (one item per dose id = detail_id + "_" + day).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MedicineRoutes {
    static final String PRESCRIPTION = "prescription", RECORD = "prescription_record", DOSE = "dose";

    private MedicineRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // Adds (no prescription_id), edits, or stops (status "0") one medicine.
        s.route("prescription/post", c -> {
            String me = c.userId();
            JsonElement pe = c.json("prescription");
            if (pe == null || !pe.isJsonObject()) throw new Fail(UserRoutes.WRONG, "药单为空");
            JsonObject p = pe.getAsJsonObject();
            String pid = Store.text(p, "prescription_id");
            if (pid.isEmpty() || st.find(me, PRESCRIPTION, pid) == null) {
                pid = pid.isEmpty() ? st.nextId() : pid;
                p.addProperty("prescription_id", pid);
            }
            JsonElement details = c.json("use_detail");
            JsonArray use = new JsonArray();
            if (details != null && details.isJsonArray()) {
                int order = 0;
                for (JsonElement d : details.getAsJsonArray()) {
                    if (!d.isJsonObject()) continue;
                    JsonObject det = d.getAsJsonObject();
                    order++;
                    det.addProperty("prescription_id", pid);
                    if (Store.text(det, "detail_id").isEmpty()) det.addProperty("detail_id", pid + "_" + order);
                    if (Store.text(det, "use_order").isEmpty()) det.addProperty("use_order", String.valueOf(order));
                    use.add(det);
                }
            }
            p.remove("use_detail");
            JsonObject item = new JsonObject();
            item.addProperty("id", pid);
            item.add("prescription", p);
            item.add("use_detail", use);
            JsonObject saved = st.save(me, PRESCRIPTION, item);
            JsonElement rec = c.json("prescription_editor_record");
            if (rec != null && rec.isJsonObject()) {
                JsonObject r = rec.getAsJsonObject();
                r.addProperty("prescription_id", pid);
                r.addProperty("mname", Store.text(p, "mname"));
                st.save(me, RECORD, r);
            }
            return saved;
        });

        // The medicines in use (status not "0").
        s.route("prescription/get", c -> Call.array(active(st, c.userId())));

        // The edit history, newest first; "str" filters on the text.
        s.route("prescription/getrecord", c -> {
            String q = c.str("str");
            List<JsonObject> l = st.list(c.userId(), RECORD,
                    r -> q.isEmpty() || r.toString().contains(q));
            Collections.reverse(l);
            return Call.array(l);
        });

        s.route("prescription/getdose", c -> Call.array(doses(st, c.userId(), date(c))));

        // Marks one dose (dose_info, as getdose gave it) taken; answers the day's doses.
        s.route("prescription/postDose", c -> {
            String me = c.userId();
            JsonElement info = c.json("dose_info");
            if (info == null || !info.isJsonObject()) throw new Fail(UserRoutes.WRONG, "用药信息为空");
            JsonObject d = info.getAsJsonObject();
            String day = RecordRoutes.day(Store.text(d, "dose_date"));
            String id = Store.text(d, "id");
            if (doses(st, me, day).stream().noneMatch(x -> id.equals(Store.text(x, "id")))) {
                throw new Fail(UserRoutes.WRONG, "用药信息不存在");
            }
            take(st, me, id, day);
            return Call.array(doses(st, me, day));
        });

        // Calendar marks from begin_date to end_date: days with doses; status 1 = all taken.
        s.route("prescription/getcalendar", c -> {
            String me = c.userId();
            JsonArray out = new JsonArray();
            java.time.LocalDate end = RecordRoutes.localDate(c.str("end_date"));
            for (java.time.LocalDate d = RecordRoutes.localDate(c.str("begin_date"));
                 !d.isAfter(end); d = d.plusDays(1)) {
                List<JsonObject> l = doses(st, me, d.toString());
                if (l.isEmpty()) continue;
                JsonObject mark = new JsonObject();
                mark.addProperty("record_date", d.toString());
                mark.addProperty("status", l.stream().allMatch(x -> "1".equals(Store.text(x, "status"))) ? 1 : 0);
                mark.addProperty("warn_sign", 0);
                out.add(mark);
            }
            return out;
        });

        s.route("prescription/setAllDose", c -> {
            String me = c.userId();
            String day = date(c);
            for (JsonObject d : doses(st, me, day)) take(st, me, Store.text(d, "id"), day);
            return Call.array(doses(st, me, day));
        });
    }

    private static String date(Call c) {
        String d = c.has("prescription_date") ? c.str("prescription_date") : c.str("date");
        return d.isEmpty() ? Store.now().substring(0, 10) : RecordRoutes.day(d);
    }

    static List<JsonObject> active(Store st, String me) {
        return st.list(me, PRESCRIPTION, o -> {
            JsonElement p = o.get("prescription");
            return p != null && p.isJsonObject() && !"0".equals(Store.text(p.getAsJsonObject(), "status"));
        });
    }

    private static void take(Store st, String me, String doseId, String day) {
        if (doseId.isEmpty()) throw new Fail(UserRoutes.WRONG, "用药信息为空");
        JsonObject t = new JsonObject();
        t.addProperty("id", doseId);
        t.addProperty("dose_date", day);
        t.addProperty("status", "1");
        t.addProperty("real_use_time", Store.now());
        st.save(me, DOSE, t);
    }

    /** The day's doses of the medicines in use that have begun by then, by use_time. */
    static List<JsonObject> doses(Store st, String me, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : active(st, me)) {
            JsonObject p = item.getAsJsonObject("prescription");
            String begin = Store.text(p, "period_begindate");
            if (!begin.isEmpty() && RecordRoutes.day(begin).compareTo(day) > 0) continue;
            JsonElement use = item.get("use_detail");
            if (use == null || !use.isJsonArray()) continue;
            for (JsonElement e : use.getAsJsonArray()) {
                JsonObject det = e.getAsJsonObject();
                String id = Store.text(det, "detail_id") + "_" + day;
                JsonObject taken = st.find(me, DOSE, id);
                JsonObject d = new JsonObject();
                d.addProperty("id", id);
                d.addProperty("prescription_id", Store.text(p, "prescription_id"));
                d.addProperty("dose_date", day);
                d.addProperty("medicine_id", Store.text(p, "medicine_id"));
                d.addProperty("remind_sign", Store.text(det, "remind_sign"));
                d.addProperty("mname", Store.text(p, "mname"));
                d.addProperty("dose_name", Store.text(p, "dose_name"));
                d.addProperty("packages", Store.text(p, "packages"));
                d.addProperty("use_time", Store.text(det, "use_time"));
                d.addProperty("use_order", Store.text(det, "use_order"));
                d.addProperty("use_number", Store.text(det, "use_number"));
                d.addProperty("status", taken == null ? "0" : "1");
                d.addProperty("real_use_time", taken == null ? "" : Store.text(taken, "real_use_time"));
                d.addProperty("update_datetime", Store.text(item, "update_datetime"));
                out.add(d);
            }
        }
        out.sort(Comparator.comparing(o -> Store.text(o, "use_time")));
        return out;
    }
}
