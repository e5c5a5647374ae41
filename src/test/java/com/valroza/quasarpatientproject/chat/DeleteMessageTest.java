/*
 * Checks deleting a received message from its bubble's long-press menu. The row leaves the chat
 * list at once, and the server later marks the stored message hidden for me but not for the
 * sender. The chat is opened directly by intent, with the sender's id as MESSAGE_ID, rather than
 * through the launcher. The chat reloads its rows after opening, so the test lets the screen
 * settle before opening the menu.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.shown;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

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

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** A message I received is deleted from its long-press menu, for me only. */
@RunWith(RobolectricTestRunner.class)
public class DeleteMessageTest {

    private static Map<String, Object> stored(StubServer server) {
        // Finds the message by its text. get() throws if the text is not stored, which fails the
        // test.
        return server.stored("", "im_message").stream()
                .filter(x -> "这条消息请删掉".equals(x.get("message"))).findFirst().get();
    }

    @Test
    public void aReceivedMessageIsDeletedForMe() throws Exception {
        StubServer server = TestSupport.server();
        // The first login fixes my id; this second login makes the friend the sender of the post
        // below.
        String meId = TestSupport.login("13900000066").getId();
        // a fellow patient writes to me, then I log in again
        String friend = TestSupport.login("13900000065").getId();
        Map<String, Object> msg = new HashMap<>();
        msg.put("receive_id", meId);
        msg.put("message_type", "message");
        msg.put("message", "这条消息请删掉");
        ChatTestSupport.post("im/send", msg);
        // Logs me back in so that the chat screen loads as me.
        TestSupport.login("13900000066");
        // Every source the media player opens is given 1000 ms of duration and no preparation
        // delay, so players the screen creates have media info to use.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("MESSAGE_ID", friend);
        intent.putExtra("MESSAGE_NAME", "病友");
        intent.putExtra("intentType", "2");
        Activity a = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View root = a.findViewById(R.id.chat_list);
        // Waits until the message row is laid out and shows the text.
        waitFor(() -> shown(root, "这条消息请删掉"));
        // as a person would, let the screen settle: a second load (a message event heard on
        // opening) replaces the rows, and a menu opened on a replaced row deletes nothing
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        // longPress looks the row up again on each attempt, so it presses the current row.
        PopupWindow menu = ChatTestSupport.longPress(root, "这条消息请删掉");
        findText(menu.getContentView(), "删除").performClick();
        // The delete is confirmed in a dialog; the latest dialog is the one the menu opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        waitFor(() -> !shown(root, "这条消息请删掉"));

        assertFalse(shown(root, "这条消息请删掉"));
        // the list drops the row before the server has answered
        waitFor(() -> String.valueOf(stored(server).get("hidden")).contains(meId));
        Map<String, Object> m = stored(server);
        assertTrue(String.valueOf(m.get("hidden")).contains(meId));
        // Only my id is in hidden, so the sender still sees the message.
        assertFalse(String.valueOf(m.get("hidden")).contains(friend));
    }
}
