// Stand-in for the app's backend: health records. Daily records (collection "dailyrecord", one
// item per reading, keyed by record_name and record_date) and lab tests (collection "inspection",
// one item per inspection_date; an empty day answers the seed's "inspection_template").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class RecordRoutes {
    static final String DAILY = "dailyrecord";
    static final String INSPECTION = "inspection";
    /** "No earlier record" / "no later record", as the day screens read them. */
    static final int NO_PREVIOUS = 1005001, NO_NEXT = 1005002;

    /** Newest first by record_datetime, then record_date (applied to a list saved-last-first). */
    static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject o) -> Store.text(o, "record_datetime"))
            .thenComparing(o -> Store.text(o, "record_date"))
            .reversed();

    private RecordRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- daily records ----

        // One reading, or a batch under "data" (each item may carry its own record_name and id).
        s.route("dailyrecord/post", c -> {
            String me = c.userId();
            JsonObject outer = c.fields();
            JsonElement batch = c.json("data");
            outer.remove("data");
            // The older screens send one item's day list as dailyrecord: {<post_item>: [...], record_date}.
            JsonElement day = c.json("dailyrecord");
            if (batch == null && day != null && day.isJsonObject() && c.has("post_item")) {
                outer.remove("dailyrecord");
                outer.addProperty("record_name", Store.text(outer, "post_item"));
                outer.addProperty("record_date", Store.text(day.getAsJsonObject(), "record_date"));
                batch = day.getAsJsonObject().get(Store.text(outer, "post_item"));
                outer.remove("post_item");
            }
            List<JsonObject> saved = new ArrayList<>();
            if (batch != null && batch.isJsonArray()) {
                String name = Store.text(outer, "record_name");
                for (JsonElement e : batch.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject item = outer.deepCopy();
                    item.remove("id");
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        if (!en.getValue().isJsonNull()) item.add(en.getKey(), en.getValue());
                    }
                    if ("urinevolume".equals(name)) {
                        // Each water reading keeps its own name (入量, 白天尿量, 夜尿量) under the group;
                        // a batch adds to the day's readings, and one with an id (an edit) keeps its name.
                        if (!e.getAsJsonObject().has("record_name")) item.remove("record_name");
                        item.addProperty("record_group", name);
                    }
                    // Exercise answers its distance and jog as numbers, 0 when not picked.
                    if ("json_other_amount_exercise".equals(Store.text(item, "record_name"))) {
                        for (String k : new String[]{"record_value", "jog"}) if (Store.text(item, k).isEmpty()) item.addProperty(k, "0");
                    }
                    saved.add(st.save(me, DAILY, dated(item)));
                }
            } else {
                saved.add(st.save(me, DAILY, dated(outer)));
            }
            return Call.array(saved);
        });

        // The readings of one record_name ("other" = all json_other_* items), newest first; num limits.
        s.route("dailyrecord/items", c -> {
            List<JsonObject> l = "json_other_bmi".equals(c.str("record_name"))
                    ? bmiReadings(st, c.userId(), null) : named(st, c.userId(), c.str("record_name"), null);
            int num = c.num("num", 0);
            return Call.array(num > 0 && l.size() > num ? l.subList(0, num) : l);
        });

        s.route("dailyrecord/deleRecord", c -> {
            String me = c.userId();
            String id = c.str("id");
            if (!st.remove(me, DAILY, o -> id.equals(Store.text(o, "id")))) throw new Fail(UserRoutes.WRONG, "记录不存在");
            return Call.array(named(st, me, c.str("record_name"), null));
        });

        // The day's latest reading of record_name (its id is what the screen edits), or null.
        s.route("dailyrecord/getOtherRecord", c -> {
            String date = c.has("record_date") ? day(c.str("record_date")) : null;
            List<JsonObject> l = "json_other_bmi".equals(c.str("record_name"))
                    ? bmiReadings(st, c.userId(), date) : named(st, c.userId(), c.str("record_name"), date);
            return l.isEmpty() ? null : l.get(0);
        });

        // The day's latest json_other_* reading per name.
        s.route("dailyrecord/getOther", c -> {
            JsonObject out = new JsonObject();
            for (JsonObject o : named(st, c.userId(), "other", day(c.str("record_date")))) {
                String name = Store.text(o, "record_name");
                if (!out.has(name)) out.add(name, o);
            }
            // The BMI is worked out from the day's height and weight.
            if (out.has("json_other_height") && out.has("json_other_weight") && !out.has("json_other_bmi")) {
                JsonObject day = new JsonObject();
                day.addProperty("json_other_height", Store.text(out.getAsJsonObject("json_other_height"), "record_value"));
                day.addProperty("json_other_weight", Store.text(out.getAsJsonObject("json_other_weight"), "record_value"));
                JsonObject bmi = new JsonObject();
                bmi.addProperty("record_name", "json_other_bmi");
                bmi.addProperty("record_value", bmi(day));
                bmi.addProperty("record_dose", "Kg/㎡");
                bmi.addProperty("record_date", day(c.str("record_date")));
                out.add("json_other_bmi", bmi);
            }
            return out;
        });

        // One day's summary (null when the day has no readings).
        s.route("dailyrecord/getPatientRecord", c -> {
            String date = day(c.str("record_date"));
            List<JsonObject> l = named(st, c.userId(), c.str("record_name"), date);
            return l.isEmpty() ? null : summary(date, l);
        });
        s.route("dailyrecord/getPatientPreRecord", c -> nearDay(st, c, true));
        s.route("dailyrecord/getPatientNextRecord", c -> nearDay(st, c, false));

        // Calendar marks: the days of the month ("date" = year-month) up to end_date with readings.
        s.route("dailyrecord/signs", c -> {
            String month = month(c.str("date"));
            String end = c.has("end_date") ? day(c.str("end_date")) : "9999-99-99";
            Map<String, JsonObject> days = new LinkedHashMap<>();
            List<JsonObject> all = st.list(c.userId(), DAILY, null);
            all.sort(Comparator.comparing(o -> Store.text(o, "record_date")));
            for (JsonObject o : all) {
                String d = Store.text(o, "record_date");
                if (!d.startsWith(month) || d.compareTo(end) > 0) continue;
                JsonObject mark = days.computeIfAbsent(d, k -> {
                    JsonObject m = new JsonObject();
                    m.addProperty("record_date", k);
                    m.addProperty("warn_sign", 0);
                    return m;
                });
                int warn = "1".equals(Store.text(o, "sign_value")) || "1".equals(Store.text(o, "warn_sign")) ? 1 : 0;
                String field = WARN_FIELDS.get(group(o));
                if (field != null) mark.addProperty(field, Math.max(warn, mark.has(field) ? mark.get(field).getAsInt() : 0));
                mark.addProperty("warn_sign", Math.max(warn, mark.get("warn_sign").getAsInt()));
            }
            return Call.array(days.values());
        });

        // ---- lab tests ----

        s.route("inspection/post", c -> {
            String me = c.userId();
            JsonObject item = c.fields();
            String date = day(Store.text(item, "inspection_date"));
            item.addProperty("inspection_date", date);
            JsonElement data = c.json("json_inspection_data");
            if (data != null) item.add("json_inspection_data", data);
            JsonElement diagnose = item.remove("diagnose");
            if (diagnose != null) item.add("json_diagnose", diagnose);
            JsonElement advice = item.remove("advice");
            if (advice != null) item.add("json_advice", advice);
            List<JsonObject> same = st.list(me, INSPECTION, o -> date.equals(Store.text(o, "inspection_date")));
            if (!same.isEmpty()) item.addProperty("id", Store.text(same.get(0), "id"));
            st.save(me, INSPECTION, item);
            // The answer names the items whose value is outside their critical range ("low-high"),
            // joined by ","; "" when there is none (the app then asks whether to tell a doctor).
            List<String> critical = new ArrayList<>();
            for (JsonObject i : itemsOf(item)) {
                String[] range = Store.text(i, "critical_value").split("-");
                if (range.length != 2) continue;
                try {
                    double v = Double.parseDouble(Store.text(i, "item_value"));
                    if (v < Double.parseDouble(range[0]) || v > Double.parseDouble(range[1])) critical.add(Store.text(i, "item_name"));
                } catch (NumberFormatException ignored) {
                    // no number: not critical
                }
            }
            return String.join(",", critical);
        });

        // The asked day's lab test; else the latest before it (its values are the app's to clear);
        // else the seed's empty template (a stored day is laid over the template).
        s.route("inspection/get", c -> {
            String date = day(c.str("inspection_date"));
            List<JsonObject> before = inspections(st, c.userId(), o -> Store.text(o, "inspection_date").compareTo(date) <= 0);
            JsonObject o = template(s, date);
            if (!before.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : before.get(before.size() - 1).entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            }
            o.addProperty("ask_inspection_date", date);
            // A sheet carries the day's report photos (kept by files/modifyPic in "pics"), none yet being an empty list.
            o.add("json_pic", Call.array(st.list(c.userId(), "pics", p -> date.equals(Store.text(p, "inspection_date")))));
            return o;
        });
        s.route("inspection/pre", c -> {
            String date = day(c.str("inspection_date"));
            List<JsonObject> l = inspections(st, c.userId(), o -> Store.text(o, "inspection_date").compareTo(date) < 0);
            if (l.isEmpty()) throw new Fail(NO_PREVIOUS, "没有上一次了");
            return withPics(st, c.userId(), l.get(l.size() - 1));
        });
        s.route("inspection/next", c -> {
            String date = day(c.str("inspection_date"));
            List<JsonObject> l = inspections(st, c.userId(), o -> Store.text(o, "inspection_date").compareTo(date) > 0);
            if (l.isEmpty()) throw new Fail(NO_NEXT, "没有下一次了");
            return withPics(st, c.userId(), l.get(0));
        });
        // A critical value sent to doctors: kept in "critical".
        s.route("inspection/sendCritical", Generic.save(s, "critical"));

        // One lab item's values over the stored lab tests ({list: [...]}), oldest first, in
        // [begin_date, end_date] (an empty bound is open), at most num (the latest).
        s.route("inspection/items", c -> {
            String name = c.str("item_name");
            String begin = c.has("begin_date") ? day(c.str("begin_date")) : "";
            String end = c.has("end_date") ? day(c.str("end_date")) : "9999-99-99";
            List<JsonObject> values = new ArrayList<>();
            for (JsonObject o : inspections(st, c.userId(), o -> {
                String d = Store.text(o, "inspection_date");
                return d.compareTo(begin) >= 0 && d.compareTo(end) <= 0;
            })) {
                for (JsonObject item : itemsOf(o)) {
                    if (name.equals(Store.text(item, "item_name")) && !Store.text(item, "item_value").isEmpty()) {
                        JsonObject v = item.deepCopy();
                        v.addProperty("inspection_date", Store.text(o, "inspection_date"));
                        values.add(v);
                    }
                }
            }
            int num = c.num("num", 0);
            if (num > 0 && values.size() > num) values = values.subList(values.size() - num, values.size());
            JsonObject out = new JsonObject();
            out.add("list", Call.array(values));
            return out;
        });

        // The patient's data the lab screen shows beside a sheet.
        s.route("inspection/getInfo", c -> {
            JsonObject u = st.user(c.userId());
            JsonObject out = new JsonObject();
            for (String k : new String[]{"birthday", "weight", "sex"}) out.addProperty(k, u == null ? "" : Store.text(u, k));
            return out;
        });

        // Before a sheet goes to doctors: 1005006 when no medicine is entered, 1005007 when the
        // day's sheet has no kidney-function (肾功能) value; else 0.
        s.route("inspection/iscpmplete", c -> {
            String me = c.userId();
            String date = day(c.str("inspection_date"));
            if (st.list(me, MedicineRoutes.PRESCRIPTION, o -> {
                JsonElement p = o.get("prescription");
                return p != null && p.isJsonObject() && !"0".equals(Store.text(p.getAsJsonObject(), "status"));
            }).isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("msg", "用药信息");
                data.add("data", new JsonArray());
                throw new Fail(1005006, "未填写用药", data);
            }
            List<JsonObject> day = st.list(me, INSPECTION, o -> date.equals(Store.text(o, "inspection_date")));
            boolean kidney = !day.isEmpty() && itemsOf(day.get(0)).stream().anyMatch(i ->
                    "肾功能".equals(Store.text(i, "inspection_name")) && !Store.text(i, "item_value").isEmpty());
            if (!kidney) throw new Fail(1005007, "未填写肾功能化验");
            return null;
        });

        // The report photos of one day's sheet (json_pic), kept on that day's lab test.
        s.route("files/modifyPic", c -> {
            String me = c.userId();
            String date = day(c.str("inspection_date"));
            List<JsonObject> same = st.list(me, INSPECTION, o -> date.equals(Store.text(o, "inspection_date")));
            JsonObject item = same.isEmpty() ? new JsonObject() : same.get(0);
            item.addProperty("inspection_date", date);
            JsonElement pics = c.json("json_pic");
            item.add("json_pic", pics == null ? new JsonArray() : pics);
            st.save(me, INSPECTION, item);
            return item.get("json_pic");
        });

        // Creatinine, the tacrolimus/cyclosporine level and that medicine's daily dose by lab date.
        s.route("statistics/countCreatinine", c -> creatinine(st, c.userId()));

        // A report photo read by OCR: only what a test registered for that file name, else nothing.
        s.route("ocr/ocrPic", c -> {
            String path = c.str("filePath");
            JsonArray rows = s.ocrResult(path.substring(path.lastIndexOf('/') + 1));
            return rows == null ? new JsonArray() : rows;
        });

        s.route("inspection/signs", c -> {
            String month = month(c.str("date"));
            JsonArray out = new JsonArray();
            for (JsonObject o : inspections(st, c.userId(), o -> Store.text(o, "inspection_date").startsWith(month))) {
                JsonObject mark = new JsonObject();
                mark.addProperty("record_date", Store.text(o, "inspection_date"));
                mark.addProperty("submit_sign", Store.text(o, "submit_sign"));
                mark.addProperty("warn_sign", Store.text(o, "warn_sign"));
                out.add(mark);
            }
            return out;
        });
    }

    /** A copy of a stored sheet with its day's report photos, as inspection/get answers them. */
    private static JsonObject withPics(Store st, String me, JsonObject sheet) {
        JsonObject o = sheet.deepCopy();
        String date = Store.text(o, "inspection_date");
        o.add("json_pic", Call.array(st.list(me, "pics", p -> date.equals(Store.text(p, "inspection_date")))));
        return o;
    }

    /** A lab test's items (json_inspection_data, an array or its JSON text). */
    static List<JsonObject> itemsOf(JsonObject o) {
        JsonElement e = o.get("json_inspection_data");
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = com.google.gson.JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                e = null;
            }
        }
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) if (i.isJsonObject()) out.add(i.getAsJsonObject());
        }
        return out;
    }

    /** LineBean: items 0 creatinine, 1 drug level, 2 daily dose of the drug (use_number total). */
    private static JsonObject creatinine(Store st, String me) {
        String[] drugs = {"他克莫司", "环孢素"};
        TreeSet<String> dates = new TreeSet<>();
        JsonArray cre = new JsonArray(), level = new JsonArray(), dose = new JsonArray();
        List<JsonObject> meds = st.list(me, MedicineRoutes.PRESCRIPTION, o -> {
            JsonElement p = o.get("prescription");
            if (p == null || !p.isJsonObject() || "0".equals(Store.text(p.getAsJsonObject(), "status"))) return false;
            String n = Store.text(p.getAsJsonObject(), "mname");
            return n.contains(drugs[0]) || n.contains(drugs[1]);
        });
        JsonArray mnames = new JsonArray();
        for (JsonObject m : meds) mnames.add(Store.text(m.getAsJsonObject("prescription"), "mname"));
        for (JsonObject o : inspections(st, me, null)) {
            String d = Store.text(o, "inspection_date");
            for (JsonObject i : itemsOf(o)) {
                String n = Store.text(i, "item_name"), v = Store.text(i, "item_value");
                if (v.isEmpty()) continue;
                if ("肌酐".equals(n)) {
                    cre.add(point(d, v, ""));
                    dates.add(d);
                } else if (n.contains(drugs[0]) || n.contains(drugs[1])) {
                    level.add(point(d, v, ""));
                    dates.add(d);
                }
            }
        }
        for (String d : dates) {
            double total = 0;
            String unit = "";
            for (JsonObject m : meds) {
                JsonObject p = m.getAsJsonObject("prescription");
                String begin = Store.text(p, "period_begindate");
                if (!begin.isEmpty() && day(begin).compareTo(d) > 0) continue;
                unit = Store.text(p, "packages");
                JsonElement use = m.get("use_detail");
                if (use == null || !use.isJsonArray()) continue;
                for (JsonElement u : use.getAsJsonArray()) {
                    try {
                        total += Double.parseDouble(Store.text(u.getAsJsonObject(), "use_number"));
                    } catch (NumberFormatException ignored) {
                        // no number: not counted
                    }
                }
            }
            if (total > 0) {
                String v = total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total);
                dose.add(point(d, v, v + unit));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", "肌酐与血药浓度");
        out.addProperty("scale", "");
        JsonArray names = new JsonArray();
        for (String n : new String[]{"肌酐", "血药浓度", "用药剂量"}) names.add(n);
        JsonArray dateList = new JsonArray();
        for (String d : dates) dateList.add(d);
        out.add("dates", dateList);
        out.add("table_name", names);
        out.add("item_names", names);
        out.add("nameStr", names);
        out.add("prescription", new JsonArray());
        out.add("mnames", mnames);
        JsonArray items = new JsonArray();
        for (JsonArray a : new JsonArray[]{cre, level, dose}) {
            JsonObject item = new JsonObject();
            item.add("datas", a);
            items.add(item);
        }
        out.add("items", items);
        return out;
    }

    private static JsonObject point(String date, String value, String itemValue) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("value", value);
        o.addProperty("item_value", itemValue);
        return o;
    }

    /** The water readings (by their own names) that make up each of the day's totals. */
    private static final Map<String, List<String>> WATER = Map.of(
            "input", List.of("入量"), "output", List.of("白天尿量", "夜尿量"), "nightput", List.of("夜尿量"));

    /** A reading's group: its record_group (water readings), else its record_name. */
    static String group(JsonObject o) {
        String g = Store.text(o, "record_group");
        return g.isEmpty() ? Store.text(o, "record_name") : g;
    }

    /** BMI from the day's json_other_height (cm) and json_other_weight (kg), to one decimal; "" when not numbers. */
    static String bmi(JsonObject day) {
        try {
            double h = Double.parseDouble(Store.text(day, "json_other_height")) / 100;
            double w = Double.parseDouble(Store.text(day, "json_other_weight"));
            // Cut (not rounded) to one decimal, as the app's own form works it out.
            return h <= 0 ? "" : String.valueOf((int) (w / (h * h) * 10) / 10.0);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Calendar field per record_name (DailyCalendarBean). */
    private static final Map<String, String> WARN_FIELDS = Map.of(
            "bloodpressure", "bp_warn_sign", "temperature", "t_warn_sign", "bloodsugar", "bs_warn_sign",
            "heartrate", "ht_warn_sign", "urinevolume", "ur_warn_sign");

    /** Fills record_date from record_datetime (and the reverse) so every reading has a day. */
    private static JsonObject dated(JsonObject item) {
        String date = Store.text(item, "record_date");
        String time = Store.text(item, "record_datetime");
        if (date.isEmpty() && time.length() >= 10) item.addProperty("record_date", time.substring(0, 10));
        else if (!date.isEmpty()) item.addProperty("record_date", day(date));
        if (time.isEmpty() && !date.isEmpty()) item.addProperty("record_datetime", Store.text(item, "record_date"));
        return item;
    }

    /** The user's readings of a record_name (empty = all, "other" = json_other_*) on a day (null = any), newest first. */
    private static List<JsonObject> named(Store st, String me, String name, String date) {
        List<JsonObject> l = st.list(me, DAILY, o -> {
            String n = Store.text(o, "record_name");
            boolean nameOk = name.isEmpty() || name.equals(n) || name.equals(group(o)) || ("other".equals(name) && n.startsWith("json_other_"));
            return nameOk && (date == null || date.equals(Store.text(o, "record_date")));
        });
        Collections.reverse(l);
        l.sort(NEWEST);
        return l;
    }

    /** The BMI of each day (or the given day) that has a height and a weight, newest first. */
    private static List<JsonObject> bmiReadings(Store st, String me, String date) {
        List<JsonObject> out = new ArrayList<>();
        TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject o : named(st, me, "json_other_height", date)) days.add(Store.text(o, "record_date"));
        for (String d : days) {
            List<JsonObject> h = named(st, me, "json_other_height", d);
            List<JsonObject> w = named(st, me, "json_other_weight", d);
            if (w.isEmpty()) continue;
            JsonObject day = new JsonObject();
            day.addProperty("json_other_height", Store.text(h.get(0), "record_value"));
            day.addProperty("json_other_weight", Store.text(w.get(0), "record_value"));
            JsonObject r = new JsonObject();
            r.addProperty("id", "bmi-" + d);
            r.addProperty("record_name", "json_other_bmi");
            r.addProperty("record_value", bmi(day));
            r.addProperty("record_dose", "Kg/㎡");
            r.addProperty("record_date", d);
            r.addProperty("record_datetime", d);
            out.add(r);
        }
        return out;
    }

    /** The nearest day before/after record_date that has readings, as its summary. */
    private static Object nearDay(Store st, Call c, boolean before) {
        String date = day(c.str("record_date"));
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject o : st.list(c.userId(), DAILY, null)) days.add(Store.text(o, "record_date"));
        String d = before ? days.lower(date) : days.higher(date);
        if (d == null) throw before ? new Fail(NO_PREVIOUS, "没有上一次了") : new Fail(NO_NEXT, "没有下一次了");
        return summary(d, named(st, c.userId(), "", d));
    }

    /**
     * One day in the shape the day screens read: the latest value per record_name as text
     * (temperature, bloodsugar, heartrate, systolic/diastolic, input/output/nightput, json_other_*),
     * the latest reading per name as "<name>Bean" (spo and covid by name), and each name's
     * readings as a JSON string under "json_<name>".
     */
    private static JsonObject summary(String date, List<JsonObject> readings) {
        JsonObject out = new JsonObject();
        out.addProperty("record_date", date);
        Map<String, List<JsonObject>> byName = new LinkedHashMap<>();
        for (JsonObject o : readings) byName.computeIfAbsent(group(o), k -> new ArrayList<>()).add(o);
        for (Map.Entry<String, List<JsonObject>> e : byName.entrySet()) {
            String name = e.getKey();
            JsonObject latest = e.getValue().get(0);
            String value = Store.text(latest, "record_value");
            switch (name) {
                case "bloodpressure":
                    out.addProperty("systolic", Store.text(latest, "record_systolic"));
                    out.addProperty("diastolic", Store.text(latest, "record_diastolic"));
                    out.add("bloodpressureBean", latest);
                    break;
                case "temperature":
                    out.addProperty("temperature", value);
                    out.add("temperaturesBean", latest);
                    break;
                case "bloodsugar":
                case "heartrate":
                    out.addProperty(name, value);
                    out.add(name + "Bean", latest);
                    break;
                case "urinevolume":
                    for (String k : new String[]{"input", "output", "nightput"}) {
                        double sum = 0;
                        boolean any = false;
                        for (JsonObject o : e.getValue()) {
                            String v = Store.text(o, k);
                            if (v.isEmpty() && (k.equals(Store.text(o, "record_type")) || WATER.get(k).contains(Store.text(o, "record_name")))) {
                                v = Store.text(o, "record_value");
                            }
                            try {
                                sum += Double.parseDouble(v);
                                any = true;
                            } catch (NumberFormatException ignored) {
                                // not a number: not counted
                            }
                        }
                        if (any) out.addProperty(k, sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
                    }
                    out.add("urinevolumeBean", latest);
                    break;
                default:
                    if (name.startsWith("json_other_")) out.addProperty(name, value);
                    else out.add(name, latest);
            }
            if (out.has("json_other_height") && out.has("json_other_weight")) out.addProperty("json_other_bmi", bmi(out));
            if (!name.startsWith("json_")) out.addProperty("json_" + name, Call.array(e.getValue()).toString());
        }
        return out;
    }

    private static List<JsonObject> inspections(Store st, String me, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> l = st.list(me, INSPECTION, f);
        l.sort(Comparator.comparing(o -> Store.text(o, "inspection_date")));
        return l;
    }

    private static JsonObject template(StubServer s, String date) {
        JsonElement t = s.seed("inspection_template");
        JsonObject o = t.isJsonObject() ? t.getAsJsonObject() : new JsonObject();
        o.addProperty("inspection_date", date);
        return o;
    }

    /** "2024-3-5 08:00" -> "2024-03-05". */
    static String day(String s) {
        String[] p = s.trim().split("[ T]")[0].split("[-/.]");
        if (p.length < 3) return s.trim();
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            return s.trim();
        }
    }

    static java.time.LocalDate localDate(String s) {
        try {
            return java.time.LocalDate.parse(day(s));
        } catch (java.time.format.DateTimeParseException e) {
            throw new Fail(UserRoutes.WRONG, "日期格式错误");
        }
    }

    /** "2024-3" -> "2024-03". */
    static String month(String s) {
        String[] p = s.trim().split("[-/.]");
        if (p.length < 2) return s.trim();
        try {
            return String.format("%04d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (NumberFormatException e) {
            return s.trim();
        }
    }
}
