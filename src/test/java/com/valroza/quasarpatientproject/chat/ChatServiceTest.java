package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.appcompat.app.AppCompatActivity;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.service.ChatService;
import com.valroza.quasarpatientproject.service.SocketHostIntercept;
import com.valroza.utils.db.SharedPerferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/**
 * From the launcher: the chat service, bound and told to connect by MainActivity, logs in on the chat
 * socket and keeps the client id the server gives (sent with every message after).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    @Test
    public void theServiceConnectsAndKeepsItsClientId() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058043").getId();
        // the launch binds MainActivity to the chat service as the app does
        TestSupport.launch("13900058043");

        for (int i = 0; i < 3 && !("client_" + me).equals(SharedPerferenceManager.getInstance().getClientId()); i++) {
            waitFor(() -> ("client_" + me).equals(SharedPerferenceManager.getInstance().getClientId()));
        }
        assertEquals("client_" + me, SharedPerferenceManager.getInstance().getClientId());
    }

    @Test
    public void theCloseMessageStopsTheService() throws Exception {
        TestSupport.login("13900058044");
        ShadowMediaPlayer.setMediaInfoProvider(path -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatService.class);
        ChatService service = Robolectric.buildService(ChatService.class, intent).create().startCommand(0, 1).get();
        // The close message, as MainActivity's closeChatService sends it over the bound messenger.
        Message close = Message.obtain();
        close.what = ChatService.TYPE_CLOSE;
        new Messenger(service.onBind(intent)).send(close);

        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
