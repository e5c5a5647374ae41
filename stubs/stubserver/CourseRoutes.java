// Stand-in for the app's backend: doctors' courses. The courses are the seed's "lessons",
// their modules and chapters the seed's "lesson_modules" (by course id). A user's course orders
// are "lesson_order" items (status 0 unpaid, 2 paid, -1 cancelled; only a payment or a free
// course makes one paid); how far the user got in a chapter is a "lesson_progress" item.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

final class CourseRoutes {
    static final String ORDERS = "lesson_order", PROGRESS = "lesson_progress";

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // The course with its modules and chapters; each chapter says how far the user got
        // (a fraction) and how many users studied it.
        s.route("doctorlesson/getDoctorLesson", c -> {
            String me = c.userId();
            JsonObject l = lesson(s, c.str("lesson_id"));
            String id = Store.text(l, "id");
            JsonObject o = new JsonObject();
            o.addProperty("lesson_id", id);
            for (String k : new String[]{"doctor_id", "doctor_name", "doctor_position", "lesson_title", "price"}) {
                o.addProperty(k, Store.text(l, k));
            }
            o.addProperty("sub_title", Store.text(l, "title"));
            o.addProperty("lesson_cover", Store.text(l, "cover_url"));
            o.addProperty("bought", CommunityRoutes.lesson(s, me, l).get("bought").getAsInt());
            JsonElement seeded = s.seed("lesson_modules");
            JsonArray modules = seeded.isJsonObject() && seeded.getAsJsonObject().has(id)
                    ? seeded.getAsJsonObject().getAsJsonArray(id) : new JsonArray();
            int total = 0;
            for (JsonElement m : modules) {
                for (JsonElement e : m.getAsJsonObject().getAsJsonArray("chapters")) {
                    total++;
                    JsonObject ch = e.getAsJsonObject();
                    String chapter = Store.text(ch, "chapter_id");
                    Set<String> users = new HashSet<>();
                    for (String uid : new java.util.ArrayList<>(st.users.keySet())) {
                        if (!st.list(uid, PROGRESS, p -> chapter.equals(Store.text(p, "chapter_id"))).isEmpty()) users.add(uid);
                    }
                    ch.addProperty("chapter_num", String.valueOf(users.size()));
                    ch.addProperty("chapter_users", String.valueOf(users.size()));
                    JsonObject p = progress(st, me, chapter);
                    ch.addProperty("chapter_progress_id", p == null ? "" : Store.text(p, "id"));
                    double length = Double.parseDouble(Store.text(ch, "total_time"));
                    double done = p == null ? 0 : Double.parseDouble(Store.text(p, "progress"));
                    ch.addProperty("chapter_progress", String.valueOf(length > 0 ? Math.min(1.0, done / length) : 0));
                }
            }
            o.addProperty("total_lessons", String.valueOf(total));
            o.add("modules", modules);
            return o;
        });

        // An unpaid order for a priced course at its price; paying it is the payment's work.
        s.route("order/createLessonOrder", c -> {
            String me = c.userId();
            JsonObject l = lesson(s, c.str("goods_id"));
            String id = Store.text(l, "id");
            if (CommunityRoutes.lesson(s, me, l).get("bought").getAsInt() == 1) throw new Fail(UserRoutes.WRONG, "已购买该课程");
            if (new BigDecimal(c.str("cost")).compareTo(new BigDecimal(Store.text(l, "price"))) != 0) {
                throw new Fail(UserRoutes.WRONG, "课程价格有误");
            }
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", id);
            o.addProperty("cost", c.str("cost"));
            o.addProperty("actual_cost", c.str("actual_cost"));
            o.addProperty("tree_fee", c.str("tree_fee"));
            o.addProperty("status", 0);
            return Store.text(st.save(me, ORDERS, o), "id");
        });

        // Changes an unpaid order (amounts, pay type) or cancels it (status -1); paid comes only
        // from a payment.
        s.route("order/updateLessonOrder", c -> {
            String me = c.userId();
            JsonObject o = st.find(me, ORDERS, c.str("id"));
            if (o == null) throw new Fail(UserRoutes.WRONG, "订单不存在");
            if (!"0".equals(Store.text(o, "status"))) throw new Fail(UserRoutes.WRONG, "订单不是待支付状态");
            int status = c.num("status", 0);
            if (status != 0 && status != -1) throw new Fail(ConsultRoutes.NOT_PAID, "订单未支付");
            o.addProperty("actual_cost", c.str("actual_cost"));
            o.addProperty("other_currency", c.str("other_currency"));
            o.addProperty("pay_type", c.str("pay_type"));
            o.addProperty("status", status);
            JsonObject r = new JsonObject();
            r.addProperty("id", Store.text(o, "id"));
            return r;
        });

        // How far the user got in a chapter: the seconds played, at most the chapter's length.
        s.route("userlessonprogress/saveOrUpdate", c -> {
            String me = c.userId();
            lesson(s, c.str("lesson_id"));
            String chapter = c.str("chapter_id");
            int length = c.num("totalTime", 0);
            int done = Math.max(0, c.num("progress", 0));
            JsonObject p = progress(st, me, chapter);
            if (p == null) p = new JsonObject();
            p.addProperty("lesson_id", c.str("lesson_id"));
            p.addProperty("module_id", c.str("module_id"));
            p.addProperty("chapter_id", chapter);
            p.addProperty("progress", length > 0 ? Math.min(done, length) : done);
            p.addProperty("totalTime", length);
            return Store.text(st.save(me, PROGRESS, p), "id");
        });
    }

    static JsonObject lesson(StubServer s, String id) {
        for (JsonObject l : CommunityRoutes.list(s.seedList("lessons"))) {
            if (id.equals(Store.text(l, "id"))) return l;
        }
        throw new Fail(UserRoutes.WRONG, "课程不存在");
    }

    static JsonObject progress(Store st, String me, String chapter) {
        for (JsonObject p : st.list(me, PROGRESS, x -> chapter.equals(Store.text(x, "chapter_id")))) return p;
        return null;
    }
}
