/*
 * Checks forwarding a friend's name card. ForwardFriendsActivity is opened with extras naming chat
 * 20002 as the target, a friend's row is picked and confirmed in a dialog, and the screen finishes
 * after sending. The card is read back as the last stored im_message.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ForwardFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A friend's card is forwarded into the chat the screen was opened from. */
@RunWith(RobolectricTestRunner.class)
public class ForwardCardTest {

    @Test
    public void aFriendsCardIsSentToTheChat() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login("13900000054");
        ChatTestSupport.post("user/getNewFriends", new HashMap<>());
        Map<String, Object> pass = new HashMap<>();
        pass.put("friend_id", "20001");
        pass.put("status", "1");
        // Passing doctor 20001's request makes him a friend, so he is listed on the forward
        // screen.
        assertEquals("0", ChatTestSupport.post("user/relation", pass));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForwardFriendsActivity.class);
        intent.putExtra("type", "1");
        // id names the chat the card goes to; the stored card's receive_id is checked against it.
        intent.putExtra("id", "20002");
        intent.putExtra("forward_type", "1");
        Activity a = Robolectric.buildActivity(ForwardFriendsActivity.class, intent).setup().get();
        // The friend list loads in the background; the doctor's name shows once it answers.
        waitFor(() -> findText(a.getWindow().getDecorView(), "王建国") != null);

        ((android.view.View) findText(a.getWindow().getDecorView(), "王建国").getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the dialog sends the card.
        dialog.findViewById(R.id.btn_sure).performClick();
        // The screen finishing marks that the send went out.
        waitFor(a::isFinishing);

        assertTrue(a.isFinishing());
        List<Map<String, Object>> messages = server.stored("", "im_message");
        Map<String, Object> card = messages.get(messages.size() - 1);
        assertEquals("nameCard", card.get("message_type"));
        assertEquals("20002", card.get("receive_id"));
        // The card's JSON content carries the forwarded friend's id, 20001.
        assertTrue(String.valueOf(card.get("json_message_content")).contains("20001"));
    }
}
