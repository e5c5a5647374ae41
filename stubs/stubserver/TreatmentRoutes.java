// Stand-in for the app's backend: treatment records. Follow-up records (collection "follow", one per
// record_date; a day without one answers the seed's "follow_template"); the user's friends
// ("friends"); peritoneal dialysis days ("peritoneal", one per record_date, forms from
// "peritoneal_template"), week summaries ("peritoneal_week", one per week), adequacy tests
// ("adequacy", from "adequacy_template") and the treatment plan ("plan", one, from "plan_template");
// haemodialysis days ("blood", one per record_date) and plan ("blood_plan", one); the patient's
// other health information ("other_info", one); HLA reports ("hla": typing "thiObj" and antibody
// "forObj" items by reportDate, with the doctors they were sent to); document pictures ("pics",
// one per picture: url, inspection_date, group_name = the folders' names, each followed by ",")
// and folders ("folders"); medical records ("medical"); review reminders (made by doctors: the
// seed's "review_reminds", dated from today, and any stored under "remind").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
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
            // The older form asks with its hospital and gets that form's blank template.
            JsonObject form = s.seed(c.has("hospital") ? "follow_template_xj" : "follow_template").getAsJsonObject().deepCopy();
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

        // ---- peritoneal dialysis ----

        // The day's week (Monday first, Sunday carries the week summary), its exchanges, weight
        // and blood pressure, and the week's summary.
        s.route("dialysis/getPeritoneal", c -> {
            String date = day(c.str("record_date"));
            JsonObject tpl = s.seed("peritoneal_template").getAsJsonObject();
            JsonObject out = new JsonObject();
            LocalDate monday = LocalDate.parse(date).with(DayOfWeek.MONDAY);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("date", monday.plusDays(i).toString());
                d.addProperty("week_sign", i == 6 ? "1" : "0");
                days.add(d);
            }
            out.add("dateList", days);
            JsonObject rec = peritoneal(st, c.userId(), date);
            out.add("content", rec != null && rec.has("content") ? rec.get("content").deepCopy() : tpl.get("content").deepCopy());
            out.addProperty("weight", rec == null ? "" : Store.text(rec, "weight"));
            if (rec != null && rec.has("blood_pressure")) out.add("blood_pressure", rec.get("blood_pressure").deepCopy());
            List<JsonObject> week = st.list(c.userId(), "peritoneal_week", o -> monday.toString().equals(Store.text(o, "week")));
            out.add("week_summary", !week.isEmpty() ? week.get(0).get("week_summary").deepCopy() : tpl.get("week_summary").deepCopy());
            return out;
        });

        // One exchange ("order", "content") with the day's weight and blood pressure, or the
        // week summary ("week_summary") of the week of record_date.
        s.route("dialysis/savePeritoneal", c -> {
            String date = day(c.str("record_date"));
            JsonElement summary = c.json("week_summary");
            if (summary != null && summary.isJsonObject()) {
                String monday = LocalDate.parse(date).with(DayOfWeek.MONDAY).toString();
                JsonObject w = new JsonObject();
                w.addProperty("week", monday);
                w.add("week_summary", summary);
                List<JsonObject> old = st.list(c.userId(), "peritoneal_week", o -> monday.equals(Store.text(o, "week")));
                if (!old.isEmpty()) w.addProperty("id", Store.text(old.get(0), "id"));
                return st.save(c.userId(), "peritoneal_week", w).get("id");
            }
            JsonObject rec = peritoneal(st, c.userId(), date);
            JsonObject item = rec != null ? rec.deepCopy() : new JsonObject();
            item.addProperty("record_date", date);
            if (!item.has("content")) item.add("content", s.seed("peritoneal_template").getAsJsonObject().get("content").deepCopy());
            JsonArray content = item.getAsJsonArray("content");
            int order = c.num("order", 0);
            JsonElement rows = c.json("content");
            if (order < 0 || order >= content.size()) throw new Fail(UserRoutes.WRONG, "没有这一次");
            if (rows != null && rows.isJsonArray()) content.set(order, rows);
            item.addProperty("weight", c.str("weight"));
            JsonObject bp = new JsonObject();
            bp.addProperty("systolic", c.str("systolic"));
            bp.addProperty("diastole", c.str("diastole"));
            item.add("blood_pressure", bp);
            return st.save(c.userId(), "peritoneal", item).get("id");
        });

        s.route("dialysis/getCalendar", c -> {
            String month = month(c.str("date"));
            JsonArray out = new JsonArray();
            for (JsonObject o : st.list(c.userId(), "peritoneal", o -> Store.text(o, "record_date").startsWith(month))) {
                JsonObject mark = new JsonObject();
                mark.addProperty("record_date", Store.text(o, "record_date"));
                out.add(mark);
            }
            return out;
        });

        // One item's values over the days, newest first: a row per exchange with a value (its
        // time and concentration too).
        s.route("dialysis/getItems", c -> {
            String name = c.str("item");
            List<JsonObject> recs = st.list(c.userId(), "peritoneal", null);
            recs.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "record_date")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject r : recs) {
                for (JsonElement ex : r.getAsJsonArray("content")) {
                    Map<String, JsonObject> rows = new LinkedHashMap<>();
                    for (JsonElement e : ex.getAsJsonArray()) rows.put(Store.text(e.getAsJsonObject(), "name"), e.getAsJsonObject());
                    JsonObject row = rows.get(name);
                    if (row == null || Store.text(row, "value").isEmpty()) continue;
                    String time = rows.containsKey("换液时间") ? Store.text(rows.get("换液时间"), "value") : "";
                    JsonObject o = new JsonObject();
                    o.addProperty("record_datetime", (Store.text(r, "record_date") + " " + time).trim());
                    o.addProperty("record_value", Store.text(row, "value"));
                    o.addProperty("name", name);
                    o.addProperty("time", time);
                    o.addProperty("value", Store.text(row, "value"));
                    o.addProperty("dose", Store.text(row, "dose"));
                    for (Map.Entry<String, JsonObject> en : rows.entrySet()) {
                        if (en.getKey().contains("浓度")) o.addProperty("density_value", Store.text(en.getValue(), "value"));
                    }
                    out.add(o);
                }
            }
            return out;
        });

        // ---- adequacy ----

        // With an id: that test with its results; else the empty form.
        s.route("dialysis/getAdequacy", c -> {
            if (c.has("id") && !c.str("id").isEmpty()) {
                JsonObject o = st.find(c.userId(), "adequacy", c.str("id"));
                if (o == null) throw new Fail(UserRoutes.WRONG, "记录不存在");
                return adequacyForm(s, o);
            }
            return adequacyForm(s, null);
        });

        // The form's labels as keys; answers the new test's id. URR and Kt/V come from the urea
        // and weight before and after (4 h session): URR = 1 - R, Kt/V = -ln(R - 0.032) + (4 - 3.5R) * UF / W.
        s.route("dialysis/saveAdequacy", c -> {
            JsonObject t = new JsonObject();
            for (JsonElement e : s.seed("adequacy_template").getAsJsonObject().getAsJsonArray("data")) {
                JsonObject f = e.getAsJsonObject();
                t.addProperty(Store.text(f, "field"), c.str(Store.text(f, "key")));
            }
            t.addProperty("record_date", Store.text(t, "record_date").isEmpty() ? Store.now().substring(0, 10) : day(Store.text(t, "record_date")));
            try {
                double ub = Double.parseDouble(Store.text(t, "dun_before")), ua = Double.parseDouble(Store.text(t, "dun_after"));
                double wb = Double.parseDouble(Store.text(t, "weight_before")), wa = Double.parseDouble(Store.text(t, "weight_after"));
                double r = ua / ub;
                double ktv = -Math.log(r - 0.008 * 4) + (4 - 3.5 * r) * (wb - wa) / wa;
                t.addProperty("urr", String.format("%.1f%%", (1 - r) * 100));
                t.addProperty("kt_v", String.format("%.2f", ktv));
                t.addProperty("result", ktv >= 1.2 ? "充分" : "不充分");
            } catch (NumberFormatException e) {
                throw new Fail(UserRoutes.WRONG, "请填写透析前后的尿素氮和体重");
            }
            t.addProperty("patient_id", c.userId());
            return st.save(c.userId(), "adequacy", t).get("id");
        });

        s.route("dialysis/getAdequacys", c -> {
            List<JsonObject> l = st.list(c.userId(), "adequacy", null);
            l.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "record_date")).reversed());
            return Call.array(l);
        });

        // The catheter (tube) dates the plan has held, newest first.
        s.route("dialysis/getTubes", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> l = st.list(c.userId(), "tube", null);
            for (int i = l.size() - 1; i >= 0; i--) out.add(l.get(i));
            return out;
        });

        // ---- treatment plan ----

        s.route("dialysis/getPlan", c -> {
            List<JsonObject> l = st.list(c.userId(), "plan", null);
            if (!l.isEmpty()) return l.get(0);
            JsonObject o = s.seed("plan_template").getAsJsonObject().deepCopy();
            o.addProperty("patient_id", c.userId());
            return o;
        });

        s.route("dialysis/savePlan", c -> {
            JsonObject item = c.fields();
            item.remove("id");
            List<JsonObject> l = st.list(c.userId(), "plan", null);
            if (!l.isEmpty()) {
                item.addProperty("id", Store.text(l.get(0), "id"));
            }
            String tube = Store.text(item, "tube_date");
            if (!tube.isEmpty() && st.list(c.userId(), "tube", o -> tube.equals(Store.text(o, "tube_date"))).isEmpty()) {
                JsonObject t = new JsonObject();
                t.addProperty("tube_date", tube);
                st.save(c.userId(), "tube", t);
            }
            return st.save(c.userId(), "plan", item).get("id");
        });

        // ---- haemodialysis ----

        // The day's record (an empty one on a day without), with the dialysis years and primary
        // disease of the patient's health information ("-1" years: no start date known).
        s.route("dialysis/getBlood", c -> {
            String date = day(c.str("record_date"));
            List<JsonObject> l = st.list(c.userId(), "blood", o -> date.equals(Store.text(o, "record_date")));
            JsonObject out = l.isEmpty() ? new JsonObject() : l.get(0).deepCopy();
            out.addProperty("record_date", date);
            if (!out.has("drugs")) out.add("drugs", new JsonArray());
            JsonObject info = otherInfo(st, c.userId());
            String start = Store.text(info, "dialysis_date");
            String years = "-1";
            if (start.length() >= 10) {
                years = String.valueOf(java.time.Period.between(LocalDate.parse(start.substring(0, 10)), LocalDate.parse(date)).getYears());
            }
            out.addProperty("dialysis_length", years);
            out.addProperty("primary_disease", Store.text(info, "primary_disease"));
            return out;
        });

        s.route("dialysis/saveBlood", c -> {
            String date = day(c.str("record_date"));
            JsonElement rec = c.json("record");
            JsonObject item = rec != null && rec.isJsonObject() ? rec.getAsJsonObject() : new JsonObject();
            item.remove("dialysis_length");
            item.remove("primary_disease");
            item.addProperty("record_date", date);
            item.remove("id");
            List<JsonObject> l = st.list(c.userId(), "blood", o -> date.equals(Store.text(o, "record_date")));
            if (!l.isEmpty()) item.addProperty("id", Store.text(l.get(0), "id"));
            return st.save(c.userId(), "blood", item).get("id");
        });

        s.route("dialysis/getBloodPlan", c -> {
            List<JsonObject> l = st.list(c.userId(), "blood_plan", null);
            if (!l.isEmpty()) return l.get(0);
            JsonObject o = new JsonObject();
            o.addProperty("id", "");
            return o;
        });

        s.route("dialysis/saveBloodPlan", c -> {
            JsonObject item = c.fields();
            item.remove("id");
            List<JsonObject> l = st.list(c.userId(), "blood_plan", null);
            if (!l.isEmpty()) item.addProperty("id", Store.text(l.get(0), "id"));
            return st.save(c.userId(), "blood_plan", item).get("id");
        });

        s.route("dialysis/getBloodCalendar", c -> {
            String month = month(c.str("date"));
            JsonArray out = new JsonArray();
            for (JsonObject o : st.list(c.userId(), "blood", o -> Store.text(o, "record_date").startsWith(month))) {
                JsonObject mark = new JsonObject();
                mark.addProperty("record_date", Store.text(o, "record_date"));
                out.add(mark);
            }
            return out;
        });

        // ---- HLA ----

        // A typing (thiObj) or antibody/cross-match (forObj) report of a day; submitDoctors: the
        // friends (ids) it is sent to.
        s.route("organ/editPatient", c -> {
            String part = c.has("thiObj") ? "thiObj" : c.has("forObj") ? "forObj" : null;
            if (part == null || !c.json(part).isJsonObject()) throw new Fail(UserRoutes.WRONG, "没有报告");
            JsonObject report = c.json(part).getAsJsonObject();
            String date = day(Store.text(report, "reportDate"));
            report.addProperty("reportDate", date);
            JsonObject item = new JsonObject();
            item.addProperty("part", part);
            item.addProperty("reportDate", date);
            item.add("report", report);
            item.addProperty("submitDoctors", c.str("submitDoctors"));
            List<JsonObject> old = st.list(c.userId(), "hla", o -> part.equals(Store.text(o, "part")) && date.equals(Store.text(o, "reportDate")));
            if (!old.isEmpty()) item.addProperty("id", Store.text(old.get(0), "id"));
            st.save(c.userId(), "hla", item);
            return null;
        });

        // The day's reports (dateStr): thiObj and forObj, each absent when none was saved.
        s.route("organ/getPatient", c -> {
            String date = day(c.str("dateStr"));
            JsonObject out = new JsonObject();
            for (JsonObject o : st.list(c.userId(), "hla", o -> date.equals(Store.text(o, "reportDate")))) {
                out.add(Store.text(o, "part"), o.get("report").deepCopy());
            }
            return out;
        });

        // Calendar marks: the month's ("date" = year-month) days with a report.
        s.route("organ/getSigns", c -> {
            String month = month(c.str("date"));
            Map<String, JsonObject> days = new java.util.TreeMap<>();
            for (JsonObject o : st.list(c.userId(), "hla", o -> Store.text(o, "reportDate").startsWith(month))) {
                JsonObject mark = new JsonObject();
                mark.addProperty("record_date", Store.text(o, "reportDate"));
                mark.addProperty("status", 1);
                mark.addProperty("warn_sign", 0);
                days.put(Store.text(o, "reportDate"), mark);
            }
            return Call.array(days.values());
        });

        // The latest report's day ("" when there is none).
        s.route("organ/getLastDate", c -> {
            String last = "";
            for (JsonObject o : st.list(c.userId(), "hla", null)) {
                if (Store.text(o, "reportDate").compareTo(last) > 0) last = Store.text(o, "reportDate");
            }
            return last;
        });

        // A report file: kept, its URL answered. Reading the antigens out of it is not done here
        // (none are recognised), as with the OCR stand-in.
        s.route("organ/uploadHlaFile", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("url", c.files.isEmpty() ? "" : c.files.values().iterator().next().url);
            return out;
        });

        // ---- document pictures and folders ----

        // A day's pictures (inspection_date): json_pic is the day's whole list; a list of
        // pictures whose status is "0" removes those.
        s.route("files/modifyPic", c -> {
            String date = day(c.str("inspection_date"));
            JsonElement pics = c.json("json_pic");
            if (pics == null || !pics.isJsonArray()) throw new Fail(UserRoutes.WRONG, "没有图片");
            boolean delete = pics.getAsJsonArray().size() > 0;
            for (JsonElement e : pics.getAsJsonArray()) delete &= e.isJsonObject() && "0".equals(Store.text(e.getAsJsonObject(), "status"));
            if (delete) {
                for (JsonElement e : pics.getAsJsonArray()) {
                    String url = Store.text(e.getAsJsonObject(), "url");
                    st.remove(c.userId(), "pics", o -> url.equals(Store.text(o, "url")));
                }
                return null;
            }
            Map<String, String> groups = new LinkedHashMap<>();
            for (JsonObject o : st.list(c.userId(), "pics", null)) groups.put(Store.text(o, "url"), Store.text(o, "group_name"));
            st.remove(c.userId(), "pics", o -> date.equals(Store.text(o, "inspection_date")));
            for (JsonElement e : pics.getAsJsonArray()) {
                JsonObject pic = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
                if (e.isJsonPrimitive()) pic.addProperty("url", e.getAsString());
                pic.remove("id");
                pic.remove("localPath");
                pic.addProperty("inspection_date", date);
                pic.addProperty("patient_id", c.userId());
                pic.addProperty("status", "1");
                if (Store.text(pic, "file_type").isEmpty()) pic.addProperty("file_type", "1");
                pic.addProperty("group_name", groups.getOrDefault(Store.text(pic, "url"), Store.text(pic, "group_name")));
                st.save(c.userId(), "pics", pic);
            }
            return null;
        });

        // All pictures, one list per day (newest day first).
        s.route("files/getAllFile", c -> {
            Map<String, JsonArray> days = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonObject o : st.list(c.userId(), "pics", null)) {
                days.computeIfAbsent(Store.text(o, "inspection_date"), k -> new JsonArray()).add(o);
            }
            JsonArray out = new JsonArray();
            days.values().forEach(out::add);
            return out;
        });

        s.route("files/getFileBag", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : st.list(c.userId(), "folders", null)) {
                JsonObject o = f.deepCopy();
                String name = Store.text(f, "folder_name");
                o.addProperty("count", String.valueOf(st.list(c.userId(), "pics", p -> inFolder(p, name)).size()));
                out.add(o);
            }
            return out;
        });

        // No folder_id: a new folder; folder_id with type 0: delete it; folder_id alone: rename.
        s.route("files/postFileBag", c -> {
            String name = c.str("folder_name");
            if (!c.has("folder_id") || c.str("folder_id").isEmpty()) {
                if (name.trim().isEmpty()) throw new Fail(UserRoutes.WRONG, "请输入档案袋名称");
                if (!st.list(c.userId(), "folders", f -> name.equals(Store.text(f, "folder_name"))).isEmpty()) {
                    throw new Fail(UserRoutes.WRONG, name + "档案袋已经存在");
                }
                JsonObject f = new JsonObject();
                f.addProperty("folder_name", name);
                JsonObject saved = st.save(c.userId(), "folders", f);
                saved.addProperty("folder_id", Store.text(saved, "id"));
                return saved.get("folder_id");
            }
            String id = c.str("folder_id");
            JsonObject f = st.find(c.userId(), "folders", id);
            if (f == null) throw new Fail(UserRoutes.WRONG, "档案袋不存在");
            String old = Store.text(f, "folder_name");
            boolean delete = c.has("type") && "0".equals(c.str("type"));
            for (JsonObject p : st.list(c.userId(), "pics", p -> inFolder(p, old))) {
                List<String> names = new java.util.ArrayList<>(java.util.Arrays.asList(Store.text(p, "group_name").split(",")));
                names.replaceAll(n -> n.equals(old) ? (delete ? "" : name) : n);
                names.removeIf(String::isEmpty);
                p.addProperty("group_name", names.isEmpty() ? "" : String.join(",", names) + ",");
            }
            if (delete) st.remove(c.userId(), "folders", o -> id.equals(Store.text(o, "id")));
            else f.addProperty("folder_name", name);
            return null;
        });

        // A folder's pictures.
        s.route("files/getFiles", c -> {
            JsonObject f = st.find(c.userId(), "folders", c.str("folder_id"));
            if (f == null) throw new Fail(UserRoutes.WRONG, "档案袋不存在");
            return Call.array(st.list(c.userId(), "pics", p -> inFolder(p, Store.text(f, "folder_name"))));
        });

        // Pictures with their edited group_name (the folders they are in).
        s.route("files/postFiles", c -> {
            JsonElement pics = c.json("pics");
            if (pics == null || !pics.isJsonArray()) throw new Fail(UserRoutes.WRONG, "没有图片");
            for (JsonElement e : pics.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                String url = Store.text(e.getAsJsonObject(), "url");
                for (JsonObject p : st.list(c.userId(), "pics", p -> url.equals(Store.text(p, "url")))) {
                    p.addProperty("group_name", Store.text(e.getAsJsonObject(), "group_name"));
                }
            }
            return null;
        });

        // ---- medical records ----

        // begin_date..end_date (either may be empty), newest first.
        s.route("patient/getMedicals", c -> {
            String from = c.str("begin_date"), to = c.str("end_date");
            List<JsonObject> l = st.list(c.userId(), "medical", o -> {
                String d = Store.text(o, "medical_history_date");
                return (from.isEmpty() || d.compareTo(day(from)) >= 0) && (to.isEmpty() || d.compareTo(day(to)) <= 0);
            });
            l.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "medical_history_date")).reversed());
            return Call.array(l);
        });

        s.route("patient/postMedical", c -> {
            JsonObject item = c.fields();
            item.remove("user_id");
            item.remove("user_type");
            if (item.has("id") && st.find(c.userId(), "medical", Store.text(item, "id")) == null) {
                throw new Fail(UserRoutes.WRONG, "记录不存在");
            }
            item.addProperty("medical_history_date", day(Store.text(item, "medical_history_date")));
            return st.save(c.userId(), "medical", item).get("id");
        });

        // ---- review reminders ----

        s.route("patient/getRemind", c -> {
            List<JsonObject> l = st.list(c.userId(), "remind", null);
            for (JsonElement e : s.seedList("review_reminds")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("patient_id", c.userId());
                r.addProperty("remind_date", LocalDate.now().plusDays(r.has("in_days") ? r.get("in_days").getAsInt() : 0).toString());
                r.remove("in_days");
                l.add(r);
            }
            l.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "remind_date")).reversed());
            return Call.array(l);
        });

        // ---- pregnancy and childbirth history ----

        s.route("pregnancy/getPregnancyList", c -> {
            List<JsonObject> l = st.list(c.userId(), "pregnancy", null);
            java.util.Collections.reverse(l);
            return Call.array(l);
        });

        // The latest pregnancy (empty when there is none).
        s.route("pregnancy/getPregnancy", c -> {
            List<JsonObject> l = st.list(c.userId(), "pregnancy", null);
            return l.isEmpty() ? new JsonObject() : l.get(l.size() - 1);
        });

        // A pregnancy record (an "id" of the user's updates it); answers the stored record.
        s.route("pregnancy/editPregnancy", c -> {
            JsonObject item = c.fields();
            item.remove("user_id");
            item.remove("user_type");
            item.remove("ask_user_id");
            if (item.has("id") && !Store.text(item, "id").isEmpty() && st.find(c.userId(), "pregnancy", Store.text(item, "id")) == null) {
                throw new Fail(UserRoutes.WRONG, "记录不存在");
            }
            item.addProperty("patient_id", c.userId());
            return st.save(c.userId(), "pregnancy", item);
        });

        s.route("pregnancy/delPregnancy", Generic.delete(s, "pregnancy", "id"));

        // ---- the patient's other health information ----

        // Stage, blood type, primary disease, dialysis way and dates, history... as posted
        // (fields left out keep their values).
        s.route("user/editOther", c -> {
            JsonObject f = c.fields();
            for (String k : new String[]{"id", "user_id", "user_type", "ask_user_id"}) f.remove(k);
            JsonObject info = otherInfo(st, c.userId());
            JsonObject item = info == null ? new JsonObject() : info.deepCopy();
            for (Map.Entry<String, JsonElement> e : f.entrySet()) item.add(e.getKey(), e.getValue());
            st.save(c.userId(), "other_info", item);
            // The stage is the user's too: the login and user/user answer it (userNeedInput reads it),
            // with operation_stauts "1": the health information is filled in (the Me tab's header).
            if (f.has("stage")) {
                JsonObject u = st.user(c.userId());
                synchronized (st) {
                    u.add("stage", f.get("stage"));
                    u.addProperty("operation_stauts", "1");
                }
            }
            return null;
        });

        // The health information screen: the other information and the operations (collection
        // "operation", which the health timeline reads too).
        s.route("patient/getHealths", c -> {
            JsonObject out = new JsonObject();
            JsonObject info = otherInfo(st, c.userId());
            out.add("other", info == null ? new JsonObject() : info);
            out.add("operation", Call.array(st.list(c.userId(), EventRoutes.OPERATION, null)));
            return out;
        });

        // Saves one operation record ("id" updates it).
        s.route("patient/addOperation", Generic.save(s, EventRoutes.OPERATION));

        // ---- friends ----

        s.route("user/getAllFriends", c -> {
            JsonObject out = new JsonObject();
            out.add("datas", Call.array(st.list(c.userId(), FRIENDS, null)));
            return out;
        });
    }

    private static boolean inFolder(JsonObject pic, String folder) {
        return java.util.Arrays.asList(Store.text(pic, "group_name").split(",")).contains(folder);
    }

    private static JsonObject otherInfo(Store st, String me) {
        List<JsonObject> l = st.list(me, "other_info", null);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject peritoneal(Store st, String me, String date) {
        List<JsonObject> l = st.list(me, "peritoneal", o -> date.equals(Store.text(o, "record_date")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The adequacy form (labels as keys) with a test's values and its results. */
    private static JsonObject adequacyForm(StubServer s, JsonObject test) {
        JsonObject tpl = s.seed("adequacy_template").getAsJsonObject();
        JsonObject out = new JsonObject();
        for (String part : new String[]{"data", "kt_v"}) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : tpl.getAsJsonArray(part)) {
                JsonObject f = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("key", Store.text(f, "key"));
                row.addProperty("value", test == null ? "" : Store.text(test, Store.text(f, "field")));
                rows.add(row);
            }
            out.add(part, rows);
        }
        JsonArray result = new JsonArray();
        if (test != null) {
            JsonObject r = new JsonObject();
            r.addProperty("key", "结论");
            r.addProperty("value", Store.text(test, "result"));
            result.add(r);
            out.addProperty("id", Store.text(test, "id"));
        }
        out.add("result", result);
        return out;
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
