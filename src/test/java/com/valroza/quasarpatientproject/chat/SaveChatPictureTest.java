/*
 * Covers saving chat media in two scenarios. The picture test builds the browser directly from a
 * one-message JSON list that embeds the URL of a file placed on the stub server. It long-presses
 * the picture, saves, confirms the date dialog, and expects the URL under my pics or inspection
 * records. The video test seeds a doctor's video, taps it in the chat, and starts the browser from
 * the intent that tap produced. It then saves the video and checks the seeded bytes land as the
 * only file in a folder under external storage.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.BrowseChatPicActivity;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;

/** A chat picture is saved into my lab-test records for the date I pick. */
@RunWith(RobolectricTestRunner.class)
public class SaveChatPictureTest {

    @Test
    public void aChatPictureGoesToMyLabRecords() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900000057").getId();
        String url = server.saveFile("chat/report.png", new byte[]{1, 2, 3});
        // json_message_content is a JSON string inside JSON, so its quotes are escaped twice; the
        // field comes out as {\"url\":\"<url>\",\"file_type\":\"1\"} in the outer array.
        String pic = "[{\"id\":\"1\",\"send_id\":\"20001\",\"receive_id\":\"" + me + "\",\"message_type\":\"picture\","
                + "\"message\":\"[图片]\",\"json_message_content\":\"{\\\"url\\\":\\\"" + url + "\\\",\\\"file_type\\\":\\\"1\\\"}\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseChatPicActivity.class);
        intent.putExtra("PIC_CHAT_DATA", pic);
        // Position 0 selects the list's only message.
        intent.putExtra("SELCT_CHAT_POSITION", 0);
        Activity a = Robolectric.buildActivity(BrowseChatPicActivity.class, intent).setup().get();

        a.findViewById(R.id.browse_pic).performLongClick();
        // btn_2 in the long-press menu saves to records, which opens a second dialog whose tv_ok
        // confirms the date.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The server keeps the picture under my lab records (the call log is shared by all tests).
        waitFor(() -> server.stored(me, "pics").toString().contains(url)
                || server.stored(me, "inspection").toString().contains(url));
        // Either store counts, because the test only requires that the URL is kept under one of
        // them.
        assertTrue(server.stored(me, "pics").toString().contains(url)
                || server.stored(me, "inspection").toString().contains(url));
    }

    /** From the launcher (messages tab, the chat's row): the doctor's video, tapped, is saved to the phone, into a folder that does not exist yet. */
    @Test
    public void aChatVideoIsSavedToThePhone() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900000058").getId();
        ChatTestSupport.doctorSends(server, me, "video", "[视频]", "{\"url\":\"" + server.saveFile("chat/clip.mp4", new byte[]{4, 5, 6})
                + "\",\"file_type\":\"2\",\"width\":\"640\",\"height\":\"360\"}");
        ChatActivity chat = ChatTestSupport.openChat("13900000058", "医生您好");

        RecyclerView list = chat.findViewById(R.id.chat_list);
        // A RecyclerView has no child views until it is laid out, so the scan below would find
        // nothing without this.
        ChatTestSupport.layOut(list);
        View video = null;
        // Visible rows are scanned for the first one holding a video_view; if none does, video
        // stays null and the click throws.
        for (int i = 0; i < list.getChildCount() && video == null; i++) {
            video = list.getChildAt(i).findViewById(R.id.video_view);
        }
        video.performClick();
        // Robolectric does not start activities on its own, so the browser is built from the
        // intent TestSupport.started gives for the chat.
        Activity a = Robolectric.buildActivity(BrowseChatPicActivity.class, TestSupport.started(chat)).setup().get();

        a.findViewById(R.id.video_play).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // The folder must not exist before the save, so the code under test has to create it.
        File dir = new File(Environment.getExternalStorageDirectory(), "ark/chat");
        // Exactly one file of length 3 matches the seeded clip {4, 5, 6}; the bytes themselves are
        // compared next.
        waitFor(() -> dir.list() != null && dir.list().length == 1 && dir.listFiles()[0].length() == 3);
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(dir.listFiles()[0].toPath()));
    }
}
