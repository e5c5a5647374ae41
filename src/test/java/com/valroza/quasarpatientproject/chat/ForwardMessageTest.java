/*
 * Checks forwarding a chat message. The test opens the chat with doctor 20001, long-presses the
 * bubble of the message openChat sent, and picks forward. On the recent chats screen that opens,
 * it chooses the chat and confirms. The forwarded copy is read back as the last stored im_message,
 * sent by me.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.activity.RecentChatActivity;
import com.valroza.quasarpatientproject.bean.ForwardBean;
import com.valroza.utils.db.table.MsgContent;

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

/** From the launcher (messages tab, the chat's row, a bubble's long-press menu): a chat message is forwarded to one of my recent chats. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageTest {

    @Test
    public void aMessageIsForwardedToARecentChat() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058034").getId();
        ChatActivity chat = ChatTestSupport.openChat("13900058034", "今天的化验结果");
        // The pressed bubble holds the greeting that openChat sent.
        PopupWindow menu = ChatTestSupport.longPress(chat.findViewById(R.id.chat_list), "今天的化验结果");
        findText(menu.getContentView(), "转发").performClick();
        // Built from the intent that the forward entry recorded, so the screen gets the message to
        // forward.
        Activity a = Robolectric.buildActivity(RecentChatActivity.class, TestSupport.started(chat)).setup().get();
        waitFor(() -> findText(a.getWindow().getDecorView(), "王建国") != null);

        // The first row is the only recent chat, the one with doctor 20001.
        a.findViewById(R.id.item_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(a::isFinishing);

        assertTrue(a.isFinishing());
        List<Map<String, Object>> messages = server.stored("", "im_message");
        Map<String, Object> sent = messages.get(messages.size() - 1);
        assertEquals("今天的化验结果", sent.get("message"));
        assertEquals(me, sent.get("send_id"));
        // The copy goes back into that same chat, because it is my only recent chat. Being the
        // last stored record, it is the new copy and not the greeting.
        assertEquals("20001", sent.get("receive_id"));
    }
}
