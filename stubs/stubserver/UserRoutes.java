// Stand-in for the app's backend: login (SMS, password, third-party, one-key), the user's own
// record and the doctors' records (doctors come from the seed).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class UserRoutes {
    /** Codes the app reacts to. */
    static final int WRONG = 1001;           // a plain error; the older client toasts its msg
    static final int UNBIND = 1001001;       // third-party id not bound (JSON client)
    static final int LEGACY_UNBIND = 7;      // the same for the older multipart client
    static final int NO_PASSWORD = 504, BAD_PASSWORD = 505, NOT_REGISTERED = 506;

    /** Shared collection of third-party bindings: {open_id, u_id, third_type, third_nick, third_icon, user}. */
    static final String THIRD = "third_login";

    private UserRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.route("user/sendSms", c -> {
            String phone = c.str("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(WRONG, "手机号格式错误");
            st.newSmsCode(phone);
            return null;
        });

        s.route("user/login", c -> {
            if (c.has("clicklogin_token")) return oneKey(s, c);
            if (c.has("open_id")) return third(s, c);
            String phone = c.str("phone");
            if (c.has("password")) {
                JsonObject u = st.userByField("phone", phone);
                if (u == null) throw new Fail(NOT_REGISTERED, "该手机号未注册");
                if (!u.has("password")) throw new Fail(NO_PASSWORD, "未设置密码");
                if (!Store.text(u, "password").equals(c.str("password"))) throw new Fail(BAD_PASSWORD, "密码错误");
                return loggedIn(st, u);
            }
            if (c.has("verify_code")) {
                checkSms(st, phone, c.str("verify_code"));
                return loggedIn(st, st.userForPhone(phone));
            }
            // The older screens re-read the user by phone right after a checked step; only the
            // session of that same phone may do so.
            String own = c.token == null ? null : st.userIdForToken(c.token);
            if (own != null && phone.equals(Store.text(st.user(own), "phone"))) {
                return loggedIn(st, st.user(own));
            }
            throw new Fail(WRONG, "验证码错误");
        });

        s.route("user/clicklogin", c -> oneKey(s, c));

        s.route("user/thirdbind", c -> {
            // The older account screen unbinds (status 0) an account of the logged-in user.
            if ("0".equals(c.str("status"))) {
                String me = c.userId();
                String openId = c.str("open_id");
                st.remove("", THIRD, b -> me.equals(Store.text(b, "user")) && openId.equals(Store.text(b, "open_id")));
                return null;
            }
            String phone = c.str("phone");
            checkSms(st, phone, c.str("verify_code"));
            JsonObject u = st.userForPhone(phone);
            String userId = Store.text(u, "id");
            String openId = c.str("open_id");
            st.remove("", THIRD, b -> openId.equals(Store.text(b, "open_id")));
            JsonObject bind = new JsonObject();
            for (String k : new String[]{"open_id", "u_id", "third_type", "third_nick", "third_icon"}) {
                bind.addProperty(k, c.str(k));
            }
            bind.addProperty("user", userId);
            st.save("", THIRD, bind);
            synchronized (st) {
                if (Store.text(u, "icon").isEmpty() && c.has("third_icon")) u.addProperty("icon", c.str("third_icon"));
                if (c.has("third_nick") && "1".equals(c.str("regist"))) u.addProperty("nick", c.str("third_nick"));
            }
            return loggedIn(st, u);
        });

        s.route("user/user", c -> {
            String me = c.userId();
            String ask = c.str("ask_user");
            boolean doctor = "1".equals(c.str("ask_user_type"));
            if (!doctor && (ask.isEmpty() || ask.equals(me))) {
                return userAnswer(st, st.user(me), null);
            }
            JsonObject d = doctor(s, ask);
            if (d != null) return doctorAnswer(st, me, d);
            JsonObject other = st.user(ask);
            if (other != null) return publicUser(other);
            throw new Fail(WRONG, "用户不存在");
        });

        s.route("user/edit", c -> {
            JsonObject u = st.user(c.userId());
            JsonObject f = c.fields();
            for (String k : new String[]{"id", "token", "phone", "password", "status", "vip", "vip_end", "create_datetime"}) {
                f.remove(k);
            }
            synchronized (st) {
                for (Map.Entry<String, JsonElement> e : f.entrySet()) u.add(e.getKey(), e.getValue());
                u.addProperty("update_datetime", Store.now());
            }
            return userAnswer(st, u, null);
        });

        // The identity check: the name, number and both card photos are kept on the user, whose
        // status "1" (verified) then lifts the identity gate.
        s.route("user/verifyIdCard", c -> {
            JsonObject u = st.user(c.userId());
            String[] keys = {"real_name", "sex", "birthday", "id_card", "idcard_portrait_url", "idcard_back_url"};
            for (String k : keys) {
                if (c.str(k).trim().isEmpty()) throw new Fail(WRONG, "认证信息不完整");
            }
            synchronized (st) {
                for (String k : keys) u.addProperty(k, c.str(k).trim());
                u.addProperty("status", "1");
                u.addProperty("update_datetime", Store.now());
            }
            return null;
        });
    }

    private static void checkSms(Store st, String phone, String code) {
        if (phone.isEmpty() || !st.takeSmsCode(phone, code)) throw new Fail(WRONG, "验证码错误");
    }

    private static Object oneKey(StubServer s, Call c) {
        String phone = s.oneKeyPhone(c.str("clicklogin_token"));
        if (phone == null) throw new Fail(WRONG, "一键登录失败，请使用验证码登录");
        return loggedIn(s.store, s.store.userForPhone(phone));
    }

    private static Object third(StubServer s, Call c) {
        String openId = c.str("open_id");
        List<JsonObject> binds = s.store.list("", THIRD, b -> openId.equals(Store.text(b, "open_id")));
        if (binds.isEmpty()) {
            throw c.legacy ? new Fail(LEGACY_UNBIND, "账号未绑定手机号") : new Fail(UNBIND, "账号未绑定手机号");
        }
        return loggedIn(s.store, s.store.user(Store.text(binds.get(0), "user")));
    }

    private static JsonObject loggedIn(Store st, JsonObject u) {
        if ("4".equals(Store.text(u, "status"))) throw new Fail(WRONG, "帐号被冻结");
        return userAnswer(st, u, st.newToken(Store.text(u, "id")));
    }

    /**
     * The user's record as both clients read it: flat (the JSON client's UserInfo) and under
     * "user_info" (the older client), with the token when one was just issued.
     */
    static JsonObject userAnswer(Store st, JsonObject u, String token) {
        JsonObject o;
        synchronized (st) {
            o = u.deepCopy();
        }
        boolean hasPassword = o.has("password");
        o.remove("password");
        String id = Store.text(o, "id");
        if (token != null) o.addProperty("token", token);
        o.addProperty("user_id", id);
        o.addProperty("userId", id);
        o.addProperty("psd_status", hasPassword ? "1" : "0");
        // The years since the operation: empty until the user has given them; both clients read it.
        if (!o.has("operation_length")) o.addProperty("operation_length", "");
        JsonArray thirds = new JsonArray();
        for (JsonObject b : st.list("", THIRD, b -> id.equals(Store.text(b, "user")))) {
            JsonObject t = b.deepCopy();
            t.remove("user");
            thirds.add(t);
        }
        o.add("third_login_info", thirds);
        o.add("user_info", o.deepCopy());
        return o;
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nick", "icon", "sex", "real_name", "user_type", "signature"}) {
            if (u.has(k)) o.add(k, u.get(k));
        }
        o.add("user_info", o.deepCopy());
        return o;
    }

    /** A doctor of the seed by id, or null. */
    static JsonObject doctor(StubServer s, String id) {
        for (JsonElement e : s.seedList("doctors")) {
            if (id.equals(Store.text(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * A doctor as DoctorInfo reads it, with the asking user's relation (from the user's "friends"
     * collection) and follow state (from "follows"); also under "user_info"/"doctor_info" for the
     * older client.
     */
    static JsonObject doctorAnswer(Store st, String me, JsonObject seed) {
        // A copy: the seed doctor is shared by every user and must not nest its own answers.
        JsonObject d = seed.deepCopy();
        String id = Store.text(d, "id");
        List<JsonObject> friend = st.list(me, "friends", f -> id.equals(Store.text(f, "friend_id")));
        // No relation is "-1" (the page offers a friend request); "0" is a request sent.
        d.addProperty("relation", friend.isEmpty() ? "-1" : Store.text(friend.get(0), "status"));
        d.addProperty("friend_id", friend.isEmpty() ? "0" : id);
        d.addProperty("follow", !st.list(me, "follows", f -> id.equals(Store.text(f, "friend_id"))).isEmpty());
        // The reviews written with order/evaluate (ConsultRoutes), newest first.
        List<JsonObject> reviews = st.list("doctor:" + id, "appraise", null);
        java.util.Collections.reverse(reviews);
        d.add("appraise", Call.array(reviews));
        // The user's running health-consultant package with this doctor (ConsultRoutes): its end.
        String end = "";
        for (JsonObject o : st.list(me, ConsultRoutes.ORDERS, o -> ConsultRoutes.status(o) == 1
                && "1".equals(Store.text(o, "type")) && id.equals(Store.text(o, "doctor_id")))) {
            if (Store.text(o, "end_date").compareTo(end) > 0) end = Store.text(o, "end_date");
        }
        d.addProperty("consultant_end", end);
        d.addProperty("isVIP", end.isEmpty() ? "0" : "1");
        d.add("user_info", d.deepCopy());
        d.add("doctor_info", d.get("user_info"));
        return d;
    }
}
