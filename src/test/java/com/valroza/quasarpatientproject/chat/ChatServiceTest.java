package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/**
 * Job 43: the chat service, bound and told to connect as MainActivity does, logs in on the chat
 * socket and keeps the client id the server gives (sent with every message after).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    @Test
    public void theServiceConnectsAndKeepsItsClientId() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900000055").getId();
        System.setProperty(SocketHostIntercept.SOCKET_PROPERTY, server.socketUrl());
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The service loops a silent sound; the media stand-in needs to know its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create();
        IBinder binder = service.get().onBind(new Intent());
        service.startCommand(0, 1);
        new Messenger(binder).send(Message.obtain(null, ChatService.TYPE_SUCC));

        for (int i = 0; i < 3 && !("client_" + me).equals(SharedPerferenceManager.getInstance().getClientId()); i++) {
            waitFor(() -> ("client_" + me).equals(SharedPerferenceManager.getInstance().getClientId()));
        }
        assertEquals("client_" + me, SharedPerferenceManager.getInstance().getClientId());
    }
}
