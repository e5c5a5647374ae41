// Stand-in for the app's backend: chat and friends. Messages are kept once, shared ("im_message",
// send_id/receive_id, each with the ids of users who deleted it); a friend request comes from a
// seeded doctor ("friend_requests"), is answered with user/relation (ConsultRoutes hands it to
// answerRequest) and, when passed, the doctor joins the user's "friends". Video calls a patient answers are kept in "video_call". New messages
// go out on the chat socket to a receiver who is connected. A chat with a doctor is open while a
// paid order with the doctor runs (im/getQuestionnaire); a call time a doctor proposes is answered
// with order/setPhoneTime.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes {
    static final String MESSAGE = "im_message", REQUESTS = "new_friends", TOP = "chat_top";
    static final String SHARED = "";
    static final int CALLS_A_MONTH = 3;

    private ChatRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- friends ----

        s.route("user/getNewFriends", c -> {
            String me = c.userId();
            seedRequests(s, me);
            return Call.array(st.list(me, REQUESTS, o -> "1".equals(Store.text(o, "relation_type"))));
        });

        // ---- messages ----

        s.route("im/send", c -> {
            String me = c.userId();
            String to = c.str("receive_id");
            return Store.text(send(s, me, to, c), "id");
        });

        s.route("im/sendMany", c -> {
            String me = c.userId();
            for (String to : c.str("user_array").split(",")) {
                if (!to.trim().isEmpty()) send(s, me, to.trim(), c);
            }
            return null;
        });

        s.route("im/getMessage", c -> {
            String me = c.userId();
            List<JsonObject> all = between(st, me, c.str("send_to"));
            // newest first, as the chat pages upwards
            java.util.Collections.reverse(all);
            return StubServer.page(all, c);
        });

        s.route("im/getMessageList", c -> {
            String me = c.userId();
            JsonObject out = new JsonObject();
            out.add("list", Call.array(recent(s, me)));
            seedRequests(s, me);
            out.addProperty("new_friends", st.list(me, REQUESTS, o -> "1".equals(Store.text(o, "relation_type"))).size());
            return out;
        });

        s.route("im/back", c -> {
            String me = c.userId();
            JsonObject m = st.find(SHARED, MESSAGE, c.str("message_id"));
            if (m == null || !me.equals(Store.text(m, "send_id"))) throw new Fail(UserRoutes.WRONG, "消息不存在");
            m.addProperty("status", "2");
            st.save(SHARED, MESSAGE, m);
            return m;
        });

        s.route("im/delMessage", c -> {
            String me = c.userId();
            JsonObject m = st.find(SHARED, MESSAGE, c.str("message_id"));
            if (m == null) throw new Fail(UserRoutes.WRONG, "消息不存在");
            hide(st, m, me);
            return null;
        });

        s.route("im/clearMessage", c -> {
            String me = c.userId();
            for (JsonObject m : between(st, me, c.str("send_to"))) hide(st, m, me);
            return null;
        });

        s.route("im/setRead", c -> {
            String me = c.userId();
            String from = c.str("send_to");
            for (JsonObject m : st.list(SHARED, MESSAGE, o -> me.equals(Store.text(o, "receive_id"))
                    && (from.isEmpty() || from.equals(Store.text(o, "send_id"))))) {
                m.addProperty("read", "1");
                st.save(SHARED, MESSAGE, m);
            }
            return null;
        });

        s.route("im/countUnread", c -> {
            String me = c.userId();
            JsonObject o = new JsonObject();
            o.addProperty("count", unread(st, me, null));
            return o;
        });

        s.route("im/setTop", c -> {
            String me = c.userId();
            String peer = c.str("send_to");
            st.remove(me, TOP, o -> peer.equals(Store.text(o, "send_to")));
            if ("1".equals(c.str("status"))) {
                JsonObject o = new JsonObject();
                o.addProperty("send_to", peer);
                st.save(me, TOP, o);
            }
            return null;
        });

        s.route("im/getTop", c -> {
            String me = c.userId();
            String peer = c.str("send_to");
            JsonObject o = new JsonObject();
            o.addProperty("status", st.list(me, TOP, t -> peer.equals(Store.text(t, "send_to"))).isEmpty() ? "0" : "1");
            return o;
        });

        // Per chat: each matching message; over all chats: one row a chat with the number found.
        s.route("im/search", c -> {
            String me = c.userId();
            String str = c.str("str");
            if (c.has("send_to")) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : between(st, me, c.str("send_to"))) {
                    if (Store.text(m, "message").contains(str)) out.add(m);
                }
                return Call.array(out);
            }
            return Call.array(searchChats(s, me, str));
        });

        // The page (of page_size, newest first) that holds the message.
        s.route("im/getPage", c -> {
            String me = c.userId();
            List<JsonObject> all = between(st, me, c.str("send_to"));
            java.util.Collections.reverse(all);
            int size = Math.max(1, c.num("page_size", 10));
            int index = 0;
            for (int i = 0; i < all.size(); i++) {
                if (c.str("message_id").equals(Store.text(all.get(i), "id"))) index = i;
            }
            JsonObject o = new JsonObject();
            o.addProperty("pageNum", index / size + 1);
            o.addProperty("page_num", index / size + 1);
            return o;
        });

        // A protected number for calling the other: a few a month (1004013 once used up), never to my own number (1004018).
        s.route("pnstel/getBind", c -> {
            String me = c.userId();
            String month = Store.now().substring(0, 7);
            int used = st.list(me, "phone_bind", o -> month.equals(Store.text(o, "month"))).size();
            if (used >= CALLS_A_MONTH) throw new Fail(1004013, "本月拨打紧急电话的机会已用完");
            JsonObject other = person(s, c.str("other_id"));
            if (other == null) throw new Fail(UserRoutes.WRONG, "用户不存在");
            JsonObject mine = st.user(me);
            if (mine != null && Store.text(mine, "phone").equals(Store.text(other, "phone"))) throw new Fail(1004018, "电话相同");
            JsonObject b = new JsonObject();
            b.addProperty("other_id", c.str("other_id"));
            b.addProperty("month", month);
            b.addProperty("telX", "0571" + (8800000 + st.list("", "phone_bind_seq", null).size()));
            b.addProperty("phone", Store.text(b, "telX"));
            st.save("", "phone_bind_seq", new JsonObject());
            b = st.save(me, "phone_bind", b);
            b.addProperty("bindId", Store.text(b, "id"));
            b.addProperty("call_num", CALLS_A_MONTH - used - 1);
            return b;
        });

        // The chat's consultation with a doctor: a paid, running order gives status "1" and the time
        // it ends (the chat counts down to it). Without one, 1004014 (ended or never bought), or
        // 1005009 when the last was a health-consultant package; the app reads data with any code.
        s.route("im/getQuestionnaire", c -> {
            String me = c.userId();
            String doctorId = c.str("send_to");
            JsonObject q = new JsonObject();
            q.addProperty("status", "");
            q.addProperty("questionnaire_date", "");
            if (UserRoutes.doctor(s, doctorId) == null) return q;
            List<JsonObject> orders = st.list(me, ConsultRoutes.ORDERS, o -> doctorId.equals(Store.text(o, "doctor_id")));
            for (JsonObject o : orders) {
                if (ConsultRoutes.status(o) == 1) {
                    q.addProperty("status", "1");
                    q.addProperty("questionnaire_date", ConsultRoutes.endOf(o));
                    return q;
                }
            }
            JsonObject last = null;
            for (JsonObject o : orders) if (ConsultRoutes.status(o) == 2) last = o;
            if (last != null && ConsultRoutes.type(last) == 1) throw new Fail(1005009, "健康顾问已到期", q);
            throw new Fail(1004014, "本次咨询已结束", q);
        });

        // A doctor's package holder (user/isVip): a paid, running health-consultant package (type 1).
        s.route("user/isVip", c -> {
            String doctorId = c.str("ask_user");
            return !st.list(c.userId(), ConsultRoutes.ORDERS, o -> doctorId.equals(Store.text(o, "doctor_id"))
                    && ConsultRoutes.status(o) == 1 && ConsultRoutes.type(o) == 1).isEmpty();
        });

        // The answer to a doctor's proposed call time (an "askCallTime" card to me, status "1"):
        // type "1" takes it and the doctor is told ("setCallTime"); type "0" proposes another time
        // in a card to the doctor. Either way the card is answered (status "0") and the order keeps the time.
        s.route("order/setPhoneTime", c -> {
            String me = c.userId();
            String doctorId = c.str("other_id");
            JsonObject m = st.find(SHARED, MESSAGE, c.str("id"));
            if (m == null || !"askCallTime".equals(Store.text(m, "message_type")) || !me.equals(Store.text(m, "receive_id"))
                    || !doctorId.equals(Store.text(m, "send_id"))) {
                throw new Fail(UserRoutes.WRONG, "消息不存在");
            }
            JsonObject card = com.google.gson.JsonParser.parseString(Store.text(m, "json_message_content")).getAsJsonObject();
            if (!"1".equals(Store.text(card, "status"))) throw new Fail(UserRoutes.WRONG, "通话时间已确认");
            card.addProperty("status", "0");
            m.addProperty("json_message_content", card.toString());
            st.save(SHARED, MESSAGE, m);
            JsonObject o = st.find(me, ConsultRoutes.ORDERS, Store.text(card, "orderId"));
            if (o != null) {
                o.addProperty("call_time", c.str("call_time"));
                o.addProperty("day_str", c.str("day_str"));
                st.save(me, ConsultRoutes.ORDERS, o);
            }
            JsonObject reply = new JsonObject();
            if ("1".equals(c.str("type"))) {
                JsonObject t = new JsonObject();
                t.addProperty("patientMsg", "已确认通话时间：" + c.str("day_str"));
                reply.addProperty("message_type", "setCallTime");
                reply.addProperty("message", "[通话时间]");
                reply.addProperty("json_message_content", t.toString());
            } else {
                card.addProperty("day_str", c.str("day_str"));
                card.addProperty("call_time", c.str("call_time"));
                card.addProperty("userMsgTitle", "您已修改通话时间");
                card.addProperty("userMsg", c.str("day_str") + "，等待医生确认");
                card.addProperty("otherMsgTitle", "患者修改了通话时间");
                card.addProperty("otherMsg", c.str("day_str"));
                card.addProperty("sendId", me);
                card.addProperty("status", "1");
                reply.addProperty("message_type", "askCallTime");
                reply.addProperty("message", "[预约通话时间]");
                reply.addProperty("json_message_content", card.toString());
            }
            send(s, me, doctorId, reply);
            return null;
        });

        s.route("im/sendVideo", c -> {
            String me = c.userId();
            JsonObject o = new JsonObject();
            o.addProperty("send_to", c.str("send_to"));
            o.addProperty("type", c.str("type"));
            o.addProperty("create_datetime", Store.now());
            return st.save(me, "video_call", o).get("id");
        });
    }

    /**
     * user/relation on a doctor's pending friend request: status "1" passes it (the doctor becomes
     * a friend), "2" and "22" refuse it. False when the user has no request from that friend.
     */
    static boolean answerRequest(StubServer s, Call c) {
        Store st = s.store;
        String me = c.userId();
        String friendId = c.str("friend_id");
        String status = c.str("status");
        seedRequests(s, me);
        List<JsonObject> req = st.list(me, REQUESTS, o -> friendId.equals(Store.text(o, "friend_id"))
                && "1".equals(Store.text(o, "relation_type")));
        if (req.isEmpty()) return false;
        JsonObject r = req.get(0);
        r.addProperty("relation_type", "1".equals(status) ? "2" : "22");
        r.addProperty("update_datetime", Store.now());
        st.save(me, REQUESTS, r);
        if ("1".equals(status)) {
            JsonObject f = r.deepCopy();
            f.remove("id");
            f.addProperty("status", "1");
            st.remove(me, TreatmentRoutes.FRIENDS, o -> friendId.equals(Store.text(o, "friend_id")));
            st.save(me, TreatmentRoutes.FRIENDS, f);
        }
        return true;
    }

    /** A tip in a chat shows there as a "reward" message from me to the doctor. */
    static void reward(StubServer s, String me, String doctorId, JsonObject gift) {
        JsonObject d = person(s, doctorId);
        JsonObject r = new JsonObject();
        r.addProperty("be_rewarded", d == null ? "" : Store.text(d, "real_name"));
        r.addProperty("reward_name", Store.text(gift, "reward_name"));
        r.addProperty("reward_icon", Store.text(gift, "icon"));
        JsonObject m = new JsonObject();
        m.addProperty("message_type", "reward");
        m.addProperty("message", "[打赏]");
        m.addProperty("json_message_content", r.toString());
        send(s, me, doctorId, m);
    }

    /** Stores a message from me to the receiver with the request's message fields; pushes it. */
    private static JsonObject send(StubServer s, String me, String to, Call c) {
        return send(s, me, to, c.fields());
    }

    /** Stores the message from me to the receiver and pushes it. */
    static JsonObject send(StubServer s, String me, String to, JsonObject m) {
        for (String k : new String[]{"id", "client_id", "user_array", "groupMessage", "chatMessage"}) m.remove(k);
        m.addProperty("send_id", me);
        m.addProperty("receive_id", to);
        if (!m.has("send_datetime") || Store.text(m, "send_datetime").isEmpty()) m.addProperty("send_datetime", Store.now());
        m.addProperty("status", "1");
        m.addProperty("read", "0");
        m.add("hidden", new JsonArray());
        JsonObject saved = s.store.save(SHARED, MESSAGE, m);
        ChatSocket.push(s, to, saved);
        return saved;
    }

    static List<JsonObject> visible(Store st, String me) {
        return st.list(SHARED, MESSAGE, o -> (me.equals(Store.text(o, "send_id")) || me.equals(Store.text(o, "receive_id")))
                && !hiddenFor(o, me));
    }

    static List<JsonObject> between(Store st, String me, String peer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : visible(st, me)) {
            if (peer.equals(peer(m, me))) out.add(m);
        }
        return out;
    }

    static String peer(JsonObject m, String me) {
        return me.equals(Store.text(m, "send_id")) ? Store.text(m, "receive_id") : Store.text(m, "send_id");
    }

    private static boolean hiddenFor(JsonObject m, String me) {
        JsonElement h = m.get("hidden");
        if (h == null || !h.isJsonArray()) return false;
        for (JsonElement e : h.getAsJsonArray()) {
            if (me.equals(e.getAsString())) return true;
        }
        return false;
    }

    private static void hide(Store st, JsonObject m, String me) {
        if (!m.has("hidden") || !m.get("hidden").isJsonArray()) m.add("hidden", new JsonArray());
        if (!hiddenFor(m, me)) m.getAsJsonArray("hidden").add(me);
        st.save(SHARED, MESSAGE, m);
    }

    private static int unread(Store st, String me, String from) {
        return st.list(SHARED, MESSAGE, o -> me.equals(Store.text(o, "receive_id")) && !"1".equals(Store.text(o, "read"))
                && !hiddenFor(o, me) && (from == null || from.equals(Store.text(o, "send_id")))).size();
    }

    /** One row a chat whose messages hold str, with the number found (im/search, search/searchAll). */
    static List<JsonObject> searchChats(StubServer s, String me, String str) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject m : visible(s.store, me)) {
            if (!Store.text(m, "message").contains(str)) continue;
            String peer = peer(m, me);
            JsonObject row = rows.get(peer);
            if (row == null) {
                row = m.deepCopy();
                row.addProperty("friend_id", peer);
                JsonObject u = person(s, peer);
                row.addProperty("friend_name", u == null ? "" : Store.text(u, "real_name"));
                row.addProperty("friend_icon", u == null ? "" : Store.text(u, "icon"));
                row.addProperty("num", 0);
                rows.put(peer, row);
            }
            row.addProperty("num", row.get("num").getAsInt() + 1);
        }
        return new ArrayList<>(rows.values());
    }

    /** A user or a seeded doctor. */
    static JsonObject person(StubServer s, String id) {
        JsonObject u = s.store.user(id);
        return u != null ? u : UserRoutes.doctor(s, id);
    }

    /** One row a chat, pinned chats (im/setTop) first, each part newest first, with the other's name and icon and my unread count. */
    private static List<JsonObject> recent(StubServer s, String me) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : visible(s.store, me)) last.put(peer(m, me), m);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : last.entrySet()) {
            String peer = e.getKey();
            JsonObject m = e.getValue();
            JsonObject u = person(s, peer);
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(m, "id"));
            row.addProperty("friend_id", peer);
            row.addProperty("receive", peer);
            row.addProperty("real_name", u == null ? "" : Store.text(u, "real_name"));
            row.addProperty("icon", u == null ? "" : Store.text(u, "icon"));
            row.addProperty("sex", u == null ? "" : Store.text(u, "sex"));
            row.addProperty("user_type", u == null ? "2" : Store.text(u, "user_type"));
            row.addProperty("hospital", u == null ? "" : Store.text(u, "hospital"));
            row.addProperty("message", Store.text(m, "message"));
            row.addProperty("message_type", Store.text(m, "message_type"));
            row.addProperty("send_datetime", Store.text(m, "send_datetime"));
            row.addProperty("unread_num", unread(s.store, me, peer));
            row.addProperty("top_status", s.store.list(me, TOP, t -> peer.equals(Store.text(t, "send_to"))).isEmpty() ? 0 : 1);
            rows.add(0, row);
        }
        rows.sort(java.util.Comparator.comparingInt((JsonObject r) -> -r.get("top_status").getAsInt()));
        return rows;
    }

    /** The seed's friend requests reach each user once, from the seeded doctors. */
    private static void seedRequests(StubServer s, String me) {
        Store st = s.store;
        if (!st.list(me, "new_friends_seeded", null).isEmpty()) return;
        st.save(me, "new_friends_seeded", new JsonObject());
        for (JsonElement e : s.seedList("friend_requests")) {
            JsonObject req = e.getAsJsonObject();
            JsonObject d = UserRoutes.doctor(s, Store.text(req, "doctor_id"));
            if (d == null) continue;
            JsonObject r = new JsonObject();
            for (String k : new String[]{"real_name", "icon", "sex", "hospital", "officed", "position", "user_type", "isVIP"}) {
                if (d.has(k)) r.add(k, d.get(k));
            }
            r.addProperty("friend_id", Store.text(d, "id"));
            r.addProperty("doctor_id", Store.text(d, "id"));
            r.addProperty("content", Store.text(req, "content"));
            r.addProperty("relation_type", "1");
            r.addProperty("update_datetime", Store.now());
            st.save(me, REQUESTS, r);
        }
    }
}
