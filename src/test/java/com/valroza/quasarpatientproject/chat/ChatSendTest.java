package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Job 32, from the launcher (messages tab, the chat's row): in a paid consultation, a text typed in the chat with the doctor is sent, and the input is emptied for the next. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    @Test
    public void aTextIsSent() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058032").getId();
        ChatTestSupport.paidConsultation(server, me);
        Activity a = ChatTestSupport.openChat("13900058032", "医生您好");

        ((EditText) a.findViewById(R.id.input_content1)).setText("医生，我的肌酐升高了");
        a.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.stored("", "im_message").stream().anyMatch(m -> "医生，我的肌酐升高了".equals(m.get("message"))));

        List<Map<String, Object>> messages = server.stored("", "im_message");
        Map<String, Object> sent = messages.get(messages.size() - 1);
        assertEquals("医生，我的肌酐升高了", sent.get("message"));
        assertEquals(me, sent.get("send_id"));
        assertEquals("20001", sent.get("receive_id"));
        assertEquals("", ((EditText) a.findViewById(R.id.input_content1)).getText().toString());
    }
}
