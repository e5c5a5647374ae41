/*
 * Keeps one WebSocket to a signaling server for the logged-in user and passes its chat messages on
 * for processing. onStartCommand loads the user, starts a looping silent track and registers a
 * connectivity receiver, and each "connected" report calls connectSocket, which replaces any
 * previous socket. Three seconds after a socket opens, a login message with the user id is sent. A
 * text frame whose JSON has a "type" is stored through saveClientId, while any other frame goes to
 * ChatAsyncTask. Bound clients send TYPE_SUCC to connect or TYPE_CLOSE to shut down, through a
 * Messenger whose Handler runs on its own HandlerThread.
 */
package com.valroza.quasarpatientproject.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.Send;
import com.valroza.quasarpatientproject.callback.ChatAsyncTask;
import com.valroza.quasarpatientproject.receiver.NetBroadcastReceiver;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class ChatService extends Service {
    /**
     * Sent with a manual close; 1000 is the WebSocket normal-closure code.
     */
    private final int CLOSE_SOCKET_CODE = 1000;

    /**
     * Sent when a new connection replaces the previous socket, so the two kinds of close can be
     * told apart in onClosed.
     */
    private final int CLOSE_SOCKET_RETRY_CODE = 1001;

    /**
     * VideoChatReceiver reads the chat JSON from a broadcast's extras under this key.
     */
    public static final String NEW_CHAT_DATA = "new_chat_data";

    public static final String INTENT_NAME = "com.shenmou.quasarpatientproject.service.ChatService";
    public static final String INTENT_VIDEO_DIAGNOSE_NAME = "com.shenmou.quasarpatientproject.service.ChatService.INTENT_VIDEO_DIAGNOSE_NAME";

    /**
     * With retryOnConnectionFailure off, a failed connect reaches onFailure, where errConnectCount
     * limits the retries.
     */
    private OkHttpClient socketClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(new SocketHostIntercept())
            .build();

    private WebSocket webSocket = null;

    private Request socketRequest;
    private UserInfo userInfo;
    private MediaPlayer mMediaPlayer;
    private Timer socketTimer;

    public ChatService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The silent raw track is created here and set to loop, but it plays only after
        // onStartCommand runs startPlayMusic.
        mMediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.silent);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binders get only the Messenger, so a bound client can reach the service only through the
        // what codes handled in handleMessage.
        return mRemoteMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // connectSocket builds its URL from userInfo, so this must run before any connect, whether
        // from the network listener or TYPE_SUCC.
        userInfo = DBManager.getInstance().getUserInfo();

        new Thread(this::startPlayMusic).start();
        registerNetChageBroadcast();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Counts connection failures, and onFailure reconnects only while the count is under 5. It
     * resets only when a chat message is handed to ChatAsyncTask, not when a socket opens.
     */
    private int errConnectCount = 0;
    /**
     * 注册网络变化广播 && 监听
     */
    private void registerNetChageBroadcast() {
        //注册网络变化广播
        IntentFilter filter = new IntentFilter();
        // This is the action string of ConnectivityManager.CONNECTIVITY_ACTION.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);


        // The listener reconnects on every "connected" report, so each change in network state
        // replaces the current socket.
        receiver.setNetConnectedListener(new NetBroadcastReceiver.NetConnectedListener() {
            @Override
            public void netContent(boolean isConnected) {
                if (isConnected) {
                    //网络连接正常
                    connectSocket();
                }
            }
        });
    }

    /**
     * 连接 socket 服务器
     */
    private synchronized void connectSocket() {

        // connectSocket is synchronized because it runs from the broadcast listener, the handler
        // thread and OkHttp's onFailure callback, and this block leaves at most one socket in the
        // field.
        if (webSocket != null) {
            webSocket.close(CLOSE_SOCKET_RETRY_CODE, "重连关闭上一个Socket");
            webSocket = null;
        }

        socketRequest = new Request.Builder()
                .url("wss://video.chatserver.example:8080/" + userInfo.getUserId())
                .build();

        // newWebSocket returns at once; whether the connection succeeds is reported later through
        // the listener callbacks below.
        webSocket = socketClient.newWebSocket(socketRequest, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                LogUtil.e("ChatService", "Connected to the signaling server");

                // Cancelling the old timer leaves only one login pending when sockets reopen in
                // quick succession.
                if (socketTimer != null) {
                    socketTimer.cancel();
                }
                socketTimer = new Timer();
                // This is a one-shot task after 3000 ms; it sends on the socket held in the field
                // at that moment, not on the callback's parameter.
                socketTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (ChatService.this.webSocket != null) {
                            Send send = new Send();
                            send.setName(DBManager.getInstance().getUserInfo().getUserId());
                            send.setType("login");
                            ChatService.this.webSocket.send(GsonConvertUtil.getInstance().beanConvertJson(send));
                        }
                    }
                }, 3000);
                // Each event appends a line to the socket log kept in shared preferences; onClosed
                // and onFailure add their own lines the same way.
                String socketStr = SharedPerferenceManager.getInstance().getSocket() + "\n"
                        + "onOpen:\ttime:" + CalendarUtil.getTime();
                SharedPerferenceManager.getInstance().saveSocket(socketStr);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                if(TextUtils.isEmpty(text)) {
                    return;
                }

                LogUtil.e("ChatService", "onMessage----" + text);
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // Frames that are not JSON are dropped before either parse.
                if (!GsonConvertUtil.getInstance().isJson(text)) {
                    return;
                }
                Send data = GsonConvertUtil.getInstance().strConvertObj(Send.class, text);
                // The toast is posted to the UI thread of the activity that BaseApplication
                // returns, because this callback runs on an OkHttp thread.
                BaseApplication.instance.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showTextToast(BaseApplication.instance, data.getType());
                    }
                });

                // String.valueOf turns a null type into the text "null" instead of throwing.
                switch (String.valueOf(data.getType())) {
                    case "offer":
                    case "answer":
                    case "candidate":
                    case "reconnect":

                        break;
                }

                HashMap messageMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, text);
                if (messageMap == null) {
                    return;
                }
//                拿到消息类型
                String msgType = (String) messageMap.get("type");
                // For example, {"type":"login"} stores "login" through saveClientId and stops
                // there, while a frame with no "type" is handed to ChatAsyncTask.
                if (!TextUtils.isEmpty(msgType)) {//有消息类型   说明是服务器返回的socket消息
                    SharedPerferenceManager.getInstance().saveClientId(msgType);
                    return;
                } else {
                    //异步处理新消息
                    new ChatAsyncTask().execute(messageMap);
                    errConnectCount = 0;
                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtil.e("ChatService", "onClosing----" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // Stops a login that is still pending for a socket that has now closed.
                if (socketTimer != null) {
                    socketTimer.cancel();
                }
                LogUtil.e("ChatService", "onClosed----" + reason);
                String socketStr = SharedPerferenceManager.getInstance().getSocket() + "\n"
                        + "onClosed:\tcode:" + code + ",reason:" + reason + ",time:" + CalendarUtil.getTime();
                SharedPerferenceManager.getInstance().saveSocket(socketStr);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // For example, failures 1 to 4 each reconnect at once. The fifth raises the count
                // to 5 and does not, so after that only a network broadcast or TYPE_SUCC starts a
                // new attempt.
                errConnectCount++;
                LogUtil.e("ChatService", "onFailure----" + errConnectCount);
                if (errConnectCount < 5) {
                    LogUtil.e("ChatService", "onFailure----" + "errConnectCount" + errConnectCount);
                    connectSocket();
                }
                String socketStr = SharedPerferenceManager.getInstance().getSocket() + "\n"
                        + "onFailure:\tmsg:" + t.getMessage() + ",cause:" + t.getCause() + ",time:" + CalendarUtil.getTime();
                SharedPerferenceManager.getInstance().saveSocket(socketStr);
            }
        });
    }


    /**
     * This is registered in registerNetChageBroadcast and unregistered in closeSocket, and
     * unregisterReceiver throws if the receiver was never registered.
     */
    NetBroadcastReceiver receiver = new NetBroadcastReceiver();

    private HandlerThread mHandlerThread;
    private Handler handler;

    public static final int TYPE_SUCC = 900;
    public static final int TYPE_HANDLER_SUCC = 903;
    public static final int TYPE_CLOSE = 904;

    {
        // This instance initializer runs when the service is constructed, before onCreate, so the
        // handler thread and mRemoteMessenger already exist when onBind is called.
        mHandlerThread = new HandlerThread("ChatHandlerThread");
        mHandlerThread.start();
        handler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TYPE_SUCC:
                        LogUtil.e("ChatService", "TYPE_SUCC----");
                        connectSocket();
                        break;
                    case TYPE_CLOSE:
                        //手动断开socket
                        closeSocket();
                        break;
                }
            }
        };
        mRemoteMessenger=new Messenger(handler);
    }


    private void startPlayMusic(){
        if(mMediaPlayer!=null){
            mMediaPlayer.start();
        }
    }

    private void stopPlayMusic(){
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
        }
    }

    private Messenger mRemoteMessenger;

    /**
     * Order: close the socket with code 1000, stop the silent track, unregister the network
     * receiver (so no reconnect follows), then stop the service.
     */
    public void closeSocket() {
        if (webSocket != null) {
            webSocket.close(CLOSE_SOCKET_CODE, "手动关闭socket");
        }
        stopPlayMusic();
        unregisterReceiver(receiver);
        stopSelf();
    }
}
