// Stand-in for the app's backend: doctors, consultations, orders, refunds, health money and
// withdrawal. Orders are the user's "consult_order" items (status 0 unpaid, 1 ongoing,
// 2 finished, 3 deleted, -1 cancelled, 4 refund asked, 5 refunded; evaluation "0"/"1"); only
// markPaid (a test's own call) makes one paid, markEnded ends a paid one, addRecording adds a call
// recording, proposeCallTime has the doctor propose a call time in the chat; a paid top-up (type 9) adds to the balance. The health-money balance is the user's "health_fee";
// bills are "bill" items. Reviews are kept under the doctor ("doctor:ID", "appraise").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Registers StubServer routes for doctors, friend links, reviews, orders, payment, the
 * health-money balance, withdrawal and questions, keeping everything as JSON items in the server's
 * Store under the user's id. Orders start unpaid from newOrder, and the routes themselves only
 * cancel or delete them. The public test hooks move an order on to paid or ended, attach
 * recordings, or post a call-time card through ChatRoutes.send. Money moves through spend, which
 * checks and lowers health_fee under the store's lock, and through a paid top-up, which raises it;
 * both keep a bill. A withdrawal needs the sms_verified item that user/verifySms leaves, and it
 * uses that item up.
 */
public final class ConsultRoutes {
    static final String ORDERS = "consult_order";
    static final String BILLS = "bill";
    static final String QUESTIONS = "question";
    /** The order type of a health-money top-up. */
    static final int TOP_UP = 9;
    /** A valid paid order with the doctor exists; an unpaid one exists ("text,orderId"); balance too low. */
    static final int HAS_VALID = 1004019, HAS_UNPAID = 1004021, LOW_BALANCE = 1004004, NOT_PAID = 1004010;

    private ConsultRoutes() {
    }

    /** Test hook: the payment of the user's order went through (the payment stand-ins never pay). */
    public static void markPaid(StubServer s, String userId, String orderId) {
        JsonObject o = s.store.find(userId, ORDERS, orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        synchronized (s.store) {
            o.addProperty("status", 1);
            o.addProperty("pay_datetime", Store.now());
            o.addProperty("begin_date", Store.now().substring(0, 10));
        }
        if ("1".equals(Store.text(o, "type"))) {
            // A paid health-consultant package: it runs for its period and makes the user a member
            // (user/aMember) with that doctor until its end.
            String name = Store.text(o, "name");
            int days = name.contains("年") ? 365 : name.contains("季") ? 90 : name.contains("月") ? 30 : 7;
            String end = java.time.LocalDate.now().plusDays(days).toString();
            synchronized (s.store) {
                o.addProperty("end_date", end);
                JsonObject u = s.store.user(userId);
                u.addProperty("vip", true);
                JsonObject vipEnd = u.getAsJsonObject("vip_end");
                if (Store.text(vipEnd, "end_date").compareTo(end) < 0) {
                    vipEnd.addProperty("end_date", end);
                    vipEnd.addProperty("doctor_id", Store.text(o, "doctor_id"));
                }
            }
        }
        if (status(o) == 1 && TOP_UP == (int) Double.parseDouble(Store.text(o, "type"))) {
            // A paid top-up is done at once: its fee goes onto the balance.
            double fee = Double.parseDouble(Store.text(o, "actual_cost"));
            synchronized (s.store) {
                s.store.user(userId).addProperty("health_fee", balance(s.store, userId) + fee);
                o.addProperty("status", 2);
                o.addProperty("evaluation", "1");
            }
            bill(s.store, userId, fee, Store.text(o, "name"), 1, "收入");
        }
    }

    /** Test hook: a phone consultation of the order was recorded (only the call service records). */
    public static void addRecording(StubServer s, String userId, String orderId, String url, String length) {
        JsonObject o = s.store.find(userId, ORDERS, orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        JsonObject r = new JsonObject();
        r.addProperty("recUrl", url);
        r.addProperty("recordLength", length);
        synchronized (s.store) {
            o.getAsJsonArray("records").add(r);
        }
    }

    /** Test hook: the consultation's time is over (only the backend ends one). */
    public static void markEnded(StubServer s, String userId, String orderId) {
        JsonObject o = s.store.find(userId, ORDERS, orderId);
        if (o == null || status(o) != 1) throw new IllegalArgumentException("no running order " + orderId);
        synchronized (s.store) {
            o.addProperty("status", 2);
            o.addProperty("end_date", Store.now().substring(0, 10));
        }
    }

    /**
     * Test hook: the doctor of the user's running order proposes a phone-call time ("yyyy-MM-dd
     * HH:mm", within the next three days) in a chat card (only the doctor's app does this).
     */
    public static String proposeCallTime(StubServer s, String userId, String orderId, String callTime) {
        JsonObject o = s.store.find(userId, ORDERS, orderId);
        if (o == null || status(o) != 1) throw new IllegalArgumentException("no running order " + orderId);
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(callTime.substring(0, 10)));
        String dayStr = new String[]{"今天", "明天", "后天"}[(int) days] + callTime.substring(10);
        JsonObject card = new JsonObject();
        card.addProperty("orderId", orderId);
        card.addProperty("orderType", "5");
        card.addProperty("call_time", callTime);
        card.addProperty("day_str", dayStr);
        card.addProperty("userMsgTitle", "已向患者预约通话时间");
        card.addProperty("userMsg", dayStr);
        card.addProperty("otherMsgTitle", "医生预约通话时间");
        card.addProperty("otherMsg", "医生希望在" + dayStr + "与您通话，请确认");
        card.addProperty("sendId", Store.text(o, "doctor_id"));
        card.addProperty("status", "1");
        JsonObject m = new JsonObject();
        m.addProperty("message_type", "askCallTime");
        m.addProperty("message", "[预约通话时间]");
        m.addProperty("json_message_content", card.toString());
        return Store.text(ChatRoutes.send(s, Store.text(o, "doctor_id"), userId, m), "id");
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- doctors ----

        s.route("user/doctorList", c -> {
            String search = c.str("search"), office = c.str("officed"), province = c.str("province"), order = c.str("order");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.seedList("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (!search.isEmpty() && !(Store.text(d, "real_name") + Store.text(d, "hospital") + Store.text(d, "officed")).contains(search)) continue;
                if (!office.isEmpty() && !office.equals(Store.text(d, "officed"))) continue;
                // The app sends the province's id (from its hospital table); the name is accepted too.
                if (!province.isEmpty() && !province.equals(Store.text(d, "province")) && !province.equals(Store.text(d, "provinceid"))) continue;
                l.add(d);
            }
            if ("好评优先".equals(order)) l.sort(Comparator.comparing((JsonObject d) -> Store.text(d, "score")).reversed());
            if ("咨询量优先".equals(order)) l.sort(Comparator.comparing((JsonObject d) -> Store.text(d, "visit")).reversed());
            return StubServer.page(l, c);
        });

        // The doctors the user holds a paid, running health-consultant package (type 1) with.
        s.route("user/vipDoctors", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.list(c.userId(), ORDERS, o -> status(o) == 1 && "1".equals(Store.text(o, "type")))) {
                JsonObject d = UserRoutes.doctor(s, Store.text(o, "doctor_id"));
                if (d != null) d.addProperty("friend_id", Store.text(d, "id"));
                if (d != null && !l.contains(d)) l.add(d);
            }
            return Call.array(l);
        });

        s.route("user/relation", c -> {
            if (ChatRoutes.answerRequest(s, c)) return null;
            String friend = c.str("friend_id");
            if (UserRoutes.doctor(s, friend) == null && st.user(friend) == null) throw new Fail(UserRoutes.WRONG, "用户不存在");
            st.remove(c.userId(), "friends", f -> friend.equals(Store.text(f, "friend_id")));
            JsonObject f = new JsonObject();
            JsonObject who = UserRoutes.doctor(s, friend) != null ? UserRoutes.doctor(s, friend) : st.user(friend);
            for (String k : new String[]{"real_name", "icon", "hospital", "officed", "user_type", "isVIP"}) {
                if (who.has(k)) f.add(k, who.get(k));
            }
            f.addProperty("friend_id", friend);
            f.addProperty("status", c.str("status"));
            f.addProperty("content", c.str("content"));
            st.save(c.userId(), "friends", f);
            return null;
        });

        s.route("user/deleRelation", c -> {
            String friend = c.str("friend_id");
            if (!st.remove(c.userId(), "friends", f -> friend.equals(Store.text(f, "friend_id")))) throw new Fail(UserRoutes.WRONG, "不是好友");
            return null;
        });

        // Reviews of a doctor; str filters by the star words; appraise_count is all,5,4,3,2,1 stars.
        s.route("user/getAppraise", c -> {
            List<JsonObject> all = st.list("doctor:" + c.str("doctor_id"), "appraise", null);
            Collections.reverse(all);
            String str = c.str("str");
            String[] words = {"非常满意", "满意", "一般", "差", "非常差"};
            int[] counts = new int[6];
            counts[0] = all.size();
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject a : all) {
                String w = stars(a);
                for (int i = 0; i < words.length; i++) if (words[i].equals(w)) counts[i + 1]++;
                if (str.isEmpty() || str.equals(w)) shown.add(a);
            }
            int good = counts[1] + counts[2];
            JsonObject r = new JsonObject();
            r.addProperty("praise_rate", all.isEmpty() ? "" : (good * 100 / all.size()) + "%");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < counts.length; i++) sb.append(i == 0 ? "" : ",").append(counts[i]);
            r.addProperty("appraise_count", sb.toString());
            r.add("appraise", StubServer.page(shown, c).get("list"));
            return r;
        });

        // ---- orders ----

        s.route("order/basePrice", c -> s.seedList("consultant_prices"));

        // A new health-consultant package order, or (with id) a status change the app asks for:
        // -1 cancel, 3 delete (only markPaid makes one paid).
        s.route("order/add", c -> {
            String me = c.userId();
            if (c.has("id") && !c.str("id").isEmpty()) {
                JsonObject o = mine(st, me, c.str("id"));
                int to = c.num("status", status(o));
                if (to != -1 && to != 3) throw new Fail(UserRoutes.WRONG, "订单状态错误");
                if (to == -1 && status(o) != 0) throw new Fail(UserRoutes.WRONG, "订单已支付，不能取消");
                o.addProperty("status", to);
                return Store.text(o, "id");
            }
            JsonObject d = doctorOf(s, c.str("doctor_id"));
            // The doctor's own price versions (health_price), else the base prices.
            JsonObject price = null;
            List<JsonElement> prices = new ArrayList<>();
            if (d.has("health_price") && d.get("health_price").isJsonArray()) d.getAsJsonArray("health_price").forEach(prices::add);
            s.seedList("consultant_prices").forEach(prices::add);
            for (JsonElement e : prices) {
                if (price == null && c.str("price_id").equals(Store.text(e.getAsJsonObject(), "id"))) price = e.getAsJsonObject();
            }
            if (price == null) throw new Fail(UserRoutes.WRONG, "价格版本不存在");
            JsonObject o = newOrder(me, d, 1, Store.text(price, "title"), Store.text(price, "fee"));
            patient(st, me, o);
            o.addProperty("price_id", Store.text(price, "id"));
            o.addProperty("tree_fee", c.str("tree_fee"));
            return Store.text(st.save(me, ORDERS, o), "id");
        });

        // A single consultation (picture and text); an unpaid one with the same doctor comes back
        // as 1004021 "text,orderId".
        s.route("order/addSingle", c -> {
            String me = c.userId();
            JsonObject d = doctorOf(s, c.str("doctor_id"));
            String doctorId = Store.text(d, "id");
            List<JsonObject> unpaid = st.list(me, ORDERS, o -> status(o) == 0 && doctorId.equals(Store.text(o, "doctor_id")));
            if (!unpaid.isEmpty()) throw new Fail(HAS_UNPAID, "您有一个待支付的订单," + Store.text(unpaid.get(0), "id"));
            JsonObject price = null;
            if (d.has("single_price") && d.get("single_price").isJsonArray()) for (JsonElement e : d.getAsJsonArray("single_price")) {
                if (c.str("price_id").equals(Store.text(e.getAsJsonObject(), "id"))) price = e.getAsJsonObject();
            }
            // The chosen single price of the doctor (price_id), else the cost sent.
            String cost = price != null ? Store.text(price, "fee") : c.str("cost").isEmpty() ? c.str("actual_cost") : c.str("cost");
            JsonObject o = newOrder(me, d, 4, price != null ? Store.text(price, "title")
                    : c.str("price_name").isEmpty() ? "图文咨询" : c.str("price_name"), cost);
            patient(st, me, o);
            // A single consultation runs for a day from its order.
            String now = Store.now();
            o.addProperty("begin_date", now.substring(0, 10));
            o.addProperty("begin_time", now.substring(11));
            o.addProperty("end_date", java.time.LocalDate.parse(now.substring(0, 10)).plusDays(1).toString());
            o.addProperty("end_time", now.substring(11));
            for (java.util.Map.Entry<String, JsonElement> e : c.fields().entrySet()) {
                if (!o.has(e.getKey()) || Store.text(o, e.getKey()).isEmpty()) o.add(e.getKey(), e.getValue());
            }
            if (c.has("url")) o.add("url", c.json("url"));
            o.remove("id");
            o.addProperty("status", 0);
            o.addProperty("price_name", c.str("disease"));
            return Store.text(st.save(me, ORDERS, o), "id");
        });

        // Chat with a doctor needs a paid, running order; an unpaid one is offered for payment.
        s.route("order/getValidOrder", c -> {
            String me = c.userId(), doctorId = c.str("doctor_id");
            for (JsonObject o : st.list(me, ORDERS, o -> doctorId.equals(Store.text(o, "doctor_id")))) {
                if (status(o) == 1) throw new Fail(HAS_VALID, "您与该医生有进行中的咨询");
            }
            for (JsonObject o : st.list(me, ORDERS, o -> doctorId.equals(Store.text(o, "doctor_id")))) {
                if (status(o) == 0) throw new Fail(HAS_UNPAID, "您有一个待支付的订单," + Store.text(o, "id"));
            }
            return "";
        });

        // type: 0 all, 1 unpaid, 2 ongoing (and refunds), 3 done, 4 to review.
        s.route("order/getOrders", c -> {
            int type = c.num("type", 0);
            List<JsonObject> l = st.list(c.userId(), ORDERS, o -> {
                int stt = status(o);
                boolean reviewed = "1".equals(Store.text(o, "evaluation"));
                switch (type) {
                    case 1: return stt == 0;
                    case 2: return stt == 1 || stt == 4 || stt == 5;
                    case 3: return stt == 2 && reviewed;
                    case 4: return stt == 2 && !reviewed;
                    default: return stt != 3 && stt != -1;
                }
            });
            Collections.reverse(l);
            return StubServer.page(l, c);
        });

        s.route("order/getOrderDetail", c -> mine(st, c.userId(), c.str("order_id")));

        s.route("order/evaluate", c -> {
            String me = c.userId();
            JsonObject o = mine(st, me, c.str("order_id"));
            if (status(o) != 2) throw new Fail(UserRoutes.WRONG, "订单未完成，不能评价");
            if ("1".equals(Store.text(o, "evaluation"))) throw new Fail(UserRoutes.WRONG, "订单已评价");
            JsonObject a = new JsonObject();
            a.addProperty("order_id", Store.text(o, "id"));
            a.addProperty("user_id", me);
            a.addProperty("real_name", Store.text(st.user(me), "real_name"));
            a.addProperty("score", c.str("score"));
            a.addProperty("content", c.str("content"));
            a.addProperty("tags", c.str("tags"));
            st.save("doctor:" + Store.text(o, "doctor_id"), "appraise", a);
            o.addProperty("evaluation", "1");
            return null;
        });

        s.route("order/applyRefund", c -> {
            JsonObject o = mine(st, c.userId(), c.str("order_id"));
            if (status(o) != 1) throw new Fail(NOT_PAID, "非支付订单，无法退款");
            o.addProperty("status", 4);
            o.addProperty("refund_reason", c.str("reason"));
            // Kept as the JSON text of the picture URLs, as the refund detail reads it.
            JsonElement pics = c.json("refund_pic");
            o.addProperty("refund_pic", pics == null ? "[]" : pics.toString());
            o.addProperty("refund_num", "TK" + Store.text(o, "order_num"));
            o.addProperty("refund_time", Store.now());
            return null;
        });

        // Payment: 0 WeChat (PayReq fields as a JSON string), 1 Alipay (the order string); neither
        // pays here. 2 pays from the health-money balance.
        s.route("pay/addpay", c -> {
            String me = c.userId();
            JsonObject o = mine(st, me, c.str("order_id"));
            if (status(o) != 0) throw new Fail(UserRoutes.WRONG, "订单不是待支付状态");
            String type = c.str("type");
            if ("2".equals(type)) {
                double fee = Double.parseDouble(Store.text(o, "actual_cost").isEmpty() ? "0" : Store.text(o, "actual_cost"));
                spend(st, me, fee, "咨询订单支付");
                markPaid(s, me, Store.text(o, "id"));
                return "";
            }
            if ("0".equals(type)) {
                JsonObject w = new JsonObject();
                w.addProperty("appid", "wx-stand-in");
                w.addProperty("partnerid", "stand-in");
                w.addProperty("prepayid", "prepay" + Store.text(o, "id"));
                w.addProperty("noncestr", st.nextId());
                w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                w.addProperty("sign", "stand-in");
                return w.toString();
            }
            return "out_trade_no=" + Store.text(o, "order_num") + "&total_amount=" + Store.text(o, "actual_cost");
        });

        // ---- health money ----

        // A top-up order for one of the price choices; paying it credits the balance.
        s.route("order/addHealth", c -> {
            JsonObject price = null;
            for (JsonElement e : s.seedList("health_prices")) {
                if (c.str("price_id").equals(Store.text(e.getAsJsonObject(), "id"))) price = e.getAsJsonObject();
            }
            if (price == null) throw new Fail(UserRoutes.WRONG, "充值金额不存在");
            JsonObject d = new JsonObject();
            JsonObject o = newOrder(c.userId(), d, TOP_UP, Store.text(price, "title"), Store.text(price, "fee"));
            return Store.text(st.save(c.userId(), ORDERS, o), "id");
        });

        // type 2: the health-money balance (fee and rmb alike).
        s.route("order/getUserFee", c -> {
            String b = money(balance(st, c.userId()));
            JsonObject r = new JsonObject();
            r.addProperty("fee", b);
            r.addProperty("rmb", b);
            r.addProperty("health_fee", b);
            r.addProperty("tree_total", b);
            return r;
        });

        // The month's bills (date yyyy-MM), newest first.
        s.route("order/bills", c -> {
            String month = c.str("date");
            List<JsonObject> l = st.list(c.userId(), BILLS, b -> month.isEmpty() || Store.text(b, "update_datetime").startsWith(month));
            Collections.reverse(l);
            return StubServer.page(l, c);
        });

        s.route("user/verifySms", c -> {
            String phone = Store.text(st.user(c.userId()), "phone");
            if (!st.takeSmsCode(phone, c.str("verify_code"))) throw new Fail(UserRoutes.WRONG, "验证码错误");
            st.save(c.userId(), "sms_verified", new JsonObject());
            return null;
        });

        // Withdrawal to Alipay: after an SMS check, at most the balance.
        s.route("pay/transfer", c -> {
            String me = c.userId();
            if (st.list(me, "sms_verified", null).isEmpty()) throw new Fail(UserRoutes.WRONG, "请先验证手机号");
            double amount;
            try {
                amount = Double.parseDouble(c.str("amount"));
            } catch (NumberFormatException e) {
                throw new Fail(UserRoutes.WRONG, "提现金额错误");
            }
            if (amount <= 0) throw new Fail(UserRoutes.WRONG, "提现金额不能为0");
            spend(st, me, amount, "提现到支付宝 " + c.str("account"));
            st.remove(me, "sms_verified", v -> true);
            return null;
        });

        // ---- questions ----

        s.route("questionnaire/getBase", c -> s.seedList("questionnaire"));

        s.route("questionnaire/getUserQues", c -> {
            List<JsonObject> l = st.list(c.userId(), QUESTIONS, q -> !"0".equals(Store.text(q, "status")));
            Collections.reverse(l);
            return StubServer.page(l, c);
        });

        s.route("questionnaire/getQuesDetail", c -> {
            JsonObject q = st.find(c.userId(), QUESTIONS, c.str("question_id"));
            if (q == null) throw new Fail(UserRoutes.WRONG, "问题不存在");
            return q;
        });

        // A new question (status 1), or (id with status 0, QuestionRepository.cancleQues) its
        // cancel, while no doctor has taken it.
        s.route("questionnaire/saveQues", c -> {
            String me = c.userId();
            if (c.has("id") && !c.str("id").isEmpty()) {
                JsonObject q = st.find(me, QUESTIONS, c.str("id"));
                if (q == null) throw new Fail(UserRoutes.WRONG, "问题不存在");
                if (!Store.text(q, "respondent").isEmpty()) throw new Fail(UserRoutes.WRONG, "医生已接诊，不能取消");
                q.addProperty("status", c.str("status"));
                return Store.text(q, "id");
            }
            JsonObject q = c.fields();
            JsonObject u = st.user(me);
            for (String k : new String[]{"real_name", "sex", "icon"}) if (!q.has(k)) q.addProperty(k, Store.text(u, k));
            for (String k : new String[]{"age", "disease", "respondent", "respondent_icon", "respondent_name", "respondent_officed", "respondent_position"}) {
                if (!q.has(k)) q.addProperty(k, "");
            }
            if (!q.has("data")) q.add("data", new JsonArray());
            if (!q.has("url")) q.add("url", new JsonArray());
            q.addProperty("status", "1");
            return Store.text(st.save(me, QUESTIONS, q), "id");
        });
    }

    static int type(JsonObject o) {
        String t = Store.text(o, "type");
        return t.isEmpty() ? 0 : (int) Double.parseDouble(t);
    }

    /** When a paid order's consultation ends: a package after its month or year, else a day after payment. */
    static String endOf(JsonObject o) {
        java.time.LocalDateTime paid = java.time.LocalDateTime.parse(Store.text(o, "pay_datetime").replace(' ', 'T'));
        java.time.LocalDateTime end = type(o) != 1 ? paid.plusDays(1)
                : Store.text(o, "name").contains("年") ? paid.plusYears(1) : paid.plusMonths(1);
        return end.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static int status(JsonObject o) {
        String t = Store.text(o, "status");
        return t.isEmpty() ? 0 : (int) Double.parseDouble(t);
    }

    private static JsonObject mine(Store st, String me, String id) {
        JsonObject o = st.find(me, ORDERS, id);
        if (o == null) throw new Fail(UserRoutes.WRONG, "订单不存在");
        return o;
    }

    private static JsonObject doctorOf(StubServer s, String id) {
        JsonObject d = UserRoutes.doctor(s, id);
        if (d == null) throw new Fail(UserRoutes.WRONG, "医生不存在");
        return d;
    }

    /** An unpaid order with every field the order screens read. */
    private static JsonObject newOrder(String me, JsonObject d, int type, String name, String cost) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"evaluation", "begin_date", "end_date", "health_services", "patient_phone", "patient_sex",
                "patient_name", "patient_age", "refund_reason", "refund_pic", "refund_num", "refund_fee", "refund_time",
                "pay_datetime", "begin_time", "end_time"}) {
            o.addProperty(k, "");
        }
        o.addProperty("evaluation", "0");
        o.addProperty("user_id", me);
        o.addProperty("doctor_id", Store.text(d, "id"));
        o.addProperty("real_name", Store.text(d, "real_name"));
        o.addProperty("icon", Store.text(d, "icon"));
        o.addProperty("hospital", Store.text(d, "hospital"));
        o.addProperty("officed", Store.text(d, "officed"));
        o.addProperty("position", Store.text(d, "position"));
        o.addProperty("type", type);
        o.addProperty("status", 0);
        o.addProperty("name", name);
        o.addProperty("price_name", name);
        // Money with two decimals, as the order list shows it ("￥128.50").
        o.addProperty("actual_cost", String.format("%.2f", cost.isEmpty() ? 0 : Double.parseDouble(cost)));
        o.addProperty("order_num", String.valueOf(System.nanoTime()));
        o.add("url", new JsonArray());
        o.add("records", new JsonArray());
        return o;
    }

    /** The ordering patient's name and phone, as the order detail shows them. */
    private static void patient(Store st, String me, JsonObject o) {
        JsonObject u = st.user(me);
        o.addProperty("patient_phone", Store.text(u, "phone"));
        o.addProperty("patient_name", Store.text(u, "real_name"));
        o.addProperty("patient_sex", Store.text(u, "sex"));
    }

    private static String stars(JsonObject a) {
        double score;
        try {
            score = Double.parseDouble(Store.text(a, "score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        // The score is the sum of three 5-star ratings.
        int avg = (int) Math.round(score / 3);
        switch (avg) {
            case 5: return "非常满意";
            case 4: return "满意";
            case 3: return "一般";
            case 2: return "差";
            default: return "非常差";
        }
    }

    static double balance(Store st, String me) {
        JsonObject u = st.user(me);
        return u != null && u.has("health_fee") ? u.get("health_fee").getAsDouble() : 0;
    }

    private static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    /** Takes amount from the balance (1004004 when it is short) and keeps the bill. */
    private static void spend(Store st, String me, double amount, String remark) {
        synchronized (st) {
            double b = balance(st, me);
            if (amount > b) throw new Fail(LOW_BALANCE, "余额不足");
            st.user(me).addProperty("health_fee", b - amount);
        }
        bill(st, me, amount, remark, 2, "支出");
    }

    /** Keeps a bill: trade_type 1 income, 2 spending. */
    private static void bill(Store st, String me, double amount, String remark, int tradeType, String what) {
        JsonObject bill = new JsonObject();
        bill.addProperty("order_fee", money(amount));
        bill.addProperty("pay_fee", money(amount));
        bill.addProperty("remark", remark);
        bill.addProperty("trade_type", tradeType);
        bill.addProperty("transaction_type", what);
        bill.addProperty("currency_type", "健康金");
        st.save(me, BILLS, bill);
    }
}
