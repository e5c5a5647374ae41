/*
 * Exercises the doctor chat screen against a stub server. Each test logs in, sets up a paid
 * consultation with ChatTestSupport, sends or seeds messages, then opens the chat. Sent text is
 * checked in the server's im_message store. Rendered messages are checked by walking the chat
 * list's children after layout.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** From the launcher (messages tab, the chat's row): in a paid consultation, a text typed in the chat with the doctor is sent, and the input is emptied for the next; video messages show. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    /**
     * The send counts as done only when the server holds an im_message record with the typed text.
     * Sender, receiver and the cleared input are then checked against the newest stored message.
     */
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
        // The newest stored record is taken to be the one just sent.
        Map<String, Object> sent = messages.get(messages.size() - 1);
        assertEquals("医生，我的肌酐升高了", sent.get("message"));
        assertEquals(me, sent.get("send_id"));
        assertEquals("20001", sent.get("receive_id"));
        assertEquals("", ((EditText) a.findViewById(R.id.input_content1)).getText().toString());
    }

    /** A video I sent and one the doctor sent show in the chat, each as its picture. */
    @Test
    public void videoMessagesShow() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058091").getId();
        ChatTestSupport.paidConsultation(server, me);
        // The video content is a JSON object that points at a file saved on the stub server, with
        // file_type "2" and its width and height.
        String video = "{\"url\":\"" + server.saveFile("chat/v.mp4", new byte[]{1}) + "\",\"file_type\":\"2\",\"width\":\"640\",\"height\":\"360\"}";
        Map<String, Object> mine = new HashMap<>();
        mine.put("receive_id", "20001");
        mine.put("message_type", "video");
        mine.put("message", "[视频]");
        mine.put("json_message_content", video);
        // The patient's video goes through the send endpoint and the doctor's through doctorSends,
        // both before the chat opens, so both are in its history.
        ChatTestSupport.post("im/send", mine);
        ChatTestSupport.doctorSends(server, me, "video", "[视频]", video);
        Activity a = ChatTestSupport.openChat("13900058091", "医生您好");

        RecyclerView list = a.findViewById(R.id.chat_list);
        // The list has no children to inspect until it has been laid out.
        ChatTestSupport.layOut(list);
        int videos = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.video_view);
            // A video counts as shown when its row has a video view with a positive height.
            if (v != null && v.getLayoutParams().height > 0) videos++;
        }
        assertEquals(2, videos);
    }

    /** Lab orders from the doctor, one without items between two with, each show their header once. */
    @Test
    public void labOrdersShowTheirOwnHeader() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058093").getId();
        ChatTestSupport.paidConsultation(server, me);
        // The middle order has an empty items array. Each of the three orders must show its header
        // exactly once, neither merged with another's nor repeated.
        ChatTestSupport.doctorSends(server, me, "bfrtest", "[检查单]", "{\"order_id\":\"1\",\"items\":[{\"itemName\":\"血常规\"}]}");
        ChatTestSupport.doctorSends(server, me, "bfrtest", "[检查单]", "{\"order_id\":\"2\",\"items\":[]}");
        ChatTestSupport.doctorSends(server, me, "bfrtest", "[检查单]", "{\"order_id\":\"3\",\"items\":[{\"itemName\":\"肝功能\"}]}");
        Activity a = ChatTestSupport.openChat("13900058093", "医生您好");

        RecyclerView list = a.findViewById(R.id.chat_list);
        ChatTestSupport.layOut(list);
        int headers = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.other_msg_content);
            if (v instanceof TextView && ((TextView) v).getText().toString().contains("给您开具了检查单")) {
                // A split with limit -1 keeps trailing empty pieces, so the piece count minus one
                // is exactly how often the header text occurs.
                assertEquals(1, ((TextView) v).getText().toString().split("给您开具了检查单", -1).length - 1);
                headers++;
            }
        }
        assertEquals(3, headers);
    }
}
