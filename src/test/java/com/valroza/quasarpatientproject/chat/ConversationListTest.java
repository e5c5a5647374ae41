package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.allaria.transplant.ui.activity.MainActivity;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;


/** Job 31, from the launcher: the messages tab lists my chats with their last message, and a chat opens from it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void myChatIsListedAndOpens() throws Exception {
        MainActivity main = ChatTestSupport.messagesTab("13900058031", "复查结果出来了");
        assertNotNull(findText(main.getWindow().getDecorView(), "王建国"));

        main.findViewById(R.id.item_container).performClick();
        Intent started = TestSupport.started(main);
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("20001", started.getStringExtra("MESSAGE_ID"));
    }

    /** Two messages another user writes to me, unread: the messages tab's badge shows 2 at the start. */
    @Test
    public void unreadMessagesShowOnTheTabBadge() throws Exception {
        String me = TestSupport.login("13900058032").getId();
        TestSupport.login("13900058033");
        for (String text : new String[]{"明天复查吗", "记得空腹"}) {
            Map<String, Object> msg = new HashMap<>();
            msg.put("receive_id", me);
            msg.put("message_type", "message");
            msg.put("message", text);
            ChatTestSupport.post("im/send", msg);
        }
        MainActivity main = TestSupport.launch("13900058032");
        MsgView badge = main.<CommonTabLayout>findViewById(R.id.tab_layout).getMsgView(1);
        ChatTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }
}
