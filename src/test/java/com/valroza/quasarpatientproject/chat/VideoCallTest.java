package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Job 42: a doctor's video call, opened as the push of type 100 opens it, is declined. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Test
    public void aDeclinedCallIsReported() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900000056").getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class);
        intent.putExtra("from_type", "receive");
        intent.putExtra("intentUserId", "20001");
        intent.putExtra("intentUserImg", "");
        intent.putExtra("intentUserName", "王建国");
        intent.putExtra("intentUserType", 1);
        Activity a = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
        assertEquals("王建国", ((TextView) a.findViewById(R.id.woa_tv_name)).getText().toString());

        a.findViewById(R.id.hangUpBtn).performClick();
        waitFor(() -> !server.stored(me, "video_call").isEmpty());

        List<Map<String, Object>> calls = server.stored(me, "video_call");
        assertEquals("20001", calls.get(0).get("send_to"));
        assertEquals("2", calls.get(0).get("type"));
        assertTrue(a.isFinishing());
    }
}
