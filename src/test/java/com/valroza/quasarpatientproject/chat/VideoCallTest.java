/*
 * Drives the video-call screen along two routes, a type-100 push broadcast and a chat-socket
 * message run through ChatAsyncTask. Each test logs in against the stub server, grants camera and
 * microphone permissions and launches the main screen. It then waits for the started intent,
 * builds VideoCallActivity from it and checks the caller's name. Pressing hang-up is the decline;
 * the test polls the server until a video_call record is stored for the logged-in user. The push
 * route also checks, through a reflected private field, that the signalling socket's URI uses the
 * wss scheme.
 */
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
import com.allaria.transplant.ui.activity.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.VideoCallActivity;
import com.valroza.quasarpatientproject.callback.ChatAsyncTask;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * From the launcher: a doctor's video call, opened by a push of type 100 or over the chat socket while the app
 * runs, is declined; the call's signalling socket is a wss one.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Test
    public void aDeclinedCallIsReported() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058042").getId();
        // Both permissions are granted on the application before the launch, so they are already
        // held when the call screen is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = TestSupport.launch("13900058042");

        // the doctor's call arrives as the push stand-in delivers a shown push of type 100
        main.sendBroadcast(new Intent(XGPushBaseReceiver.PUSH_MESSAGE).setPackage(main.getPackageName())
                .putExtra("kind", "showed")
                .putExtra("custom_content", "{\"type\":\"100\",\"action\":\"0\",\"sessionId\":\"20001\",\"receiveName\":\"王建国\",\"receiveIcon\":\"\"}"));
        // peekNextStartedActivity leaves the intent queued, so this only waits for its arrival;
        // the intent is read afterwards from the main screen.
        waitFor(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        // Building the activity from the started intent gives the call screen the same extras the
        // push produced, including the caller's name and session id.
        Activity a = Robolectric.buildActivity(VideoCallActivity.class, TestSupport.started(main)).setup().get();
        assertEquals("王建国", ((TextView) a.findViewById(R.id.woa_tv_name)).getText().toString());
        // webSocketClient is private, so it is read by reflection; only the scheme of its URI is
        // compared.
        assertEquals("wss", ((WebSocketClient) ReflectionHelpers.getField(a, "webSocketClient")).getURI().getScheme());

        a.findViewById(R.id.hangUpBtn).performClick();
        // The decline is sent to the server asynchronously, so the test polls (about five seconds
        // at most) until the user's video_call store is non-empty.
        waitFor(() -> !server.stored(me, "video_call").isEmpty());

        List<Map<String, Object>> calls = server.stored(me, "video_call");
        // The record goes back to the push's sessionId, 20001, and is stored with type "2".
        assertEquals("20001", calls.get(0).get("send_to"));
        assertEquals("2", calls.get(0).get("type"));
        // After the decline has been reported, the call screen has already begun to finish.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCallOverTheChatSocketOpensTheCallScreen() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058044").getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = TestSupport.launch("13900058044");

        // the doctor's call (type 2, operation 0) as the chat socket hands it to ChatAsyncTask
        HashMap<String, String> message = new HashMap<>();
        // The call content is itself JSON, escaped into json_message_content as a string, and
        // receive_id is the logged-in user so the message counts as addressed to them.
        message.put("chat", "{\"send_id\":\"20001\",\"send_name\":\"王建国\",\"receive_id\":\"" + me
                + "\",\"json_message_content\":\"{\\\"type\\\":\\\"2\\\",\\\"operation_type\\\":\\\"0\\\"}\"}");
        // The message map goes to ChatAsyncTask exactly as the socket would hand it over; the task
        // runs off the test thread, hence the polling that follows.
        new ChatAsyncTask().execute(message);
        // A one-slot array holds the found intent, because the lambda below can only capture
        // effectively final locals.
        Intent[] call = new Intent[1];
        // the launch may have started other screens before the call screen
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so every pass drains one
            // started screen until the call screen's intent turns up.
            Intent started = shadowOf(main.getApplication()).getNextStartedActivity();
            // Intents without a component, or for any other class, are skipped; only an intent for
            // VideoCallActivity is kept.
            if (started != null && started.getComponent() != null && VideoCallActivity.class.getName().equals(started.getComponent().getClassName())) {
                call[0] = started;
            }
            return call[0] != null;
        });
        Activity a = Robolectric.buildActivity(VideoCallActivity.class, call[0]).setup().get();
        assertEquals("王建国", ((TextView) a.findViewById(R.id.woa_tv_name)).getText().toString());

        a.findViewById(R.id.hangUpBtn).performClick();
        waitFor(() -> !server.stored(me, "video_call").isEmpty());
        // This route also reports the decline to the caller's id, 20001, taken here from send_id.
        assertEquals("20001", server.stored(me, "video_call").get(0).get("send_to"));
    }
}
