// Stand-in for the app's backend: BFR lab-test orders. The test packages ("bfr_tests": groups of
// items), the free-consultation count ("bfr_give_total"), the doctors and the lab's address come
// from the seed; the cart ("bfr_cart") and the orders ("bfr_order") are what the user made. A
// report sent to a doctor is a chat message to that doctor. Also the live-room questions that
// BFRInfoDialog lists ("room_problem", shared).
// Order status: 0 awaiting payment, 1 in progress, 2 done (reports), -1 cancelled, 3 deleted.
// Only a test's own call pays an order (markPaid), lets time pass (age), or issues an invoice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BfrRoutes {
    static final String CART = "bfr_cart";
    static final String ORDER = "bfr_order";
    static final String PROBLEM = "room_problem";

    private BfrRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // The groups with each item marked as in the user's cart or not.
        s.route("bfrtest/testData", c -> {
            String me = c.userId();
            JsonArray groups = s.seedList("bfr_tests");
            for (JsonElement g : groups) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject item = e.getAsJsonObject();
                    boolean in = inCart(st, me, Store.text(item, "subId"));
                    item.addProperty("has_add_cart", in);
                    item.addProperty("count", in ? 1 : 0);
                }
            }
            return groups;
        });

        // Each of the first bfr_give_total orders that are paid gives one free consultation.
        s.route("bfrtest/giveNum", c -> {
            int total = s.seed("bfr_give_total").isJsonPrimitive() ? s.seed("bfr_give_total").getAsInt() : 0;
            long paid = st.list(c.userId(), ORDER, o -> status(o) == 1 || status(o) == 2).size();
            JsonObject o = new JsonObject();
            o.addProperty("total", total);
            o.addProperty("remaining", Math.max(0, total - paid));
            return o;
        });

        s.route("bfrtest/addCar", c -> {
            String me = c.userId();
            JsonObject item = testItem(s, c.str("subId"));
            if (!inCart(st, me, Store.text(item, "subId"))) {
                item.addProperty("has_add_cart", true);
                item.addProperty("count", 1);
                st.save(me, CART, item);
            }
            return "";
        });

        s.route("bfrtest/delCar", c -> {
            String id = c.str("subId");
            st.remove(c.userId(), CART, o -> id.equals(Store.text(o, "subId")));
            return "";
        });

        s.route("bfrtest/getCar", c -> Call.array(st.list(c.userId(), CART, null)));

        // The patient's data for the order form: the user's record.
        s.route("bfrtest/getOrderAttribute", c -> {
            JsonObject u = st.user(c.userId());
            if (u == null) throw new Fail(UserRoutes.WRONG, "用户不存在");
            return u;
        });

        // Prices come from the seed, not from the app; the ordered items leave the cart.
        s.route("bfrtest/addBfrOrder", c -> {
            String me = c.userId();
            JsonElement items = c.json("items");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
                throw new Fail(UserRoutes.WRONG, "请选择检验项目");
            }
            if (c.str("doctor_id").isEmpty()) throw new Fail(UserRoutes.WRONG, "请选择主管医生");
            JsonArray ordered = new JsonArray();
            BigDecimal cost = BigDecimal.ZERO;
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = testItem(s, Store.text(e.getAsJsonObject(), "subId"));
                cost = cost.add(new BigDecimal(Store.text(item, "itemPrice")));
                ordered.add(item);
            }
            JsonObject order = c.fields();
            order.remove("id");
            order.add("items", ordered);
            order.addProperty("cost", cost.toPlainString());
            order.addProperty("realPay", cost.toPlainString());
            order.addProperty("status", 0);
            order.addProperty("type", 3);
            order.addProperty("order_num", "BFR" + System.currentTimeMillis() + st.nextId());
            order.addProperty("bfr_patientId", c.str("patient_id"));
            order.addProperty("user_id", me);
            order.addProperty("checkState", "0");
            order.addProperty("isgive", 0);
            order.add("report", new JsonArray());
            order.add("serves", s.seed("bfr_serves"));
            JsonElement patient = c.json("patient_info");
            JsonObject address = new JsonObject();
            if (patient != null && patient.isJsonObject()) {
                address.addProperty("name", Store.text(patient.getAsJsonObject(), "real_name"));
                address.addProperty("phone", Store.text(patient.getAsJsonObject(), "phone"));
                address.addProperty("adress", Store.text(patient.getAsJsonObject(), "address"));
            }
            address.addProperty("remark", "");
            order.add("address", address);
            JsonObject saved = st.save(me, ORDER, order);
            for (JsonElement e : ordered) {
                String sub = Store.text(e.getAsJsonObject(), "subId");
                st.remove(me, CART, o -> sub.equals(Store.text(o, "subId")));
            }
            return Store.text(saved, "id");
        });

        // Payment parameters for an order awaiting payment, within 15 minutes of its last change.
        s.route("bfrtest/payOrder", c -> {
            JsonObject o = order(st, c, c.str("order_id"));
            if (status(o) != 0) throw new Fail(UserRoutes.WRONG, "订单状态不可支付");
            if (System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(Store.text(o, "update_datetime")).getTime() > 15 * 60 * 1000L) {
                throw new Fail(UserRoutes.WRONG, "订单已超时");
            }
            JsonObject req = new JsonObject();
            req.addProperty("merOrderId", Store.text(o, "order_num"));
            req.addProperty("totalAmount", new BigDecimal(Store.text(o, "cost")).movePointRight(2).toBigInteger().toString());
            JsonObject pay = new JsonObject();
            pay.add("appPayRequest", req);
            pay.addProperty("errCode", "SUCCESS");
            pay.addProperty("merName", "检验中心");
            pay.addProperty("merOrderId", Store.text(o, "order_num"));
            pay.addProperty("mid", "");
            pay.addProperty("tid", "");
            pay.addProperty("targetSys", "Alipay");
            pay.addProperty("responseTimestamp", Store.now());
            pay.addProperty("totalAmount", Store.text(req, "totalAmount"));
            return pay;
        });

        // type 0 all, 1 awaiting payment, 2 in progress, 3 done; deleted orders never; newest first.
        s.route("bfrtest/getBfrOrders", c -> {
            int type = c.num("type", 0);
            List<JsonObject> l = new ArrayList<>(st.list(c.userId(), ORDER,
                    o -> status(o) != 3 && (type == 0 || status(o) == type - 1)));
            Collections.reverse(l);
            return StubServer.page(l, c);
        });

        s.route("bfrtest/getBfrOrder", c -> order(st, c, c.str("id")));

        // Cancel (-1) an order awaiting payment, delete (3) one that is over, or set its courier number.
        s.route("bfrtest/putBfrOrder", c -> {
            JsonObject o = order(st, c, c.str("id"));
            if (c.has("status")) {
                String to = c.str("status");
                int now = status(o);
                if ("-1".equals(to) && now != 0) throw new Fail(UserRoutes.WRONG, "订单不可取消");
                if ("3".equals(to) && now != 2 && now != -1) throw new Fail(UserRoutes.WRONG, "订单不可删除");
                if (!"-1".equals(to) && !"3".equals(to)) throw new Fail(UserRoutes.WRONG, "状态错误");
                o.addProperty("status", Integer.parseInt(to));
            }
            if (c.has("logistics")) o.addProperty("logistics", c.str("logistics"));
            o.addProperty("update_datetime", Store.now());
            return "";
        });

        // The URL of a report file of one of the user's orders.
        s.route("bfrtest/downloadReport", c -> {
            String id = c.str("id");
            for (JsonObject o : st.list(c.userId(), ORDER, null)) {
                for (JsonElement r : o.getAsJsonArray("report")) {
                    if (id.equals(Store.text(r.getAsJsonObject(), "id"))) return Store.text(r.getAsJsonObject(), "url");
                }
            }
            throw new Fail(UserRoutes.WRONG, "报告不存在");
        });

        s.route("bfrtest/downloadInvoke", c -> {
            String num = c.str("order_num");
            for (JsonObject o : st.list(c.userId(), ORDER, x -> num.equals(Store.text(x, "order_num")))) {
                if ("1".equals(Store.text(o, "checkState")) && o.has("invoice")) return Store.text(o, "invoice");
            }
            throw new Fail(UserRoutes.WRONG, "发票暂未开具");
        });

        // The report goes to each doctor named (comma-separated ids) as a chat message of type
        // "bfrReprot" carrying the order id and its report files.
        s.route("im/sendBfrReport", c -> {
            String me = c.userId();
            JsonObject o = order(st, c, c.str("order_id"));
            if (o.getAsJsonArray("report").size() == 0) throw new Fail(UserRoutes.WRONG, "报告未生成");
            JsonObject content = new JsonObject();
            content.addProperty("order_id", Store.text(o, "id"));
            content.add("report", o.get("report"));
            for (String doctor : c.str("submitDoctors").split(",")) {
                if (doctor.trim().isEmpty()) continue;
                JsonObject to = ChatRoutes.person(s, doctor.trim());
                if (to == null) throw new Fail(UserRoutes.WRONG, "医生不存在");
                JsonObject m = new JsonObject();
                m.addProperty("send_id", me);
                m.addProperty("receive_id", doctor.trim());
                m.addProperty("send_name", Store.text(st.user(me), "real_name"));
                m.addProperty("send_icon", Store.text(st.user(me), "icon"));
                m.addProperty("receive_name", Store.text(to, "real_name"));
                m.addProperty("message_type", "bfrReprot");
                m.addProperty("message", "[博富瑞化验单]");
                m.addProperty("json_message_content", content.toString());
                m.addProperty("send_datetime", Store.now());
                m.addProperty("status", "1");
                m.addProperty("read", "0");
                m.add("hidden", new JsonArray());
                ChatSocket.push(s, doctor.trim(), st.save(ChatRoutes.SHARED, ChatRoutes.MESSAGE, m));
            }
            return "";
        });

        // A live room's questions (BFRInfoDialog), shared by all users of the room. type: "0"/"1"
        // all (viewer/anchor), "3" the user's own, "2" those the user answered; str filters the text.
        s.route("room/getProblems", c -> {
            String me = c.userId(), room = c.str("roomId"), type = c.str("type"), str = c.str("str");
            return Call.array(st.list("", PROBLEM, o -> room.equals(Store.text(o, "roomId"))
                    && (!"3".equals(type) || me.equals(Store.text(o, "user_id")))
                    && (!"2".equals(type) || me.equals(Store.text(o, "answer_user_id")))
                    && Store.text(o, "content").contains(str)));
        });

        s.route("room/addProblem", c -> {
            if (c.str("content").trim().isEmpty()) throw new Fail(UserRoutes.WRONG, "请输入问题");
            JsonObject o = new JsonObject();
            o.addProperty("roomId", c.str("roomId"));
            o.addProperty("type", c.str("type"));
            o.addProperty("content", c.str("content"));
            o.addProperty("user_id", c.userId());
            o.addProperty("status", "0");
            return st.save("", PROBLEM, o);
        });

        // The doctors one may name on an order, by name or hospital.
        s.route("user/getDoctorListOrder", c -> {
            String str = c.str("str");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.seedList("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (str.isEmpty() || Store.text(d, "real_name").contains(str) || Store.text(d, "hospital").contains(str)) l.add(d);
            }
            return StubServer.page(l, c);
        });
    }

    /**
     * The lab's side, which the app cannot do (a test's own call): the order is done and its
     * report (a PDF) is ready; answers the report's URL.
     */
    public static String labReport(StubServer s, String userId, String orderId, byte[] pdf) {
        JsonObject o = s.store.find(userId, ORDER, orderId);
        String id = s.store.nextId();
        JsonObject report = new JsonObject();
        report.addProperty("id", id);
        report.addProperty("url", s.saveFile("bfr/" + orderId + "/" + id + ".pdf", pdf));
        synchronized (s.store) {
            o.addProperty("status", 2);
            o.getAsJsonArray("report").add(report);
        }
        return Store.text(report, "url");
    }

    /** Test hook: the payment of the user's order went through (the payment stand-ins never pay). */
    public static void markPaid(StubServer s, String userId, String orderId) {
        JsonObject o = s.store.find(userId, ORDER, orderId);
        synchronized (s.store) {
            o.addProperty("status", 1);
            o.addProperty("update_datetime", Store.now());
        }
    }

    /** Test hook: the order was last changed the given minutes ago (time passing). */
    public static void age(StubServer s, String userId, String orderId, int minutes) {
        JsonObject o = s.store.find(userId, ORDER, orderId);
        String then = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - minutes * 60 * 1000L));
        synchronized (s.store) {
            o.addProperty("update_datetime", then);
        }
    }

    /** Test hook, the lab's side: the order's invoice (a PDF) is issued; answers its URL. */
    public static String invoice(StubServer s, String userId, String orderId, byte[] pdf) {
        JsonObject o = s.store.find(userId, ORDER, orderId);
        String url = s.saveFile("bfr/" + orderId + "/invoice.pdf", pdf);
        synchronized (s.store) {
            o.addProperty("checkState", "1");
            o.addProperty("invoice", url);
        }
        return url;
    }

    private static int status(JsonObject o) {
        String t = Store.text(o, "status");
        return t.isEmpty() ? 0 : Integer.parseInt(t);
    }

    private static boolean inCart(Store st, String me, String subId) {
        return !st.list(me, CART, o -> subId.equals(Store.text(o, "subId"))).isEmpty();
    }

    private static JsonObject testItem(StubServer s, String subId) {
        for (JsonElement g : s.seedList("bfr_tests")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                if (subId.equals(Store.text(e.getAsJsonObject(), "subId"))) return e.getAsJsonObject();
            }
        }
        throw new Fail(UserRoutes.WRONG, "检验项目不存在");
    }

    private static JsonObject order(Store st, Call c, String id) {
        JsonObject o = st.find(c.userId(), ORDER, id);
        if (o == null || status(o) == 3) throw new Fail(UserRoutes.WRONG, "订单不存在");
        return o;
    }
}
