// Stand-in for the app's backend: the paths only the older (legacy) screens call.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LegacyRoutes {
    static final String COMPLAINTS = "complaint";
    static final String VIDEO_ORDERS = "video_diagnose_order";

    private LegacyRoutes() {
    }

    static void register(StubServer s) {
        // The explanation page of a daily item, by its name (seed "item_explanations": {item_name, url}).
        s.route("health/item-explanation/getiteminfo", c -> {
            String name = c.str("item_name");
            for (JsonElement e : s.seedList("item_explanations")) {
                JsonObject o = e.getAsJsonObject();
                if (name.equals(Store.text(o, "item_name"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("url", Store.text(o, "url"));
                    return out;
                }
            }
            throw new Fail(UserRoutes.WRONG, "no explanation for " + name);
        });

        // The older questionnaire home: how many patients asked, how many doctors there
        // are, and the latest questions as ticker lines.
        s.route("questionnaire/quesIndex", c -> {
            Store st = s.store;
            List<JsonObject> all = new ArrayList<>();
            int askers = 0;
            synchronized (st) {
                for (String userId : st.users.keySet()) {
                    List<JsonObject> mine = st.list(userId, ConsultRoutes.QUESTIONS, q -> true);
                    if (!mine.isEmpty()) askers++;
                    all.addAll(mine);
                }
            }
            Collections.reverse(all);
            JsonArray lines = new JsonArray();
            for (JsonObject q : all.subList(0, Math.min(10, all.size()))) {
                String disease = Store.text(q, "disease");
                lines.add(Store.text(q, "real_name") + " 提交了问诊：" + (disease.length() > 10 ? disease.substring(0, 10) + "…" : disease));
            }
            JsonObject o = new JsonObject();
            o.addProperty("helps", String.valueOf(askers));
            o.addProperty("online", String.valueOf(s.seedList("doctors").size()));
            o.add("quesDynamic", lines);
            return o;
        });

        // The complaints centre: a complaint waits for a reply (type 0) until the
        // service answers it (replay_content), then it is listed as replied (type 1).
        s.route("feedback/postComplaint", c -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"complaint_type", "reason", "content", "phone"}) o.addProperty(k, c.str(k));
            JsonElement pics = c.json("pitchers");
            o.add("pitchers", pics != null && pics.isJsonArray() ? pics : new JsonArray());
            o.add("videos", new JsonArray());
            o.addProperty("submit_datetime", Store.now());
            o.addProperty("replay_content", "");
            return Store.text(s.store.save(c.userId(), COMPLAINTS, o), "id");
        });
        s.route("feedback/getList", c -> {
            boolean replied = c.num("type", 0) == 1;
            List<JsonObject> l = s.store.list(c.userId(), COMPLAINTS, o -> Store.text(o, "replay_content").isEmpty() != replied);
            Collections.reverse(l);
            return StubServer.page(l, c);
        });
        s.route("feedback/getDetail", Generic.detail(s, COMPLAINTS, "id"));

        // The older video-diagnosis orders. "order" makes an order from the posted
        // videoDiagnoseOrder (unpaid, with the doctor's card) or, with an id and status 0, cancels
        // one (sign 3). The list's sign_type is the tab: 0 unpaid, 1 booked, 2 done, 3 cancelled,
        // 4 all.
        s.route("videodiagnoseorder/order", c -> {
            JsonElement in = c.json("videoDiagnoseOrder");
            JsonObject posted = in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
            String me = c.userId();
            String id = Store.text(posted, "id");
            if (!id.isEmpty()) {
                JsonObject o = s.store.find(me, VIDEO_ORDERS, id);
                if (o == null) throw new Fail(UserRoutes.WRONG, "订单不存在");
                if ("0".equals(Store.text(posted, "status"))) o.addProperty("sign", "3");
                o.addProperty("update_datetime", Store.now());
                return videoOrder(o);
            }
            JsonObject doctor = null;
            for (JsonElement e : s.seedList("doctors")) {
                if (Store.text(posted, "doctor_id").equals(Store.text(e.getAsJsonObject(), "id"))) doctor = e.getAsJsonObject();
            }
            if (doctor == null) throw new Fail(UserRoutes.WRONG, "医生不存在");
            JsonObject o = new JsonObject();
            o.addProperty("order_no", "VD" + s.store.nextId());
            o.addProperty("type", Store.text(posted, "type").isEmpty() ? "0" : Store.text(posted, "type"));
            o.addProperty("sign", "0");
            o.addProperty("pay_status", "0");
            o.addProperty("back_status", "0");
            o.addProperty("amount", Store.text(posted, "amount").isEmpty() ? "0" : Store.text(posted, "amount"));
            o.addProperty("doctor_id", Store.text(doctor, "id"));
            o.addProperty("real_name", Store.text(doctor, "real_name"));
            o.addProperty("icon", Store.text(doctor, "icon"));
            o.addProperty("position_name", Store.text(doctor, "position"));
            o.addProperty("hospital_name", Store.text(doctor, "hospital"));
            o.addProperty("officed_name", Store.text(doctor, "officed"));
            o.addProperty("create_datetime", Store.now());
            o.addProperty("update_datetime", Store.now());
            o.addProperty("json_record", "");
            return videoOrder(s.store.save(me, VIDEO_ORDERS, o));
        });
        s.route("videodiagnoseorder/getorders", c -> {
            int tab = c.num("sign_type", 4);
            List<JsonObject> l = s.store.list(c.userId(), VIDEO_ORDERS, o -> {
                boolean unpaid = "0".equals(Store.text(o, "pay_status"));
                String sign = Store.text(o, "sign");
                switch (tab) {
                    case 0: return unpaid && !"3".equals(sign);
                    case 1: return !unpaid && ("0".equals(sign) || "1".equals(sign));
                    case 2: return !unpaid && "2".equals(sign);
                    case 3: return "3".equals(sign);
                    default: return true;
                }
            });
            JsonObject out = new JsonObject();
            out.add("videoDiagnoseOrder", Call.array(l));
            return out;
        });
        s.route("videodiagnoseorder/get", c -> {
            JsonElement in = c.json("videoDiagnoseOrder");
            String id = in != null && in.isJsonObject() ? Store.text(in.getAsJsonObject(), "id") : c.str("id");
            JsonObject o = s.store.find(c.userId(), VIDEO_ORDERS, id);
            if (o == null) throw new Fail(UserRoutes.WRONG, "订单不存在");
            return videoOrder(o);
        });
        // The user's latest open order with the doctor, or none.
        s.route("videodiagnoseorder/getuserorder", c -> {
            String doctor = c.str("doctor_id");
            List<JsonObject> l = s.store.list(c.userId(), VIDEO_ORDERS,
                    o -> doctor.equals(Store.text(o, "doctor_id")) && !"3".equals(Store.text(o, "sign")));
            JsonObject out = new JsonObject();
            out.add("videoDiagnoseOrder", l.isEmpty() ? null : l.get(l.size() - 1));
            return out;
        });
        // A doctor's video-diagnosis settings (seed "video_settings", by doctor_id), or none.
        s.route("videosetting/getsetting", c -> {
            JsonObject out = new JsonObject();
            JsonElement seed = s.seed("video_settings");
            if (seed != null && seed.isJsonArray()) {
                for (JsonElement e : seed.getAsJsonArray()) {
                    if (c.str("doctor_id").equals(Store.text(e.getAsJsonObject(), "doctor_id"))) out.add("video_setting", e);
                }
            }
            return out;
        });
    }

    private static JsonObject videoOrder(JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("videoDiagnoseOrder", o);
        return out;
    }
}
