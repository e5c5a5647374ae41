/*
 * Runs one chat scenario against the stub server: it posts a consultation order, marks it paid,
 * stores a call-time proposal for tomorrow at 10:30, and then opens the chat screen. It waits for
 * the proposal bubble and the remaining-time label, taps the bubble's confirm control and accepts
 * the dialog. It then checks three results: the confirmation bubble, the time stored on the order,
 * and a setCallTime message sent by me. Each seeding step needs the one before it, because the
 * order id only exists after the post.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.shown;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import stubserver.ConsultRoutes;
import stubserver.StubServer;

/**
 * From the launcher (messages tab, the chat's row): in the chat of a running consultation (its time counting down), the doctor's proposed
 * call time is confirmed; the doctor is told and the order keeps the time.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneTimeTest {

    @Test
    public void theDoctorsCallTimeIsConfirmed() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058037").getId();
        Map<String, Object> order = new HashMap<>();
        order.put("doctor_id", "20001");
        order.put("actual_cost", "50");
        order.put("disease", "术后肌酐升高");
        // A reply of "0" means the order was created; only then does consult_order hold the row
        // whose id is read next, at index 0 for this login.
        assertEquals("0", ChatTestSupport.post("order/addSingle", order));
        String orderId = String.valueOf(server.stored(me, "consult_order").get(0).get("id"));
        ConsultRoutes.markPaid(server, me, orderId);
        // LocalDate prints as yyyy-MM-dd, so this is tomorrow's date in that form plus " 10:30";
        // the same string must come back as the order's call_time at the end.
        String callTime = LocalDate.now().plusDays(1) + " 10:30";
        ConsultRoutes.proposeCallTime(server, me, orderId, callTime);

        Activity a = ChatTestSupport.openChat("13900058037", "医生您好");
        View root = a.findViewById(R.id.chat_list);
        // The chat list fills asynchronously, so the test polls instead of asserting at once.
        waitFor(() -> shown(root, "请确认"));
        TextView left = a.findViewById(R.id.tv_show_time);
        waitFor(() -> left.getText().toString().contains("剩余咨询时长"));
        assertTrue(left.getText().toString().contains("剩余咨询时长"));

        // The confirm control sits beside the text inside the same bubble, so the search goes up
        // to the text's parent and looks there by id.
        assertTrue(shown(root, "请确认"));
        ((View) findText(root, "请确认").getParent()).findViewById(R.id.other_msg_sjz).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows the relative day and the time separated by a tab, while the bubble at
        // the end uses a space.
        assertEquals("明天\t10:30", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> shown(root, "已确认通话时间：明天 10:30"));

        assertTrue(shown(root, "已确认通话时间：明天 10:30"));
        assertEquals(callTime, server.stored(me, "consult_order").get(0).get("call_time"));
        // At least one stored message must have me as sender and setCallTime as its type.
        assertTrue(server.stored("", "im_message").stream().anyMatch(m -> me.equals(m.get("send_id"))
                && "setCallTime".equals(m.get("message_type"))));
    }
}
