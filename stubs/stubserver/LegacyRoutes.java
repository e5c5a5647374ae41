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

        // The older questionnaire home (job 21): how many patients asked, how many doctors there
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

        // The complaints centre (job 114): a complaint waits for a reply (type 0) until the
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
    }
}
