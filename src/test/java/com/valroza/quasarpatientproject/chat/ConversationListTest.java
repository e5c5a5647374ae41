/*
 * Tests the messages tab of MainActivity: the chat list with names and last messages, pinning from
 * a row's long-press menu, and the unread count on the tab's badge. Conversations are created
 * through the app's client before launch, so the tab's first load already holds them. Checks read
 * rows after a manual layout, plus the stub server's per-user records.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.post;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.LauncherTest;

import com.allaria.transplant.ui.activity.MainActivity;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import java.util.HashMap;
import java.util.Map;


/** From the launcher: the messages tab lists my chats with their last message, and a chat opens from it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void myChatIsListedAndOpens() throws Exception {
        // messagesTab sends this text to doctor 20001 and waits until it shows as the row's last
        // message.
        MainActivity main = ChatTestSupport.messagesTab("13900058031", "复查结果出来了");
        // The doctor's name is found inside the row's title text.
        assertNotNull(findText(main.getWindow().getDecorView(), "王建国"));

        main.findViewById(R.id.item_container).performClick();
        // The tap records rather than starts the activity; started returns that intent.
        Intent started = TestSupport.started(main);
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        // MESSAGE_ID carries the other party's id to the chat screen.
        assertEquals("20001", started.getStringExtra("MESSAGE_ID"));
    }

    /** The names of the listed chats, top first. */
    private static List<String> names(RecyclerView list) {
        // Measuring with 0, 0 passes UNSPECIFIED specs, so the list takes the size of its content;
        // layout then binds the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's message_name view holds the other party's display name.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.message_name)).getText().toString());
        }
        return names;
    }

    /** The pin, from the launcher: a pinned chat heads the list, above a newer one. */
    @Test
    public void pinnedChatComesFirst() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058032").getId();
        // Doctor 20002 is written to last, so his chat is the newer one.
        for (String doctor : new String[]{"20001", "20002"}) {
            Map<String, Object> msg = new HashMap<>();
            msg.put("receive_id", doctor);
            msg.put("message_type", "message");
            msg.put("message", "医生好" + doctor);
            post("im/send", msg);
        }
        MainActivity main = TestSupport.launch("13900058032");
        LauncherTest.Companion.tab(main, 1);
        RecyclerView list = main.findViewById(R.id.message_list);
        waitFor(() -> names(list).size() == 2);
        // Without a pin, the newer chat, with doctor 20002, comes first.
        assertEquals(Arrays.asList("李芳教授", "王建国教授"), names(list));

        // Long-press 王建国's chat and pin it.
        list.getChildAt(1).findViewById(R.id.item_container).performLongClick();
        // The long press opens a popup whose content view holds the menu entries.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        findText(menu, "置顶聊天").performClick();
        // The order changes once the pin is saved and the list reloads.
        waitFor(() -> names(list).get(0).equals("王建国教授"));
        assertEquals(Arrays.asList("王建国教授", "李芳教授"), names(list));
        // The pin is also stored on the server, with the doctor's id in send_to.
        assertEquals("20001", server.stored(me, "chat_top").get(0).get("send_to"));
    }

    /** Two messages another user writes to me, unread: the messages tab's badge shows 2 at the start. */
    @Test
    public void unreadMessagesShowOnTheTabBadge() throws Exception {
        String me = TestSupport.login("13900059191").getId();
        TestSupport.login("13900059192");
        for (String text : new String[]{"明天复查吗", "记得空腹"}) {
            Map<String, Object> msg = new HashMap<>();
            msg.put("receive_id", me);
            msg.put("message_type", "message");
            msg.put("message", text);
            // Both messages go to me, and they stay unread because no chat is opened.
            ChatTestSupport.post("im/send", msg);
        }
        // Launching logs me in again, so the badge counts the messages addressed to me.
        MainActivity main = TestSupport.launch("13900059191");
        // getMsgView(1) is the badge of tab 1, the messages tab.
        MsgView badge = main.<CommonTabLayout>findViewById(R.id.tab_layout).getMsgView(1);
        ChatTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }
}
