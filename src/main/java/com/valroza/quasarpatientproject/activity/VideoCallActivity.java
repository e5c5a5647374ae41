/*
 * Runs a one-to-one WebRTC video call screen: once camera and microphone permission is granted it
 * builds a PeerConnectionFactory, opens a WebSocket to a signaling server, starts local capture
 * and adds that stream to a single PeerConnection. Offers, answers, ICE candidates and leave
 * notices travel as JSON over the socket and are routed by their "type" field to handlers that
 * drive the SDP exchange on that connection. When the remote stream arrives, the UI switches to
 * the in-call layout, starts a shared timer and stops the ringing tone. ICE failure, a remote
 * leave and the hang-up button each end in handleLeave, which closes the connection and finishes
 * the task. Pausing the screen starts FloatingVideoService and resuming stops it.
 */
package com.valroza.quasarpatientproject.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.VideoCallPresenter;
import com.valroza.quasarpatientproject.service.FloatingVideoService;
import com.valroza.quasarpatientproject.service.MyActivityHolder;
import com.valroza.quasarpatientproject.service.SessionDescriptionUtil;
import com.valroza.quasarpatientproject.view.VideoCallView;
import com.valroza.quasarpatientproject.widget.DraggableSurfaceViewRenderer;
import com.valroza.quasarpatientproject.widget.call.TimerManager;
import com.valroza.quasarpatientproject.widget.call.VoicePlayManager;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Implements VideoCallView so VideoCallPresenter can ask for the peer id and a Context; the
 * activity reports call-state codes to the presenter through sendVideo.
 */
public class VideoCallActivity extends BaseActivity implements VideoCallView {

    private static final int PERMISSIONS_REQUEST_CODE = 1;
    public static final String TAG = "VideoCallActivity";
    private VideoCallPresenter presenter;
    /**
     * Id of the other party: filled from the launching Intent or from the name on an incoming
     * offer, sent as "name" on every outgoing offer, answer, candidate and leave message, and
     * cleared in handleLeave.
     */
    private String connectedUser;
    /**
     * Set to true only in onAddStream, when the remote stream arrives; it picks the hang-up code
     * and decides whether tapping the remote view swaps the feeds.
     */
    private boolean isConnected = false;
    private TextView answerBtn;
    private TextView hangUpBtn;
    private TextView floatBtn;
    private TextView flipBtn;
    /**
     * Pre-connection camera toggle; showConnectSuccessUI hides it once the call connects.
     */
    private TextView turnOffBtn;
    /**
     * Second camera toggle; unlike turnOffBtn it also reports to the presenter when the camera is
     * switched off.
     */
    private TextView turnOffBtn2;
    /**
     * Pre-connection camera switch; it is hidden after connecting, when flipBtn takes over the
     * same action.
     */
    private TextView filpBtn;
    private TextView muteBtn;
    private Button callBtn;
    private Button loginBtn;
    private TextView audioModeBtn;

    private EditText callToUsernameInput;

    private ImageView woa_iv_header;
    private TextView woa_tv_name;
    private TextView tv_time;

    private PeerConnectionFactory peerConnectionFactory;
    private PeerConnection peerConnection;
    /**
     * Shared EGL context used by the encoder and decoder factories, both renderers and the capture
     * SurfaceTextureHelper, so it must exist before any of them is created, which onCreate
     * ensures.
     */
    private EglBase mRootEglBase;
    private WebSocketClient webSocketClient;
    private SurfaceViewRenderer localVideo;
    private DraggableSurfaceViewRenderer remoteVideo;
    private VideoTrack mVideoTrack;
    private AudioTrack mAudioTrack;
    /**
     * Remote video track captured in onAddTrack; being static, one value is shared by every
     * instance of this activity, and showRemoteVideo does nothing while it is null.
     */
    private static VideoTrack mRemoteTrack;
    private AudioManager audioManager;
    private CameraVideoCapturer mVideoCapturer;
    private MediaStream mediaStream;
    private WindowManager windowManager;
    private View smallWindowView;
    /**
     * In-call panel, made visible only once the remote stream has arrived.
     */
    private RelativeLayout viewConnectedSuccess;

    /**
     * Singleton timer; the callback below is registered in onCreate and removed in onDestroy, so
     * elapsed time is written into tv_time only while this activity exists.
     */
    private TimerManager timerManager = TimerManager.getInstance();
    private String timerContent = "";
    private TimerManager.TimerCallback callback = new TimerManager.TimerCallback() {
        @Override
        public void refreshTimer(long time) {
            // Formats the elapsed time for display and keeps the last formatted value in
            // timerContent.
            timerContent = DateUtil.getTimerStr(time);
            tv_time.setText(timerContent);
        }
    };

    /**
     * Values stored under R.id.video_tag to record which feed a renderer shows: TAG_MIN for the
     * local camera, TAG_OTHER for the remote peer.
     */
    private static final String TAG_MIN = "mine";
    private static final String TAG_OTHER = "other";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this instance and wires the presenter before super.onCreate runs; the views
        // are looked up only after it returns.
        MyActivityHolder.setMyActivityInstance(VideoCallActivity.this);
        presenter = new VideoCallPresenter();
        presenter.setView(VideoCallActivity.this);
        super.onCreate(savedInstanceState);
        setFullScreenWhiteText(this);

        woa_iv_header = findViewById(R.id.woa_iv_header);
        woa_tv_name = findViewById(R.id.woa_tv_name);
        tv_time = findViewById(R.id.tv_time);
        loginBtn = findViewById(R.id.loginBtn);
        callToUsernameInput = findViewById(R.id.callToUsernameInput);
        viewConnectedSuccess = findViewById(R.id.view_connected_success);
        callBtn = findViewById(R.id.callBtn);
        hangUpBtn = findViewById(R.id.hangUpBtn);
        answerBtn = findViewById(R.id.answerBtn);
        localVideo = findViewById(R.id.localVideo);
        remoteVideo = findViewById(R.id.remoteVideo);

        filpBtn = findViewById(R.id.filpBtn);//切换摄像头
        turnOffBtn2 = findViewById(R.id.turnOffBtn2);//禁摄像头
        muteBtn = findViewById(R.id.muteBtn);//麦克风开关
        turnOffBtn = findViewById(R.id.turnOffBtn);//关闭摄像头
        audioModeBtn = findViewById(R.id.audioModeBtn);
        floatBtn = findViewById(R.id.btn_float);
        flipBtn = findViewById(R.id.btn_flip);
        // Created before the permission request because every WebRTC object built in the grant
        // callback depends on this context.
        mRootEglBase = EglBase.create();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        showInitData(getIntent());

        // Registered here and removed in onDestroy, so the shared timer stops referring to this
        // screen when it is destroyed.
        timerManager.addTimerCallback(callback);

        RxPermissions rxPermissions = new RxPermissions(this);
        // All WebRTC setup waits for both CAMERA and RECORD_AUDIO; if either is denied, none of it
        // runs and only the hint is shown.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        // Order matters: the factory must exist before createLocalMediaStream and
                        // createPeerConnection use it, and remoteVideo must be initialised with
                        // the EGL context before onAddTrack attaches it as a sink.
                        initializePeerConnectionFactory();
                        initializeWebSocket();
                        initViewConfig();
                        createLocalMediaStream();
                        // Starts the ringing tone with the flag set to true; showConnectSuccessUI
                        // stops it once the remote stream arrives.
                        VoicePlayManager.getInstance().playLocalMusic(R.raw.calling, true);
                    } else {
                        showTextHint("请打开录音权限和相机权限");
                    }
                });

        //挂断，解散
        hangUpBtn.setOnClickListener(v -> {
            // Reports code "3" to the presenter if the call had connected and "2" otherwise, then
            // notifies the peer through the server and tears down locally; handleLeave returns at
            // once if the connection is already gone.
            presenter.sendVideo(isConnected ? "3" : "2");
            sendWebSocketMessage(createLeaveMessage());
            handleLeave();
        });

        //接听
        answerBtn.setOnClickListener(v -> {
            // Answering is done by creating and sending an SDP offer; the reply comes back as an
            // "answer" message, which handleAnswer applies.
            createOffer();
        });

        //切换摄像头
        filpBtn.setOnClickListener(v -> {
            // Asks the capturer to move to the next camera; the result arrives asynchronously on
            // the handler, and a failure is only written to the log through showToasts.
            mVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                    Log.d(TAG, "切换摄像头完成——》onCameraSwitchDone");
                }

                @Override
                public void onCameraSwitchError(String s) {
                    showToasts("切换失败" + s);
                }
            });
        });
        //麦克风开关
        muteBtn.setOnClickListener(v -> {
            if (mAudioTrack == null) {
                return;
            }
            // A disabled audio track stays in the stream but sends silence; the button's selected
            // state mirrors enabled so its drawable tracks the microphone.
            mAudioTrack.setEnabled(!mAudioTrack.enabled());
            muteBtn.setText(mAudioTrack.enabled() ? "麦克风已开" : "麦克风已关");
            muteBtn.setSelected(mAudioTrack.enabled());
        });
        //视频开关
        turnOffBtn.setOnClickListener(v -> {
            if (mVideoTrack == null) {
                return;
            }
            // A disabled video track stays negotiated but sends black frames, so the peer sees no
            // image without any renegotiation.
            mVideoTrack.setEnabled(!mVideoTrack.enabled());
            turnOffBtn.setText(mVideoTrack.enabled() ? "摄像头已开" : "摄像头关闭");
            turnOffBtn.setSelected(mVideoTrack.enabled());
        });

        //视频开关
        turnOffBtn2.setOnClickListener(v -> {
            mVideoTrack.setEnabled(!mVideoTrack.enabled());
            turnOffBtn2.setText(mVideoTrack.enabled() ? "摄像头已开" : "摄像头关闭");
            // Only switching the camera off is reported, with code "6"; switching it back on sends
            // nothing.
            if(!mVideoTrack.enabled()) {
                presenter.sendVideo("6");
            }
            turnOffBtn2.setSelected(mVideoTrack.enabled());
        });

        //设置扬声器开关
        audioModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current speakerphone state on each tap, so the toggle follows the real
                // audio route even if something else changed it.
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                toggleSpeaker(!audioManager.isSpeakerphoneOn());
            }
        });

        //跳转到悬浮窗
        floatBtn.setOnClickListener(v -> {
            // Puts the whole task behind other apps instead of finishing; onPause then starts
            // FloatingVideoService.
            moveTaskToBack(true);
        });
        //切换摄像头
        flipBtn.setOnClickListener(v -> {
            mVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                    Log.d(TAG, "切换摄像头完成——》onCameraSwitchDone");
                }

                @Override
                public void onCameraSwitchError(String s) {
                    showToasts("切换失败" + s);
                }
            });
        });
        // Swaps which renderer shows which feed, and only after the call has connected, because
        // before that there is no remote track to move.
        remoteVideo.setOnSurfaceClickListener(view -> {
            if (isConnected) {
                // Worked example: createLocalMediaStream tags localVideo "mine", so the first tap
                // adds the remote track to localVideo and removes it from remoteVideo, moves the
                // local track the other way and retags "other"; a second tap takes the else branch
                // and restores the original layout.
                if (TAG_MIN.equals(localVideo.getTag(R.id.video_tag))) {//我的切到远端画面
                    showRemoteVideo(localVideo, remoteVideo);
                    showLocalVideo(remoteVideo, localVideo);
                    localVideo.setTag(R.id.video_tag, TAG_OTHER);
                } else {//远端的切到我的画面
                    showRemoteVideo(remoteVideo, localVideo);
                    showLocalVideo(localVideo, remoteVideo);
                    localVideo.setTag(R.id.video_tag, TAG_MIN);
                }
            }
        });
    }

    /**
     * Routes audio to the loudspeaker (normal mode, speakerphone on) or to the earpiece
     * (communication mode, speakerphone off), keeping audioModeBtn's text and selected state in
     * step; showConnectSuccessUI passes true, so a connected call starts on the speaker.
     */
    private void toggleSpeaker(boolean on) {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (on) {// 设置扬声器
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            audioModeBtn.setText("扬声器已开");
            audioModeBtn.setSelected(true);
        } else {// 设置听筒
            /* 调整到听筒播放 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// android 3.0
                // MODE_IN_COMMUNICATION exists from API 11; older releases fall back to
                // MODE_IN_CALL.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);
            audioModeBtn.setText("扬声器已关");
            audioModeBtn.setSelected(false);
        }
    }


    @Override
    public void onBackPressed() {
        // Back never ends the call: the task goes to the background, which triggers onPause and
        // the floating window.
        moveTaskToBack(true);
    }

    private void initializePeerConnectionFactory() {
        // Initialises the WebRTC library globally, then builds the factory from which every
        // source, track and peer connection here is created.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(this)
                        .createInitializationOptions()
        );
        peerConnectionFactory = createPeerConnectionFactory(this);
    }

    public PeerConnectionFactory createPeerConnectionFactory(Context context) {
        // The hardware codecs share mRootEglBase's context so frames can stay as textures; the two
        // flags turn off the Intel VP8 encoder and turn on H.264 High Profile.
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(mRootEglBase.getEglBaseContext(), false, true);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(mRootEglBase.getEglBaseContext());
        // Initialises the library again, this time with the internal tracer enabled, before the
        // builder creates the factory.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).setEnableInternalTracer(true).createInitializationOptions());
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder().setVideoEncoderFactory(encoderFactory).setVideoDecoderFactory(decoderFactory);
        builder.setOptions(null);
        return builder.createPeerConnectionFactory();
    }

    //配置 WebRTCView 是创建对等连接的必要操作。
    public void initViewConfig() {
        remoteVideo.setMirror(true);
        remoteVideo.init(mRootEglBase.getEglBaseContext(), null);
        remoteVideo.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        remoteVideo.setEnableHardwareScaler(true);
        remoteVideo.setZOrderMediaOverlay(true);
    }


    private void initializeWebSocket() {
        try {
            // The only signaling endpoint. A malformed URI is only printed and leaves
            // webSocketClient null, so every later send is skipped.
            URI serverUri = new URI( "wss://signal-host.example:8080");
            webSocketClient = new WebSocketClient(serverUri) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    showToasts("Connected to the signaling server");
                    // Logs in under the stored user's id as soon as the socket opens; the server's
                    // reply comes back as a "login" message.
                    String userName = DBManager.getInstance().getUserInfo().getUserId();
                    sendWebSocketMessage(createLoginMessage(userName));
                }

                @Override
                public void onMessage(String message) {
                    // Runs on the socket client's own thread, not the UI thread. A missing "type"
                    // reads as an empty string and falls through to default.
                    Log.d(TAG, "Receive--->" + message);
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        //webrtc消息
                        switch (jsonObject.optString("type")){
                            case "login":
                                handleLogin(jsonObject.optBoolean("success"));
                                break;
                            case "offer":
                                // optString turns the nested offer object into its JSON text, and
                                // handleOffer passes that text on for parsing; the sender's name
                                // becomes the peer to answer.
                                handleOffer(jsonObject.optString("offer"), jsonObject.optString("name"));
                                break;
                            case "answer":
                                handleAnswer(jsonObject.optString("answer"));
                                break;
                            case "candidate":
                                // optJSONObject yields null when the key is absent or is not an
                                // object.
                                handleCandidate(jsonObject.optJSONObject("candidate"));
                                break;
                            case "leave":
                                handleLeave();
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    // Posted to the UI thread because the close callback arrives on the socket's
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToasts("Disconnected from the signaling server");
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }
            };
            webSocketClient.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void sendWebSocketMessage(JSONObject jsonObject) {
        // Drops the message when the socket was never created or is not open, but logs it either
        // way, so a "Send" line in the log does not prove it was delivered.
        if (webSocketClient != null && webSocketClient.isOpen()) {
            webSocketClient.send(jsonObject.toString());
        }
        Log.d(TAG, "Send--->" + jsonObject);
    }

    /**
     * Produces {"type":"login","name":<user id>}; a JSONException is only printed and the partly
     * filled object is still returned.
     */
    private JSONObject createLoginMessage(String name) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "login");
            message.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    private void handleLogin(boolean success) {
        // Posted to the UI thread because it is called from the socket thread; on success it locks
        // login and enables calling and hanging up, and on failure it leaves the buttons
        // unchanged.
        runOnUiThread(() -> {
            if (success) {
                showToasts("Login successful");
                loginBtn.setEnabled(false);
                callBtn.setEnabled(true);
                hangUpBtn.setEnabled(true);
            } else {
                showToasts("Login failed. Try a different username.");
            }
        });
    }

    private void createLocalMediaStream() {
        //创建对等连接
        if (peerConnection == null) {
            // The stream is added to the peer connection below, so a connection is created here
            // unless an incoming offer has already made one.
            peerConnection = createPeerConnection();
        }
        localVideo.setMirror(true);
        localVideo.init(mRootEglBase.getEglBaseContext(), null);
        localVideo.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        localVideo.setEnableHardwareScaler(true);
        // Placeholder image shown behind the local preview until showConnectSuccessUI clears it.
        localVideo.setBackground(getResources().getDrawable(R.mipmap.chat_icon_ltxq_zxjs_zp_spzx_sp_mbtc));
        // Marks the pre-connection camera button as on, matching the enabled track created below.
        turnOffBtn.setSelected(true);
        //设置视频
        SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", mRootEglBase.getEglBaseContext());
        mVideoCapturer = createVideoCapturer();
        VideoSource videoSource = peerConnectionFactory.createVideoSource(mVideoCapturer.isScreencast());
        // The capturer must be initialised with the source's observer before startCapture, so
        // frames flow into videoSource and from there into mVideoTrack.
        mVideoCapturer.initialize(surfaceTextureHelper, this, videoSource.getCapturerObserver());
        mVideoTrack = peerConnectionFactory.createVideoTrack("video", videoSource);
        // Requests 1280x720 at 30 frames per second; the camera delivers the closest format it
        // supports.
        mVideoCapturer.startCapture(1280, 720, 30);
        // The local preview is fed straight from the track, so it renders whether or not a peer is
        // connected.
        mVideoTrack.addSink(localVideo);
        //设置声音
        MediaConstraints audioConstraints = new MediaConstraints();
        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        mAudioTrack = peerConnectionFactory.createAudioTrack("audio", audioSource);
        // Bundles both tracks under the stream id "media" and attaches them with addStream, so
        // both are included in the next offer or answer.
        mediaStream = peerConnectionFactory.createLocalMediaStream("media");
        mediaStream.addTrack(mVideoTrack);
        mediaStream.addTrack(mAudioTrack);
        peerConnection.addStream(mediaStream);
        // Records that localVideo starts out showing the local camera, the state the tap-to-swap
        // handler checks.
        localVideo.setTag(R.id.video_tag, TAG_MIN);
    }


    private CameraVideoCapturer createVideoCapturer() {
        // Camera2 is used when the device supports it; otherwise Camera1 with capture-to-texture
        // enabled, matching the texture-based SurfaceTextureHelper.
        if (Camera2Enumerator.isSupported(this)) {
            return createCameraCapturer(new Camera2Enumerator(this));
        } else {
            return createCameraCapturer(new Camera1Enumerator(true));
        }
    }

    private CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // Makes two passes over the device list: any front camera first, then any other camera. A
        // device whose capturer comes back null is skipped, null is returned when no camera yields
        // one, and the null event handler means camera events are not observed.
        final String[] deviceNames = enumerator.getDeviceNames();
        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Front facing camera not found, try something else
        Log.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }


    private void createOffer() {
        // Asks to receive both audio and video and requests DTLS-SRTP key agreement. The offer
        // goes to the peer only after setLocalDescription succeeds, and every failure is just
        // logged with no retry.
        MediaConstraints sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        if (peerConnection == null) {
            peerConnection = createPeerConnection();
        }
        if (peerConnection != null) {
            peerConnection.createOffer(new SdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    peerConnection.setLocalDescription(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                        }

                        @Override
                        public void onSetSuccess() {
                            Log.d(TAG, "createOffer_setLocalDescription_onSetSuccess---");
                            // This sessionDescription is the offer from the enclosing
                            // onCreateSuccess, because the parameter of the inner onCreateSuccess
                            // is not in scope here.
                            sendWebSocketMessage(createOfferMessage(sessionDescription));
                        }

                        @Override
                        public void onCreateFailure(String s) {
                            Log.e(TAG, "createOffer_setLocalDescription_onCreateFailure---");
                        }

                        @Override
                        public void onSetFailure(String s) {
                            Log.e(TAG, "createOffer_setLocalDescription_onSetFailure---");
                        }
                    }, sessionDescription);
                }

                @Override
                public void onSetSuccess() {
                    Log.e(TAG, "createOffer_onSetSuccess---");
                }

                @Override
                public void onCreateFailure(String s) {
                    Log.e(TAG, "createOffer_onCreateFailure---");
                }

                @Override
                public void onSetFailure(String s) {
                    Log.e(TAG, "createOffer_onSetFailure---");
                }
            }, sdpMediaConstraints);
        }
    }

    private PeerConnection createPeerConnection() {
        // Builds one PeerConnection with a single ICE server that carries credentials, then wires
        // its observer into signaling and the UI.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();

        //collect address
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder("media-host.example:3478")
                .setUsername("turn_user")
                .setPassword("TURN_PASSWORD")
                .createIceServer();
        iceServers.add(iceServer);

        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);

        // Only UDP candidates are gathered. Continual gathering keeps producing candidates after
        // network changes, and onIceCandidate trickles each one out.
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;// default is gather once
        configuration.enableDtlsSrtp = true;

        PeerConnection.Observer pcObserver = new PeerConnection.Observer() {

            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {}

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                //这个iceConnectionState，就是要监听的东西
                if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED
                        || iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleLeave();
                        }
                    });
                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            }


            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                // Sends each local candidate to the peer as it is found; it is dropped if the
                // socket is not open at that moment.
                sendWebSocketMessage(createCandidateMessage(iceCandidate));
            }


            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                // The arrival of the remote stream marks the call as connected, reports code "1"
                // and switches the UI on the UI thread.
                isConnected = true;
                presenter.sendVideo("1");
                Log.d(TAG, "-------onAddStream-----" + mediaStream.getId());
                //register connected success(this time can show record and timer)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showConnectSuccessUI(true);
                    }
                });
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
            }

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
                Log.d(TAG, "-------onAddTrack-----");

                // Only video tracks are attached to a renderer; remote audio plays through
                // WebRTC's audio device without a sink.
                MediaStreamTrack track = rtpReceiver.track();
                if (track instanceof VideoTrack){
                    Log.d(TAG, "onAddVideoTrack");
                    mRemoteTrack = (VideoTrack)track;
                    mRemoteTrack.setEnabled(true);
                    mRemoteTrack.addSink(remoteVideo);
                }
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
            }


            @Override
            public void onRenegotiationNeeded() {
            }

            @Override
            public void onTrack(RtpTransceiver rtpTransceiver) {
            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            }

            @Override
            public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
            }

            @Override
            public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {
            }



        };
        return peerConnectionFactory.createPeerConnection(configuration, pcObserver);
    }



    private JSONObject createOfferMessage(SessionDescription sessionDescription) {
        // Wraps the SDP as {"type":"offer","offer":{"sdp":…,"type":"offer"},"name":connectedUser}.
        JSONObject offerMessage = new JSONObject();
        try {
            JSONObject sessionDescriptionObject = new JSONObject();
            sessionDescriptionObject.put("sdp", sessionDescription.description);
            sessionDescriptionObject.put("type", "offer");
            offerMessage.put("type", "offer");
            offerMessage.put("offer", sessionDescriptionObject);
            offerMessage.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return offerMessage;
    }

    private void handleOffer(String offerSdp, String fromName) {
        // Remembers the sender so the answer, candidates and leave go back to them, then applies
        // the remote offer, creates an answer, sets it locally and sends it. The answer is sent
        // right after setLocalDescription is called, without waiting for its result, and the empty
        // constraints add no receive options.
        MediaConstraints sdpMediaConstraints = new MediaConstraints();
        connectedUser = fromName;
        if (peerConnection == null) {
            peerConnection = createPeerConnection();
        }
        if (peerConnection != null) {
            peerConnection.setRemoteDescription(
                    new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                        }

                        @Override
                        public void onSetSuccess() {
                            Log.d(TAG, "setRemoteDescription-onSetSuccess");
                            peerConnection.createAnswer(new SdpObserver() {
                                @Override
                                public void onCreateSuccess(SessionDescription sessionDescription) {
                                    peerConnection.setLocalDescription(new SdpObserver() {
                                        @Override
                                        public void onCreateSuccess(SessionDescription sessionDescription) {
                                        }

                                        @Override
                                        public void onSetSuccess() {
                                            Log.d(TAG, "setLocalDescription——onSetSuccess");
                                        }

                                        @Override
                                        public void onCreateFailure(String s) {
                                            Log.e(TAG, "setLocalDescription——onCreateFailure:" + s);
                                        }

                                        @Override
                                        public void onSetFailure(String s) {
                                            Log.d(TAG, "setLocalDescription——onSetFailure:" + s);
                                        }
                                    }, sessionDescription);
                                    sendWebSocketMessage(createAnswerMessage(sessionDescription));
                                }

                                @Override
                                public void onSetSuccess() {
                                    Log.e(TAG, "createAnswer——onSetSuccess:");
                                }

                                @Override
                                public void onCreateFailure(String s) {
                                    Log.e(TAG, "setLocalDescription——onCreateFailure:" + s);
                                }

                                @Override
                                public void onSetFailure(String s) {
                                    Log.e(TAG, "setLocalDescription——onSetFailure:" + s);
                                }
                            }, sdpMediaConstraints);
                        }

                        @Override
                        public void onCreateFailure(String s) {
                            Log.e(TAG, "setRemoteDescription——onCreateFailure:" + s);
                        }

                        @Override
                        public void onSetFailure(String s) {
                            Log.e(TAG, "setRemoteDescription——onSetFailure:" + s);
                        }
                    },
                    SessionDescriptionUtil.parseOfferDescription(offerSdp));
        }
    }

    private JSONObject createAnswerMessage(SessionDescription sessionDescription) {
        // Produces {"type":"answer","answer":{"sdp":…,"type":"answer"},"name":connectedUser}.
        JSONObject answerMessage = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdp", sessionDescription.description);
            jsonObject.put("type", "answer");
            answerMessage.put("type", "answer");
            answerMessage.put("answer", jsonObject);
            answerMessage.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answerMessage;
    }

    private void handleAnswer(String answerSdp) {
        // Applies the peer's answer, received as the nested answer object in JSON text; a
        // connection is created first if none exists.
        if (peerConnection == null) {
            peerConnection = createPeerConnection();
        }
        SessionDescription sessionDescription = SessionDescriptionUtil.parseAnswerDescription(answerSdp);
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
            }

            @Override
            public void onSetSuccess() {
                Log.d(TAG, "handleAnswer_setRemoteDescription_onSetSuccess---");
            }

            @Override
            public void onCreateFailure(String s) {
                Log.e(TAG, "handleAnswer_setRemoteDescription_onCreateFailure:" + s);
            }

            @Override
            public void onSetFailure(String s) {
                Log.e(TAG, "handleAnswer_setRemoteDescription_onSetFailure:" + s);
            }
        }, sessionDescription);
    }

    private void handleCandidate(JSONObject candidate) {
        // Rebuilds the candidate from the three fields that createCandidateMessage writes; a
        // missing or mistyped field raises JSONException, which is logged, and the candidate is
        // dropped.
        try {
            IceCandidate iceCandidate = new IceCandidate(
                    candidate.getString("sdpMid"),
                    candidate.getInt("sdpMLineIndex"),
                    candidate.getString("candidate")
            );
            peerConnection.addIceCandidate(iceCandidate);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "handleCandidate---->:" + e.getMessage());
        }
    }

    /**
     * Called only with true, from onAddStream. It turns on the speaker and syncs the mic and
     * camera buttons with the track states; with true it also swaps the waiting layout for the
     * in-call one, while the false branch restores the waiting layout.
     */
    private void showConnectSuccessUI(boolean b) {
        //set open speaker
        toggleSpeaker(true);
        muteBtn.setText(mAudioTrack.enabled() ? "麦克风已开" : "麦克风已关");
        muteBtn.setSelected(mAudioTrack.enabled());
        turnOffBtn2.setText(mVideoTrack.enabled() ? "摄像头已开" : "摄像头关闭");
        turnOffBtn2.setSelected(mVideoTrack.enabled());
        turnOffBtn2.setText(!mVideoTrack.enabled() ? "摄像头关闭" : "摄像头已开");
        turnOffBtn2.setSelected(mVideoTrack.enabled());
        if(b){
            // Starts the shared timer whose callback writes the elapsed time into tv_time.
            timerManager.startTimer();
            tv_time.setVisibility(View.VISIBLE);
            VoicePlayManager.getInstance().stopPlay();
            // Clears the placeholder set in createLocalMediaStream so the local preview shows
            // through.
            localVideo.setBackgroundDrawable(null);


            viewConnectedSuccess.setVisibility(View.VISIBLE);
            remoteVideo.setVisibility(View.VISIBLE);


            woa_iv_header.setVisibility(View.GONE);
            woa_tv_name.setVisibility(View.GONE);
            filpBtn.setVisibility(View.GONE);
            turnOffBtn.setVisibility(View.GONE);

            floatBtn.setVisibility(View.VISIBLE);
            flipBtn.setVisibility(View.VISIBLE);
            answerBtn.setVisibility(View.GONE);
            setViewGone(R.id.tv_show_waitting);
            // Tags the remote view as showing the peer, matching the "mine" tag on localVideo.
            remoteVideo.setTag(R.id.video_tag, TAG_OTHER);
        }else {

            viewConnectedSuccess.setVisibility(View.GONE);
            remoteVideo.setVisibility(View.GONE);

            woa_iv_header.setVisibility(View.VISIBLE);
            woa_tv_name.setVisibility(View.VISIBLE);
            filpBtn.setVisibility(View.VISIBLE);
            turnOffBtn.setVisibility(View.VISIBLE);

            floatBtn.setVisibility(View.GONE);
            flipBtn.setVisibility(View.GONE);
            answerBtn.setVisibility(View.VISIBLE);
        }
    }

    private JSONObject createCandidateMessage(IceCandidate iceCandidate) {
        // Produces
        // {"type":"candidate","candidate":{"candidate","sdpMid","sdpMLineIndex"},"name":connectedUser},
        // the same keys that handleCandidate reads.
        JSONObject candidateMessage = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("candidate", iceCandidate.sdp);
            jsonObject.put("sdpMid", iceCandidate.sdpMid);
            jsonObject.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
            candidateMessage.put("type", "candidate");
            candidateMessage.put("candidate", jsonObject);
            candidateMessage.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return candidateMessage;
    }

    private JSONObject createLeaveMessage() {
        // When connectedUser is null, JSONObject.put removes the key, so the message goes out
        // without a name.
        JSONObject leaveMessage = new JSONObject();
        try {
            leaveMessage.put("type", "leave");
            leaveMessage.put("name", connectedUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return leaveMessage;
    }

    private void handleLeave() {
        // The null check means the hang-up button, a remote leave, an ICE failure and onDestroy
        // tear a given connection down only once. Teardown plays the hang-up tone, forgets the
        // peer, closes the connection, releases both renderers and, on API 21 and later, finishes
        // the activity and removes its task.
        if (peerConnection == null) {
            return;
        }
        VoicePlayManager.getInstance().playLocalMusic(R.raw.guaduan, false);
        connectedUser = null;
        peerConnection.close();
        peerConnection = null;
        localVideo.release();
        remoteVideo.release();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            finishAndRemoveTask();
        }
    }


    private void showToasts(String text) {
        // Writes the text to the log from the UI thread; nothing is shown to the user.
        runOnUiThread(() -> Log.d(TAG, text));
    }


    @Override
    protected int initView() {
        // Supplies the layout resource for this screen.
        return R.layout.activity_video_call;
    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        DBManager.getInstance().getUserInfo();
    }


    @Override
    protected void onResume() {
        // Returning to the foreground removes the floating window that onPause started.
        super.onResume();
        //清除悬浮窗
        if (FloatingVideoService.isStarted) {
            stopService(new Intent(VideoCallActivity.this, FloatingVideoService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the call here only when the floating service was running. It then unregisters the
        // timer callback and closes the signaling socket.
        super.onDestroy();
        if (FloatingVideoService.isStarted) {
            stopService(new Intent(VideoCallActivity.this, FloatingVideoService.class));
            handleLeave();
        }
        if (smallWindowView != null) {
            windowManager.removeView(smallWindowView);
        }
        timerManager.removeTimerCallback(callback);
        if (webSocketClient != null) {
            webSocketClient.close();
        }
    }

    @Override
    protected void onPause() {
        // Starts the floating window on every pause, whether or not a call is connected.
        super.onPause();
        //悬浮窗
        startService(new Intent(this, FloatingVideoService.class));
    }

    /**
     * @param renderer 要配置的渲染视图
     * @param zOderTop true：在上面，false：在下面
     */
    public void initViewConfig(SurfaceViewRenderer renderer, boolean zOderTop) {
        try {
            // Exceptions from init are printed and swallowed, so the scaling, mirroring and
            // Z-order settings below are still applied.
            renderer.init(mRootEglBase.getEglBaseContext(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the no-argument initViewConfig, this fills the view by cropping the edges and
        // lets the caller choose the Z order.
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        renderer.setMirror(true);
        renderer.setEnableHardwareScaler(true);
        renderer.setZOrderMediaOverlay(zOderTop);
    }

    public void showRemoteVideo(SurfaceViewRenderer add, SurfaceViewRenderer remove) {
        // Attaches the remote track to add before detaching it from remove, so frames reach a
        // renderer throughout a swap. Either argument may be null, and nothing happens before
        // onAddTrack has set mRemoteTrack.
        if (mRemoteTrack != null) {
            if (add != null) {
                mRemoteTrack.addSink(add);
            }
            if (remove != null) {
                mRemoteTrack.removeSink(remove);
            }
        }
    }

    public void showLocalVideo(SurfaceViewRenderer add, SurfaceViewRenderer remove) {
        // The same add-then-remove swap for the local camera track; it does nothing before
        // createLocalMediaStream has created mVideoTrack.
        if (mVideoTrack != null) {
            if (add != null) {
                mVideoTrack.addSink(add);
            }
            if (remove != null) {
                mVideoTrack.removeSink(remove);
            }
        }
    }

    @Override
    public String getOtherId() {
        // Peer id for the presenter; it is null before the Intent or an offer sets it and after
        // handleLeave.
        return connectedUser;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showInitData(Intent intent) {
        // Launches marked "receive" and "send" both take the peer id, name and avatar from the
        // Intent, with R.mipmap.patient_avatar as the placeholder. Any other or missing from_type
        // leaves connectedUser null until an offer arrives.
        String type = intent.getStringExtra("from_type");
        if ("receive".equals(type)) {
            connectedUser = intent.getStringExtra("intentUserId");
            String userImg = intent.getStringExtra("intentUserImg");
            String userName = intent.getStringExtra("intentUserName");
            int userType = intent.getIntExtra("intentUserType", 1);
            woa_tv_name.setText(userName);
            GlideUtil.loadRoundPic(woa_iv_header, userImg, R.mipmap.patient_avatar);
        }else if ("send".equals(type)){
            int medicalId = intent.getIntExtra("intentType", 0);
            connectedUser = intent.getStringExtra("intentUserId");
            String userImg = intent.getStringExtra("intentUserImg");
            String userName = intent.getStringExtra("intentUserName");
            int userType = intent.getIntExtra("intentUserType", 1);
            woa_tv_name.setText(userName);
            GlideUtil.loadRoundPic(woa_iv_header, userImg, R.mipmap.patient_avatar);
        }
    }
 }
