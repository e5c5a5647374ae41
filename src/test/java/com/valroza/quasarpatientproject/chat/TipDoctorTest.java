/*
 * Follows one tipping scenario through three stages on a single chat activity controller. With no
 * consultation, the bottom panel has no gift item and the ended-consultation dialog shows. After
 * an order is posted and marked paid, and the activity is cycled from pause to resume, the gift
 * dialog opens and a tip fails for lack of balance. The top-up then goes through to the payment
 * choice, which ends in a cancel toast and an unpaid second order. Once that order is marked paid,
 * the same tip succeeds, shows in the chat and leaves a health_fee of 5.0.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.shown;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.ConsultRoutes;
import stubserver.StubServer;

/**
 * From the launcher (messages tab, the chat's row): the gift button opens only in a running consultation; a tip with no health money is
 * refused, its top-up reaches the payment, which the stand-in leaves unpaid; once paid, the tip
 * goes to the doctor and shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class TipDoctorTest {

    /** Lets the bottom panel's delayed build and the click guard's interval pass. */
    private static void later() throws InterruptedException {
        // Thread.sleep lets wall-clock time pass, while idleFor runs main-looper tasks posted up
        // to 600 ms ahead; waits measured either way are covered.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }


    private static String toast() {
        // This works only if the latest toast's view is a TextView; with no toast yet,
        // getLatestToast gives null, which is why the first wait checks for null.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Waiting before the click lets the panel be built; waiting after lets the click's delayed
     * work run before callers look for gift items.
     */
    private static void openGifts(ChatActivity a) throws InterruptedException {
        later();
        a.findViewById(R.id.other_files_icon).performClick();
        later();
    }

    @Test
    public void aTipNeedsAConsultationAndHealthMoney() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058038").getId();
        ActivityController<ChatActivity> c = ChatTestSupport.chatController("13900058038", "医生您好");
        ChatActivity a = c.get();
        // The first dialog appears asynchronously after the screen opens, and the no-consultation
        // check below reads it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // no consultation: the panel stays shut and the ended-consultation offer shows again
        openGifts(a);
        // A null item_btn_gift shows the panel never opened.
        assertNull(a.findViewById(R.id.item_btn_gift));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本次咨询已结束"));

        // a consultation bought over the app's client and paid by the test's own call
        Map<String, Object> order = new HashMap<>();
        order.put("doctor_id", "20001");
        order.put("actual_cost", "50");
        assertEquals("0", ChatTestSupport.post("order/addSingle", order));
        ConsultRoutes.markPaid(server, me, String.valueOf(server.stored(me, "consult_order").get(0).get("id")));
        // Cycling the lifecycle runs restart, start and resume again, so the screen can read the
        // now-paid consultation without a new activity.
        c.pause().stop().restart().start().resume();
        waitFor(a::isChat);
        openGifts(a);
        a.findViewById(R.id.item_btn_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertEquals("充值 >", ((TextView) gifts.findViewById(R.id.tv_charge)).getText().toString());
        RecyclerView grid = gifts.findViewById(R.id.rv_dashang);
        // Like any RecyclerView, the grid creates item views only after measure and layout; a
        // 1080x800 box is enough for child 0, the first gift.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 800);
        grid.getChildAt(0).performClick();
        gifts.findViewById(R.id.tv_dashang).performClick();
        // The toast is posted asynchronously, so the text is polled until it reads "余额不足".
        waitFor(() -> ShadowToast.getLatestToast() != null && "余额不足".equals(toast()));
        assertEquals("余额不足", toast());

        // the top-up reaches the payment, which answers unpaid
        gifts.findViewById(R.id.tv_charge).performClick();
        // The money-pay button leads to another dialog holding rl_alipay, which may appear only
        // after a delay, hence the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_money_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rl_alipay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_alipay).performClick();
        waitFor(() -> "取消支付".equals(toast()));
        assertEquals("取消支付", toast());
        // The top-up is the user's second consult_order, at index 1 after the consultation; status
        // 0 means it is still unpaid.
        Map<String, Object> topUp = server.stored(me, "consult_order").get(1);
        assertEquals(0, ((Number) topUp.get("status")).intValue());
        // The payment request must have reached pay/addpay even though the order stayed unpaid.
        assertTrue(server.calls().contains("pay/addpay"));

        // paid by the test's own call, the tip goes through
        ConsultRoutes.markPaid(server, me, String.valueOf(topUp.get("id")));
        // The click guard's interval must pass before the tip button accepts a second tap.
        later();
        gifts.findViewById(R.id.tv_dashang).performClick();
        View list = a.findViewById(R.id.chat_list);
        waitFor(() -> shown(list, "打赏给王建国医生鲜花"));
        assertTrue(shown(list, "打赏给王建国医生鲜花"));
        waitFor(() -> "打赏成功".equals(toast()));
        assertEquals("打赏成功", toast());
        // The balance left after the tip is compared as a double within 0.001.
        assertEquals(5.0, ((Number) server.user(me).get("health_fee")).doubleValue(), 0.001);
    }
}
