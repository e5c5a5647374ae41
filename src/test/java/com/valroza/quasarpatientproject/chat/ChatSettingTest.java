/*
 * Drives the chat settings screen, opened from a chat's title-bar menu, after doctor 20001 has
 * been made a friend through user/relation. Each action is a tap followed by a wait on the stub
 * server's state: pinning adds a chat_top record, clearing hides my messages, and deleting empties
 * my friends. The order matters, because the clear check starts by counting the one message that
 * openChat sent.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.post;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.activity.ChatSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** From the launcher (messages tab, the chat's row, its title bar's menu): a chat's settings pin it, clear its messages and delete the friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingTest {

    /** My messages that I still see. */
    private static long mine(StubServer server, String me) {
        return server.stored("", "im_message").stream().filter(m -> me.equals(String.valueOf(m.get("send_id")))
                && !String.valueOf(m.get("hidden")).contains(me)).count();
    }

    @Test
    public void pinClearAndDeleteFriend() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058039").getId();
        Map<String, Object> p = new HashMap<>();
        p.put("friend_id", "20001");
        p.put("status", "1");
        // A code of "0" from user/relation shows that the friend link exists before the chat
        // opens.
        assertEquals("0", post("user/relation", p));
        ChatActivity chat = ChatTestSupport.openChat("13900058039", "医生您好");
        chat.findViewById(R.id.toolbar_menu_img).performClick();
        // Under Robolectric the menu tap only records a start intent. The settings activity is
        // built from that intent so that it gets the chat's extras.
        Activity a = Robolectric.buildActivity(ChatSettingActivity.class, TestSupport.started(chat)).setup().get();
        // The name appears once the screen's own background load of the friend's details has
        // answered.
        waitFor(() -> findText(a.getWindow().getDecorView(), "王建国") != null);
        assertNotNull(findText(a.getWindow().getDecorView(), "王建国"));

        a.findViewById(R.id.top_msg).performClick();
        waitFor(() -> !server.stored(me, "chat_top").isEmpty());
        // The pinned record's send_to holds the doctor's id.
        assertEquals("20001", server.stored(me, "chat_top").get(0).get("send_to"));

        // The one message is the greeting that openChat sent.
        assertEquals(1, mine(server, me));
        a.findViewById(R.id.clear_msg_container).performClick();
        // Clearing asks for confirmation in a dialog; the latest dialog is the one just shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitFor(() -> mine(server, me) == 0);
        assertEquals(0, mine(server, me));

        a.findViewById(R.id.delete_friend_container).performClick();
        // Deleting the friend also asks for confirmation, and again the latest dialog is the new
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitFor(() -> server.stored(me, "friends").isEmpty());
        assertEquals(0, server.stored(me, "friends").size());
    }
}
