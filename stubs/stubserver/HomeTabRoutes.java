// Stand-in for the app's backend: the home tab (fontpage/headlines, fontpage/patientPage). Built
// from the community's published articles and questions, the seed's courses, live rooms and
// doctors, the user's membership end date and unread notices; the Me tab's reads (user/user, order/getUserFee,
// user/edit) are served by UserRoutes and ConsultRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeTabRoutes {
    private static final int TOP = 5;

    private HomeTabRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // Recommended: the newest published articles; hotspot: the most read.
        s.route("fontpage/headlines", c -> {
            List<JsonObject> rows = articles(s, c.userId());
            JsonObject out = new JsonObject();
            out.add("recommend", arr(rows.subList(0, Math.min(TOP, rows.size()))));
            rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("readNum").getAsInt()).reversed());
            out.add("hotspot", arr(rows.subList(0, Math.min(TOP, rows.size()))));
            return out;
        });

        s.route("fontpage/patientPage", c -> {
            String me = c.userId();
            List<JsonObject> rows = articles(s, me);
            JsonObject headlines = new JsonObject();
            JsonArray rec = new JsonArray();
            for (JsonObject a : rows.subList(0, Math.min(TOP, rows.size()))) rec.add(Store.text(a, "title"));
            headlines.add("recommend", rec);
            List<JsonObject> byRead = new ArrayList<>(rows);
            byRead.sort(Comparator.comparingInt((JsonObject o) -> o.get("readNum").getAsInt()).reversed());
            JsonArray hot = new JsonArray();
            for (JsonObject a : byRead.subList(0, Math.min(TOP, byRead.size()))) hot.add(Store.text(a, "title"));
            headlines.add("hotspot", hot);

            List<JsonObject> questions = st.list(CommunityRoutes.SHARED, CommunityRoutes.QUESTION, null);
            List<JsonObject> newestQuestions = new ArrayList<>(questions);
            java.util.Collections.reverse(newestQuestions);

            List<String> follows = new ArrayList<>();
            for (JsonObject f : st.list(me, "follows", null)) follows.add(Store.text(f, "friend_id"));
            JsonArray doctors = new JsonArray();
            for (JsonElement d : s.seedList("doctors")) {
                if (follows.contains(Store.text(d.getAsJsonObject(), "id"))) doctors.add(d);
            }

            JsonObject u = st.user(me);
            JsonElement end = u == null ? null : u.get("vip_end");
            String expire = end != null && end.isJsonObject() ? Store.text(end.getAsJsonObject(), "end_date") : "";

            JsonObject out = new JsonObject();
            out.add("headlines", headlines);
            out.add("lession", s.seedList("lessons"));
            out.add("recommend", arr(rows.subList(0, Math.min(10, rows.size()))));
            out.add("userQuestion", arr(newestQuestions.subList(0, Math.min(10, newestQuestions.size()))));
            out.add("banner", new JsonArray());
            out.add("live", s.seedList("live_rooms"));
            out.addProperty("new_notice", String.valueOf(HomeRoutes.unreadNotices(s, me)));
            out.addProperty("pcfy_read", "0");
            out.addProperty("expire_vip", expire);
            out.add("my_doctors", doctors);
            return out;
        });
    }

    /** Published articles as the feed shows them, newest first. */
    private static List<JsonObject> articles(StubServer s, String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : s.store.list(CommunityRoutes.SHARED, CommunityRoutes.ARTICLE,
                o -> "2".equals(Store.text(o, "status")))) {
            rows.add(CommunityRoutes.articleRow(s, me, a));
        }
        java.util.Collections.reverse(rows);
        return rows;
    }

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
