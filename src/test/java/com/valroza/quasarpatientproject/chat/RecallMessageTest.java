/*
 * Sends a text in a paid consultation and then recalls it. The test finds the sent bubble,
 * long-presses up the view tree until a popup menu opens, picks the recall entry, confirms, and
 * waits for the text to leave the list. It then finds the row in the server's im_message store by
 * sender and text and checks that its status is "2".
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.shown;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** From the launcher (messages tab, the chat's row; a paid consultation): a message I just sent is recalled from its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class RecallMessageTest {

    @Test
    public void aFreshMessageIsRecalled() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058033").getId();
        ChatTestSupport.paidConsultation(server, me);
        Activity a = ChatTestSupport.openChat("13900058033", "医生您好");
        ((EditText) a.findViewById(R.id.input_content1)).setText("发错了的一句话");
        // The send click needs the text already set in the input field, so setText comes first.
        a.findViewById(R.id.btn_send).performClick();
        View root = a.findViewById(R.id.chat_list);
        waitFor(() -> shown(root, "发错了的一句话"));

        shown(root, "发错了的一句话");
        View v = findText(root, "发错了的一句话");
        // the bubble's long press leaves the event unconsumed, so climb until the menu opens
        PopupWindow menu = null;
        // Starting at the text view, each ancestor up to the list root is long-pressed until a
        // popup exists; if the root is reached first, menu stays null and the next line throws.
        for (; menu == null && v != root; v = (View) v.getParent()) {
            v.performLongClick();
            // getLatestPopupWindow gives the most recently shown popup, which stays null until
            // some view opens one.
            menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        findText(menu.getContentView(), "撤回").performClick();
        // Recalling asks for confirmation; the dialog's delete button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        waitFor(() -> !shown(root, "发错了的一句话"));

        assertFalse(shown(root, "发错了的一句话"));
        List<Map<String, Object>> all = server.stored("", "im_message");
        // findFirst().get() throws when no row has both my id and this text, so a missing row
        // fails here.
        Map<String, Object> m = all.stream().filter(x -> me.equals(x.get("send_id")) && "发错了的一句话".equals(x.get("message"))).findFirst().get();
        assertEquals("2", m.get("status"));
    }
}
