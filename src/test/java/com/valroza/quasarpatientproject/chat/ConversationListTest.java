package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.allaria.transplant.ui.activity.MainActivity;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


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
}
