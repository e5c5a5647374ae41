// Stand-in for the app's backend: the screens reached from the home and Me tabs (daily check-in
// and its rewards, notices, invitations, feedback, the guide list, the rejection-risk score).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.route("sign/getSign", c -> signInfo(s, c.userId()));

        // One check-in a day; the reward grows with the streak (1 to 7) and goes to the user's
        // health gold.
        s.route("sign/sign", c -> {
            String me = c.userId();
            synchronized (st) {
                String today = LocalDate.now().toString();
                if (!st.list(me, "sign", x -> today.equals(Store.text(x, "sign_date"))).isEmpty()) {
                    throw new Fail(UserRoutes.WRONG, "今日已签到");
                }
                int num = reward(streak(st, me, LocalDate.now().minusDays(1)) + 1);
                JsonObject rec = new JsonObject();
                rec.addProperty("sign_date", today);
                rec.addProperty("sign_num", String.valueOf(num));
                st.save(me, "sign", rec);
                addGold(st, me, num);
            }
            return signInfo(s, me);
        });

        // A task's reward can be taken once, when its streak is reached.
        s.route("sign/getReward", c -> {
            String me = c.userId();
            synchronized (st) {
                JsonObject task = null;
                for (JsonObject t : tasks(s)) if (Store.text(t, "id").equals(c.str("id"))) task = t;
                if (task == null) throw new Fail(UserRoutes.WRONG, "任务不存在");
                if (!"1".equals(taskStatus(st, me, task))) throw new Fail(UserRoutes.WRONG, "任务未达标或已领取");
                JsonObject rec = new JsonObject();
                rec.addProperty("task_id", Store.text(task, "id"));
                rec.addProperty("type", c.str("type"));
                st.save(me, "sign_reward", rec);
                addGold(st, me, Integer.parseInt(Store.text(task, "reward_num")));
            }
            return null;
        });
        // Notices: the user's own (under "notice") and the ones for everybody (seed), newest
        // first. Reading the list marks them read ("notice_read"); fontpage/patientPage counts the rest.
        s.route("notice/getNotice", c -> {
            List<JsonObject> all = notices(s, c.userId());
            JsonObject read = new JsonObject();
            read.addProperty("read_datetime", Store.now());
            st.remove(c.userId(), "notice_read", x -> true);
            st.save(c.userId(), "notice_read", read);
            return StubServer.page(all, c);
        });
        // The user's invitation code (made on first ask) and how many joined with it ("invited",
        // written when someone registers through the invite page).
        s.route("user/invitations", c -> {
            String me = c.userId();
            synchronized (st) {
                JsonObject u = st.user(me);
                if (Store.text(u, "invitation_code").isEmpty()) u.addProperty("invitation_code", "P" + me);
                JsonObject o = new JsonObject();
                o.addProperty("invitation_code", Store.text(u, "invitation_code"));
                o.addProperty("people_num", String.valueOf(st.list(me, "invited", x -> true).size()));
                return o;
            }
        });
        // The user's latest rejection-risk score ("rejection_test", written when the questionnaire
        // page is handed in); score 0 before any test.
        s.route("rejectionTest/getByUser", c -> {
            List<JsonObject> l = st.list(c.userId(), "rejection_test", x -> true);
            if (!l.isEmpty()) return l.get(l.size() - 1).deepCopy();
            JsonObject o = new JsonObject();
            o.addProperty("score", "0");
            o.addProperty("conclusion", "暂未测评");
            o.addProperty("content", "完成自测表后可查看排斥风险评估。");
            return o;
        });
    }

    static int reward(int day) {
        return Math.min(Math.max(day, 1), 7);
    }

    /** Days signed in a row, ending on the given day. */
    static int streak(Store st, String me, LocalDate end) {
        int n = 0;
        while (true) {
            String d = end.minusDays(n).toString();
            if (st.list(me, "sign", x -> d.equals(Store.text(x, "sign_date"))).isEmpty()) return n;
            n++;
        }
    }

    static void addGold(Store st, String me, int num) {
        JsonObject u = st.user(me);
        String had = Store.text(u, "health_gold");
        u.addProperty("health_gold", String.valueOf((had.isEmpty() ? 0 : Integer.parseInt(had)) + num));
    }

    static List<JsonObject> notices(StubServer s, String me) {
        List<JsonObject> all = new java.util.ArrayList<>(s.store.list(me, "notice", x -> true));
        for (JsonElement e : s.seedList("notices")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> Store.text(b, "update_datetime").compareTo(Store.text(a, "update_datetime")));
        return all;
    }

    /** The user's notices newer than the last reading of the list. */
    static int unreadNotices(StubServer s, String me) {
        List<JsonObject> read = s.store.list(me, "notice_read", x -> true);
        String since = read.isEmpty() ? "" : Store.text(read.get(0), "read_datetime");
        return (int) notices(s, me).stream().filter(n -> Store.text(n, "update_datetime").compareTo(since) > 0).count();
    }

    static List<JsonObject> tasks(StubServer s) {
        List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonElement e : s.seedList("sign_tasks")) l.add(e.getAsJsonObject());
        return l;
    }

    /** "0" not reached, "1" ready to take, "2" taken. */
    static String taskStatus(Store st, String me, JsonObject task) {
        String id = Store.text(task, "id");
        if (!st.list(me, "sign_reward", x -> id.equals(Store.text(x, "task_id"))).isEmpty()) return "2";
        int days = Integer.parseInt(Store.text(task, "days"));
        LocalDate today = LocalDate.now();
        int now = Math.max(streak(st, me, today), streak(st, me, today.minusDays(1)));
        return now >= days ? "1" : "0";
    }

    static JsonObject signInfo(StubServer s, String me) {
        Store st = s.store;
        synchronized (st) {
            LocalDate today = LocalDate.now();
            boolean signed = !st.list(me, "sign", x -> today.toString().equals(Store.text(x, "sign_date"))).isEmpty();
            int total = signed ? streak(st, me, today) : streak(st, me, today.minusDays(1));
            boolean ever = !st.list(me, "sign", x -> true).isEmpty();
            JsonObject o = new JsonObject();
            // This week's days: "1" signed, "2" still to come, "0" missed.
            JsonArray days = new JsonArray();
            int weekStart = total - (signed ? 1 : 0);
            for (int i = 0; i < 7; i++) {
                LocalDate d = today.minusDays(weekStart % 7).plusDays(i);
                String ds = d.toString();
                JsonObject day = new JsonObject();
                day.addProperty("sign_date", ds);
                boolean done = !st.list(me, "sign", x -> ds.equals(Store.text(x, "sign_date"))).isEmpty();
                day.addProperty("sign_num", String.valueOf(reward(total - (signed ? 1 : 0) - weekStart % 7 + i + 1)));
                day.addProperty("status", done ? "1" : d.isBefore(today) ? "0" : "2");
                days.add(day);
            }
            o.add("list", days);
            List<JsonObject> set = st.list(me, "sign_setting", x -> true);
            o.addProperty("remind_status", set.isEmpty() ? "1" : Store.text(set.get(0), "sign_remind"));
            JsonArray items = new JsonArray();
            for (JsonObject t : tasks(s)) {
                JsonObject d = t.deepCopy();
                d.addProperty("status", taskStatus(st, me, t));
                items.add(d);
            }
            JsonObject group = new JsonObject();
            group.addProperty("key", "连续签到任务");
            group.add("data", items);
            JsonArray tasks = new JsonArray();
            tasks.add(group);
            o.add("tasks", tasks);
            o.addProperty("today_num", String.valueOf(reward(signed ? total : total + 1)));
            o.addProperty("today_status", signed ? "1" : (total == 0 && ever) ? "2" : "0");
            o.addProperty("total", String.valueOf(total));
            o.addProperty("tomorrow_num", String.valueOf(reward((signed ? total : 0) + 1)));
            return o;
        }
    }
}
