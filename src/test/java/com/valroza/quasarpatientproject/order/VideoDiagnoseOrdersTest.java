/*
 * Robolectric tests of the video-diagnosis order flow. The first test posts an order the way the
 * app does and polls the stub server until it is stored. It then opens the order list and polls
 * until a row is laid out, checking its status text, doctor line and the stored pay_status. The
 * second test sets the static WeChat result code before launching the payment screen and expects
 * that screen to start the order list.
 */
package com.valroza.quasarpatientproject.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.allaria.transplant.wxapi.WXPayEntryActivity;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.PayVideoDignoseActivity;
import com.valroza.quasarpatientproject.activity.UserOrderActivity;
import com.valroza.quasarpatientproject.http.HttpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** The older video-diagnosis orders; an unpaid order shows under 待支付 with its doctor. */
@RunWith(RobolectricTestRunner.class)
public class VideoDiagnoseOrdersTest {

    @Test
    public void anUnpaidOrderIsListedUnderToPay() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13900009401").getId();
        // An order as the app posts it to videodiagnoseorder/order.
        Map<String, Object> order = new HashMap<>();
        order.put("doctor_id", "20001");
        order.put("type", "0");
        order.put("amount", "50");
        Map<String, Object> body = new HashMap<>();
        body.put("videoDiagnoseOrder", order);
        // The callback is empty; completion is detected by polling the stored collection below.
        HttpModel.requestData("https://order-api.example/videodiagnoseorder/order", body, (data, code) -> { });
        // Polls at most 100 times, 50 ms apart (about 5 s), running the main looper each round so
        // the request's response is handled.
        for (int i = 0; i < 100 && server.stored(userId, "video_diagnose_order").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // visible() attaches the activity's window so the list can be laid out.
        UserOrderActivity screen = Robolectric.buildActivity(UserOrderActivity.class).setup().visible().get();
        RecyclerView list = null;
        // Uses the same 100 × 50 ms budget. The list is measured and laid out again each round,
        // because rows appear only after the order loads. The loop stops as soon as a row's
        // tv_status exists.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = screen.findViewById(R.id.rv_order);
            if (list != null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 2000);
                if (list.findViewById(R.id.tv_status) != null) break;
            }
            Thread.sleep(50);
        }
        assertEquals("待支付", ((TextView) list.findViewById(R.id.tv_status)).getText().toString());
        // The doctor line joins the seeded name of doctor 20001 with the title in brackets.
        assertEquals("王建国(主任医师)", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        // A pay_status of "0" is the stored state that the screen shows as 待支付.
        assertEquals("0", server.stored(userId, "video_diagnose_order").get(0).get("pay_status"));
    }

    @Test
    public void aWeChatPaymentResultOpensTheOrders() throws Exception {
        TestSupport.login("13900009402");
        WXPayEntryActivity.wxPayResultCode = 0; // WeChat answered paid while the screen was away
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayVideoDignoseActivity.class)
                .putExtra("doctor_id", "20001").putExtra("order_id", "1").putExtra("price", "5000");
        PayVideoDignoseActivity screen = Robolectric.buildActivity(PayVideoDignoseActivity.class, intent).setup().get();
        // The payment screen opens the order list at once from the preset result, with no tap
        // needed.
        assertEquals(UserOrderActivity.class.getName(), TestSupport.started(screen).getComponent().getClassName());
    }
}
