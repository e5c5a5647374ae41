/*
 * Tests message search in two stages. Searching across all chats lists the matching chat. Tapping
 * that row starts the one-chat search with the chat's `MESSAGE_ID`. Tapping a match there opens
 * the chat at the page holding that message. Each next screen is built by hand from the intent
 * Robolectric recorded. The second message is sent so that the one-chat search has a message it
 * must leave out.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.post;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.common.ui.IDVerifyDialogActivity;
import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.activity.ChatSearchActivity;
import com.valroza.quasarpatientproject.activity.ChatSearchBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** From the launcher (messages tab, its search bar): a word found over all chats leads to the chat's matches, and a match opens the chat at its page. */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest {

    /**
     * A `RecyclerView` creates no child views until it is measured and laid out. The layout size
     * just has to be large enough for the first row to exist before it is clicked.
     */
    private static void firstRow(Activity a) {
        RecyclerView list = a.findViewById(R.id.search_chat_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
    }

    @Test
    public void searchOverChatsThenInOneChat() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058040").getId();
        MainActivity main = ChatTestSupport.messagesTab("13900058040", "肾功能复查结果");
        Map<String, Object> p = new HashMap<>();
        p.put("receive_id", "20001");
        p.put("message", "谢谢医生");
        p.put("message_type", "text");
        // This message does not contain the search word, so the one-chat results below must leave
        // it out.
        assertEquals("0", post("im/send", p));

        main.findViewById(R.id.search_container).performClick();
        Activity all = Robolectric.buildActivity(ChatSearchBaseActivity.class, TestSupport.started(main)).setup().get();
        EditText input = all.findViewById(R.id.search_input);
        input.setText("肾功能");
        // Fires the keyboard's search action, which is what starts the search on this screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> findText(all.findViewById(R.id.search_chat_list), "王建国") != null);
        assertNotNull(findText(all.findViewById(R.id.search_chat_list), "王建国"));
        firstRow(all);
        Intent one = shadowOf(all).getNextStartedActivity();
        assertEquals(ChatSearchActivity.class.getName(), one.getComponent().getClassName());
        // The chat row should carry the same id the message was sent to.
        assertEquals("20001", one.getStringExtra("MESSAGE_ID"));

        Activity chat = Robolectric.buildActivity(ChatSearchActivity.class, one).setup().get();
        waitFor(() -> findText(chat.findViewById(R.id.search_chat_list), "复查结果") != null);
        assertNotNull(findText(chat.findViewById(R.id.search_chat_list), "复查结果"));
        // Only matching messages are listed, so the message without the search word must be
        // absent.
        assertNull(findText(chat.findViewById(R.id.search_chat_list), "谢谢医生"));
        firstRow(chat);
        // The Me tab's first identity prompt of a run may be started meanwhile; the chat's screen is waited for.
        waitFor(() -> {
            Intent next = shadowOf(chat).peekNextStartedActivity();
            if (next != null && IDVerifyDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                shadowOf(chat).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // A missing extra would read as 0, so 1 shows the page was actually passed.
        assertEquals(1, open.getIntExtra("page_num", 0));
        assertEquals(server.stored("", "im_message").stream().filter(m -> me.equals(m.get("send_id"))
                && String.valueOf(m.get("message")).startsWith("肾功能")).findFirst().get().get("id"), open.getStringExtra("INTENT_CHAT_ID"));
    }
}
