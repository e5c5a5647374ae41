package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.activity.MessageListFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Job 31: the messages tab lists my chats with their last message, and a chat opens from it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void myChatIsListedAndOpens() throws Exception {
        TestSupport.server();
        TestSupport.login("13900000059");
        Map<String, Object> msg = new HashMap<>();
        msg.put("receive_id", "20001");
        msg.put("message_type", "message");
        msg.put("message", "复查结果出来了");
        assertEquals("0", ChatTestSupport.post("im/send", msg));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageListFragmentActivity()).commitNow();
        waitFor(() -> findText(host.getWindow().getDecorView(), "复查结果出来了") != null);
        assertNotNull(findText(host.getWindow().getDecorView(), "王建国"));

        host.findViewById(R.id.item_container).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("20001", started.getStringExtra("MESSAGE_ID"));
    }
}
