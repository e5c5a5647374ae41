package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Job 32: a text typed in the chat with a doctor is sent, and the input is emptied for the next. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    @Test
    public void aTextIsSent() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900000060").getId();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("MESSAGE_ID", "20001");
        intent.putExtra("MESSAGE_NAME", "王建国");
        intent.putExtra("intentType", "2");
        Activity a = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> false);

        ((EditText) a.findViewById(R.id.input_content1)).setText("医生，我的肌酐升高了");
        a.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !server.stored("", "im_message").isEmpty());

        List<Map<String, Object>> messages = server.stored("", "im_message");
        Map<String, Object> sent = messages.get(messages.size() - 1);
        assertEquals("医生，我的肌酐升高了", sent.get("message"));
        assertEquals(me, sent.get("send_id"));
        assertEquals("20001", sent.get("receive_id"));
        assertEquals("", ((EditText) a.findViewById(R.id.input_content1)).getText().toString());
    }
}
