// Stand-in for the app's backend: the account jobs (cancel the account, change the phone, the
// third-party bindings, the notification settings).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // A cancellation request, checked with the SMS code sent to the user's phone; it then
        // waits for review (status "1").
        s.route("user/postTermination", c -> {
            JsonObject u = st.user(c.userId());
            if (!st.takeSmsCode(Store.text(u, "phone"), c.str("verify_code"))) {
                throw new Fail(UserRoutes.WRONG, "验证码错误");
            }
            synchronized (st) {
                u.addProperty("termination", "1");
            }
            return null;
        });

        s.route("user/getTermination", c -> {
            JsonObject o = new JsonObject();
            String status = Store.text(st.user(c.userId()), "termination");
            o.addProperty("status", status.isEmpty() ? "0" : status);
            return o;
        });

        s.route("user/editPhone", c -> {
            String phone = c.str("phone");
            if (!st.takeSmsCode(phone, c.str("verify_code"))) throw new Fail(UserRoutes.WRONG, "验证码错误");
            JsonObject other = st.userByField("phone", phone);
            if (other != null && !Store.text(other, "id").equals(c.userId())) {
                throw new Fail(UserRoutes.WRONG, "该手机号已注册");
            }
            JsonObject u = st.user(c.userId());
            synchronized (st) {
                u.addProperty("phone", phone);
            }
            return null;
        });

        s.route("user/userThirdInfo", c -> {
            String me = c.userId();
            JsonArray a = new JsonArray();
            for (JsonObject b : st.list("", UserRoutes.THIRD, b -> me.equals(Store.text(b, "user")))) {
                JsonObject t = b.deepCopy();
                t.remove("user");
                a.add(t);
            }
            return a;
        });

        // The user's notification settings: one record, changed field by field.
        s.route("sign/setting", c -> {
            JsonObject set = setting(st, c.userId());
            synchronized (st) {
                for (String k : new String[]{"sign_remind", "undisturbed_mode"}) {
                    if (c.has(k)) set.addProperty(k, c.str(k));
                }
            }
            return null;
        });

        s.route("sign/getSetting", c -> setting(st, c.userId()).deepCopy());
    }

    private static JsonObject setting(Store st, String userId) {
        synchronized (st) {
            java.util.List<JsonObject> l = st.list(userId, "sign_setting", x -> true);
            if (!l.isEmpty()) return l.get(0);
            JsonObject set = new JsonObject();
            set.addProperty("sign_remind", "1");
            set.addProperty("undisturbed_mode", "0");
            return st.save(userId, "sign_setting", set);
        }
    }
}
