/*
 * Drives one chat screen with a single partner: it loads and reloads the message list through
 * ChatPresenter, sends text, voice, photo, video and article messages, and takes presenter results
 * back through the ChatView methods. Picked or recorded media come back through onActivityResult
 * or a recording listener, are wrapped as ChatFileUploadBean entries and handed to
 * presenter.uploadFiles. Rewards chain showDashang, showChagreDashang, addHealthMoney,
 * showPayTypeDialog and payOrder into the Alipay or WeChat SDK, and a successful Alipay result
 * refreshes the balance. The status code kept in patientCode decides, through showTip and isChat,
 * which dialogs appear and whether the input bar accepts input.
 */
package com.valroza.quasarpatientproject.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.InstantMessenger;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.JKJAdapter;
import com.valroza.quasarpatientproject.adapter.ShareDashangAdapter;
import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.quasarpatientproject.bean.ArticleRewardBean;
import com.valroza.quasarpatientproject.bean.DashangBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.ForwardBean;
import com.valroza.quasarpatientproject.bean.HealthFeeInfo;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.bean.QuestionnaireBean;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.cos.ChatFileUploadBean;
import com.allaria.share.common.PayResult;
import com.allaria.transplant.data.response.WechatBo;
import com.valroza.quasarpatientproject.presenter.ChatPresenter;
import com.valroza.quasarpatientproject.view.ChatView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.SelectVoiceOrVideoCallDialog;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.VoiceRecordView;
import com.valroza.quasarpatientproject.widget.audio.AudioRecordManager;
import com.valroza.quasarpatientproject.widget.audio.IAudioRecordListener;
import com.valroza.quasarpatientproject.widget.chat.ChatBottomView;
import com.valroza.quasarpatientproject.widget.chat.ForwardBusinessCardListener;
import com.valroza.quasarpatientproject.widget.dialog.AddDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.CallPhoneDialog;
import com.valroza.quasarpatientproject.widget.dialog.CommentDialog;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.PayTypeDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.allaria.share.common.ShareBottomSheetDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.ClipbordUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.SuperMediaManager;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.PhoneBean;
import com.noober.menu.FloatMenu;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.receiver.MsgTypeBean;
import com.allaria.library.common.util.SPUtil;
import com.allaria.library.common.util.SpaceItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements ChatView so the presenter can push results back, OnLayoutChangeListener to detect the
 * soft keyboard from root-view height changes, and a raw Observer so the InstantMessenger channel
 * named "ChatActivity" can trigger a reload.
 */
public class ChatActivity extends BaseUploadFileActivity implements ChatView, View.OnLayoutChangeListener, Observer {

    public static final String TAG = "ChatActivity";

    /**
     * Created and attached in onCreate before anything else, and used by nearly every callback
     * here, so no method below may run before onCreate.
     */
    private ChatPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private ChatBottomView bottomView;
    /**
     * Assigned only in initVoice, which runs after permission is granted; it stays null when the
     * user refuses.
     */
    private File mAudioDir;//创建一个文件夹用于存放录音
    /**
     * Created lazily on the first record or play request; onDestroy stops playback only when it
     * was ever created.
     */
    private SuperMediaManager mSuperMediaManager;
    /**
     * Path of the recording in progress on the VoiceRecordView path; onStartRecord sets it and
     * onStopRecord reads it to size and upload the file.
     */
    private String voiceLocalPath = "";
    private RelativeLayout rvOut;
    /**
     * Shows the visit text from showPatientInfo; any questionnaire status or countdown tick hides
     * it again.
     */
    private TextView tv_show_msg;
    /**
     * Shows either the questionnaire date or the remaining consultation countdown, depending on
     * the status passed to showAskMsg.
     */
    private TextView tv_show_time;

    public static final String IS_TOADY_TIPS = "is_toady_tips";
    public static final String NEXT_TIPS_DATE = "next_tips_date";

    /**
     * Id of the chat partner from the MESSAGE_ID extra; it feeds the draft lookup, unread
     * clearing, forwarding, rewards and the consultant intents. onNewIntent does not change it.
     */
    private String receivedId;
    private String recievedName;
    /**
     * When empty, initDataLocal loads the newest messages instead of jumping to this message with
     * goChat.
     */
    private String intentChatId; //锚点聊天ID
    /**
     * Holds -1 when the page_num extra is absent; it is passed with the anchor id to
     * presenter.goChat.
     */
    private int currentPageNum; //锚点页码
    private LinearLayout llContainer;
    private RxPermissions rxPermissions;
    /**
     * Request codes matched in onActivityResult; REQUEST_SELECT_VIDEO_CODE is public so code
     * outside this class can start the video picker with the same value.
     */
    private final int REQUEST_TAKE_VIDEO_CODE = 1000;
    private final int REQUEST_SELCT_ARTICLE_CODE = 11001;
    public static final int REQUEST_SELECT_VIDEO_CODE = 1003;
    /**
     * One third of the screen height in pixels, set by setKeyHeight; a root-view height change
     * larger than this is read as the keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * Screen position of the latest ACTION_DOWN, written by dispatchTouchEvent and used to place
     * the long-press FloatMenu where the finger went down.
     */
    private Point point = new Point();
    /**
     * Chat kind from the intentType extra; "1" enables the daily container, the VIP check, the
     * ask-time request on start and the 教授 title suffix.
     */
    private String intentType;

    /**
     * Last status code from showErrorData or showAskMsg; null until one arrives, and menu item 8
     * shows its tip again only once it is set.
     */
    private String patientCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and attached before super.onCreate so it already exists for the
        // base-class setup; initListener comes after it because it needs bottomView, which
        // initDataLocal assigns.
        presenter = new ChatPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        initMsgBroadCast();
        setKeyHeight();
        rxPermissions = new RxPermissions(this);
        // observeForever is not tied to the activity lifecycle, so onDestroy must remove this
        // observer by hand or the activity keeps receiving and reloading after it is gone.
        InstantMessenger.get().with("ChatActivity").observeForever(this);
        // Starts the presenter's own broadcast listening; presenter.unrigisterReceiver in
        // onDestroy undoes it.
        presenter.registerMsgBroadcast();
        // A second receiver for the ChatService action; since broadcastReceiver listens for the
        // same action, a single ChatService broadcast reaches both, and each calls loadMsgData.
        updateListViewReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shenmou.quasarpatientproject.service.ChatService");
        registerReceiver(updateListViewReceiver, intentFilter);
        initListener();

        // The recorder is set up only after storage and microphone permission are granted; on
        // refusal only a hint is shown and mAudioDir stays null.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(type -> {
                    if (!type) {
                        showTextHint("请打开录音权限和文件读写权限");
                    } else {
                        initVoice();
                    }
                });
    }

    /**
     * Listens for the demo action, whose boolean data extra triggers a balance refresh, and for
     * the ChatService action, which reloads messages; the handling is in broadcastReceiver.
     */
    private void initMsgBroadCast() {
        IntentFilter intentFilter = new IntentFilter("demo.broadcast.action");
        intentFilter.addAction("com.shenmou.quasarpatientproject.service.ChatService");
        registerReceiver(broadcastReceiver, intentFilter);

    }


    @Override
    public void onChanged(Object data) {
        // Whatever value is posted on the channel, it is only logged, and the message list is
        // always fully reloaded.
        Log.d("MessageReceiver", "onChanged：" + data);
        presenter.loadMsgData(true, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Permissions are asked again on every start, now with the camera as well, and the result
        // is ignored here; the checks that matter happen again before recording or picking.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(type -> {
                });

        // For chat kind "1" the remaining consultation time is requested on every start, so
        // returning to the screen refreshes the countdown.
        if (intentType.equals("1")) {
            presenter.getAskTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener is added here and removed in onPause, so keyboard detection only
        // runs while the screen is visible.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);

        // Balance and the gift list are fetched on every resume, so showDashang and the charge
        // sheet work on current data after a payment made elsewhere.
        presenter.requestHealthIndex();
        presenter.getDashang();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏键盘
        InputUtil.closeKeybord(bottomView.getInputView());
        //收起菜单
        bottomView.closeMenu();
        // Must mirror the add in onResume; adding again on each resume without this removal would
        // stack listeners.
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
        // Saves the unsent text as a draft; initDataLocal restores it from the stored Message when
        // the screen opens again.
        presenter.inputTempChatData(bottomView.getInputText());
        //清空未读
        presenter.clearMsgUnRead(getReceiveId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the anchor, page and chat kind are replaced; receivedId, the title and the
        // bottom-bar setup keep the values from the first intent.
        intentChatId = intent.getStringExtra("INTENT_CHAT_ID");
        intentType = intent.getStringExtra("intentType");
        currentPageNum = intent.getIntExtra("page_num", -1);
        presenter.goChat(intentChatId, currentPageNum);
        // Set again so the forward callback captures the new intentType; this copy opens the next
        // screen with goNext, the one in initDataLocal with startActivity.
        bottomView.setForwardBusinessCardListener(intentType, new ForwardBusinessCardListener() {
            @Override
            public void onForward(String type) {
                Intent intent = new Intent(getContext(), ForwardFriendsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", receivedId);
                intent.putExtra("forward_type", intentType);
                goNext(intent);
            }
        });

    }

    private void initListener() {
        // Hold-to-talk for the AudioRecordManager path: down starts recording once permission is
        // granted, move switches between will-cancel and continue by finger position, and up stops
        // and releases the recorder.
        bottomView.setLongClickVoiceListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按下时
                        Log.e("VOICE-->", "MotionEvent.ACTION_DOWN");
                        // Permission is asked on every press; the recording starts asynchronously
                        // when the request resolves, not during this event.
                        rxPermissions
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                                .subscribe(type -> {
                                    if (!type) {
                                        showTextHint("请打开录音权限、文件读写权限");
                                    } else {
                                        AudioRecordManager.getInstance(ChatActivity.this).startRecord();
                                    }
                                });
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.e("VOICE-->", "MotionEvent.ACTION_MOVE");
                        // isCancelled decides per move event, so sliding back onto the button
                        // resumes a recording that was about to be cancelled.
                        if (isCancelled(v, event)) {
                            AudioRecordManager.getInstance(ChatActivity.this).willCancelRecord();
                        } else {
                            AudioRecordManager.getInstance(ChatActivity.this).continueRecord();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        Log.e("VOICE-->", "MotionEvent.ACTION_CANCEL");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.e("VOICE-->", "MotionEvent.ACTION_UP");
                        AudioRecordManager.getInstance(ChatActivity.this).stopRecord();
                        AudioRecordManager.getInstance(ChatActivity.this).destroyRecord();
                        break;
                }
                // Returning true claims the whole gesture, so the move and up events keep coming
                // to this listener instead of reaching other views.
                return true;
            }
        });
    }

    private void initVoice() {
        //设置语音的最大时长
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);

        //创建语音文件保存的路径
        mAudioDir = new File(Environment.getExternalStorageDirectory(), "LQR_AUDIO");
        // mkdirs also creates missing parent folders; its result is not checked, so a failed
        // creation surfaces later when the recorder writes.
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();//创建文件夹
        }

        //设置语音文件的保存的路径
        AudioRecordManager.getInstance(this).setAudioSavePath(mAudioDir.getAbsolutePath());

        //设置语音回调
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {

            // Popup views are set in initTipView and cleared in destroyTipView; the tip setters
            // check mRecordWindow, so calls made after destroy do nothing.
            private TextView mTimerTV;
            private TextView mStateTV;
            private ImageView mStateIV;

            private PopupWindow mRecordWindow;

            @Override
            public void initTipView() {
                View view = View.inflate(ChatActivity.this, R.layout.popup_audio_wi_vo, null);
                mStateIV = view.findViewById(R.id.rc_audio_state_image);
                mStateTV = view.findViewById(R.id.rc_audio_state_text);
                mTimerTV = view.findViewById(R.id.rc_audio_timer);
                // -1 is MATCH_PARENT for width and height, so the popup covers the whole window
                // and is centred on the root view.
                mRecordWindow = new PopupWindow(view, -1, -1);
                mRecordWindow.showAtLocation(llContainer, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                // A popup that is not touchable lets touches pass to the window below, so the held
                // button keeps receiving the move and up events that drive cancel and stop.
                mRecordWindow.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    // Hides the volume image and shows the remaining counter as plain text, for
                    // example 9 becomes "9".
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }
            }

            // Shows the cancel icon and text together and hides the counter, so whichever state
            // came before, the popup now shows only the cancel state.
            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                }
            }

            @Override
            public void destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                // The path comes from the Uri, so the recorder must report a file Uri whose
                // getPath is a real filesystem path.
                Log.e("audioPath", audioPath.getPath() + "----" + duration);
                File file = new File(audioPath.getPath());
                // Only an existing file is sent; if the recorder left no file, nothing is uploaded
                // and no hint appears.
                if (file.exists()) {
                    ChatFileUploadBean fileUploadBean = new ChatFileUploadBean();
                    fileUploadBean.file_type = "3";
                    fileUploadBean.size = "" + file.length();
                    fileUploadBean.localPath = audioPath.getPath();
                    // Duration is multiplied by 1000 before being stored as text, for example 7
                    // becomes "7000", unlike the VoiceRecordView path, which stores its duration
                    // unchanged.
                    fileUploadBean.length = "" + duration * 1000;
                    presenter.uploadFiles(Arrays.asList(fileUploadBean), false);
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Integer division groups the level in steps of five: 0 to 4 shows volume 1, 5 to
                // 9 volume 2, up to 30 to 34 volume 7, and 35 or more volume 8. Example: 23 / 5 =
                // 4, so ic_volume_5.
                switch ((db / 5)) {
                    case 0:
                        mStateIV.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }
        });

    }

    /**
     * 判断是否取消
     */
    private boolean isCancelled(View v, MotionEvent event) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Cancel when the raw touch leaves the button horizontally or rises more than 40 px above
        // its top; moving below the button never cancels. Example: button spanning x 100 to 300
        // with top 1500: (200, 1455) cancels since 1455 < 1460, while (200, 1470) continues.
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + v.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }

        return false;
    }


    /**
     * The what value that marks Alipay results posted to mHandler; messages with any other value
     * are ignored.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * The handler is created during field setup on the main thread, so results sent from the
     * payment thread are handled on the UI thread, where toasts and presenter calls are allowed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status 9000 counts as success and refreshes the balance; 6001 shows the
                    // cancel toast and every other status, including an empty one, shows the
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showTextToast(ChatActivity.this, "支付成功");
                        presenter.requestHealthIndex();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showTextToast(ChatActivity.this, "取消支付");
                        } else {
                            ToastUtils.showTextToast(ChatActivity.this, "支付失败");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });


    private void toAlipay(String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
        // is handed to mHandler; true asks the SDK to show its loading screen.
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Log.i("msp", result.toString());
            Message msg = mHandler.obtainMessage();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWxPay(final WechatBo wechatBo) {
        // Registers the app id from the server's order data and sends a PayReq built from its
        // fields; "Sign=WXPay" is the fixed package value the WeChat SDK expects. Nothing here
        // waits for or handles the payment outcome.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wechatBo.getAppid());
        api.registerApp(wechatBo.getAppid());
        PayReq request = new PayReq();
        request.appId = wechatBo.getAppid();
        request.partnerId = wechatBo.getPartnerid();
        request.prepayId = wechatBo.getPrepayid();
        request.nonceStr = wechatBo.getNoncestr();
        request.timeStamp = wechatBo.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = wechatBo.getSign();
        api.sendReq(request);
    }

    private void setKeyHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // Example: a 2340 px tall display gives keyHeight 780, so only a height change of more
        // than 780 px counts as a keyboard change.
        keyHeight = dm.heightPixels / 3;

    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Binds views, reads the intent extras and wires every bottom-bar callback, then builds
        // the list and loads either the newest messages or the anchored page.
        bottomView = findViewById(R.id.chat_bottom_view);
        toolBarLayout = findViewById(R.id.toolbar);
        rvOut = findViewById(R.id.view_cz);
        tv_show_msg = findViewById(R.id.tv_show_msg);
        tv_show_time = findViewById(R.id.tv_show_time);
        llContainer = findViewById(R.id.root_view);

        receivedId = getIntent().getStringExtra("MESSAGE_ID");
        recievedName = getIntent().getStringExtra("MESSAGE_NAME");
        intentChatId = getIntent().getStringExtra("INTENT_CHAT_ID");
        currentPageNum = getIntent().getIntExtra("page_num", -1);
        intentType = getIntent().getStringExtra("intentType");
        // equals is called directly on intentType, so the intentType extra must be present when
        // this screen is opened.
        if (intentType.equals("1")) {
            presenter.getIsVip();
            bottomView.showDailyContainer(true);
        } else {
            bottomView.showDailyContainer(false);
        }
        // Business-card forwarding opens ForwardFriendsActivity with the card type, the partner id
        // and the chat kind.
        bottomView.setForwardBusinessCardListener(intentType, new ForwardBusinessCardListener() {
            @Override
            public void onForward(String type) {
                Intent intent = new Intent(getContext(), ForwardFriendsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", receivedId);
                intent.putExtra("forward_type", intentType);
                startActivity(intent);
            }
        });
        toolBarLayout.setMenuPhoneVisiable(false);
        // Receiver ids 82 and 8282 get no phone icon; 8282 also hides the whole input bar, so that
        // chat can only be read.
        if ("82".equals(receivedId) || "8282".equals(receivedId)) {
            toolBarLayout.setPhoneImgVisiable(View.GONE);
        }
        if ("8282".equals(receivedId)) {
            bottomView.setVisibility(View.GONE);
        }
        // The emoji grid either deletes from the input or appends the key's text at the input.
        bottomView.setEmojiItemListener((key, isDelete) -> {
            if (isDelete) {
                bottomView.removeInput();
            } else {
                bottomView.addTextToInput(key);
            }
        });
        // Blank input only shows a toast; otherwise the text goes to the presenter and the box is
        // cleared, so the draft saved in onPause is empty after a send.
        bottomView.setClickSendListener(new ClickProxy(view -> {
            if (TextUtils.isEmpty(bottomView.getInputText())) {
                ToastUtils.showTextToast(this, "不能发送空白消息");
                return;
            }
            //发送文本聊天
            presenter.sendTextChat(bottomView.getInputText());
            bottomView.setInputContent("");
        }));
        // Menu positions: 0 photo or video picker, 1 record video after a permission check, 3
        // disabled hint, 4 article picker, 5 call type dialog, 6 business card, 7 reward, 8 show
        // the status tip again, 9 to 11 health pages; 2 and any other value do nothing.
        bottomView.setMenuItemListener(index -> {
            switch (index) {
                //图片
                case 0:
                    showSelectPhotoVideoDialog();
                    break;
                //视频
                case 1:
                    getPresenter().checkVideoRecordPermission(ChatActivity.this);
                    break;
                case 3:
                    showTextHint("功能升级中，暂时不支持使用");
                    break;
                case 4:
                    //文章
                    Intent intent2 = new Intent(ChatActivity.this, ArticleSelectActivity.class);
                    intent2.putExtra("intent_name", recievedName);
                    intent2.putExtra("intent_id", receivedId);
                    intent2.putExtra("intent_avatar", receivedId);
                    // The chosen article returns through onActivityResult under
                    // REQUEST_SELCT_ARTICLE_CODE and is sent with sendArticleChat.
                    startActivityForResult(intent2, REQUEST_SELCT_ARTICLE_CODE);
                    break;
                case 5:
                    //语音视频通话
                    showSelectVoiceOrVideoCallDialog();
                    break;
                case 6:
                    //名片
                    Intent intent = new Intent(getContext(), ForwardFriendsActivity.class);
                    intent.putExtra("id", receivedId);
                    intent.putExtra("forward_type", intentType);
                    startActivity(intent);
                    break;
                case 7:
                    //打赏
                    showDashang();
                    break;
                case 8:
                    if (patientCode != null) {
                        showTip(patientCode);
                    }
                    break;
                case 9:
                    //健康日志
                    goNext(DailyTwoActivity.class);
                    break;
                case 10:
                    //我的化验单
                    goNext(InspectionActivity.class);
                    break;
                case 11:
                    //我的药单
                    goNext(CurrentMedicineActivity.class);
                    break;
                default:
                    break;
            }
        });
        //语音
        bottomView.setRecordListener(new VoiceRecordView.RecordListener() {
            @Override
            public void onStartRecord() {
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(type -> {
                            if (!type) {
                                showTextHint("请打开录音权限和文件读写权限");
                            } else {
                                voiceLocalPath = getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                                        + File.separator + System.currentTimeMillis() + ".amr";
                                if (mSuperMediaManager == null) {
                                    mSuperMediaManager = SuperMediaManager.getInstance();
                                }
                                mSuperMediaManager.startRecord(voiceLocalPath);
                            }
                        });

            }

            @Override
            public void onStopRecord(long duration) {
                if (mSuperMediaManager != null) {
                    if (duration <= 1000) {
                        showTextHint("录制时间太短");
                        mSuperMediaManager.stopRecord();
                    } else {
                        mSuperMediaManager.stopRecord();
                        //直接发送
                        ChatFileUploadBean fileUploadBean = new ChatFileUploadBean();
                        fileUploadBean.file_type = "3";
                        fileUploadBean.size = "" + new File(voiceLocalPath).length();
                        fileUploadBean.localPath = voiceLocalPath;
                        fileUploadBean.length = "" + duration;
                        presenter.uploadFiles(Arrays.asList(fileUploadBean), false);
                    }
                }
            }

            @Override
            public void onCancelRecord() {
                if (mSuperMediaManager != null) {
                    mSuperMediaManager.stopRecord();
                }
            }
        });

        bottomView.setMenuOpenListener(() -> {
            presenter.scrollToItem(-1);
        });

        // Chat kind "1" appends 教授 to the partner name; with no name the title falls back to 聊天
        // for either kind.
        if (!TextUtils.isEmpty(intentType) && intentType.equals("1")) {
            toolBarLayout.setTitleContent(recievedName != null ? recievedName + "教授" : "聊天");
        } else {
            toolBarLayout.setTitleContent(recievedName != null ? recievedName : "聊天");
        }

        // Settings opens with request code 888; the phone action asks the presenter for a number,
        // and the call dialog appears in showPhoneData.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                ChatActivity.this.onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(ChatActivity.this, ChatSettingActivity.class);
                intent.putExtra("MESSAGE_ID", getReceiveId());
                intent.putExtra("MESSAGE_NAME", getReceiveName());
                intent.putExtra("intentType", intentType);
                goNextResult(intent, 888);
            }

            @Override
            public void onMenuPhoneClick() {
                presenter.getFictitPhone();
            }
        });
        //添加一个点击事件关闭菜单栏
        recyclerView = findViewById(R.id.chat_list);
        // Returning false lets the list still scroll and handle taps after the keyboard and menu
        // close.
        recyclerView.setOnTouchListener((v, event) -> {
            //隐藏键盘
            InputUtil.closeKeybord(bottomView.getInputView());
            //收起菜单
            bottomView.closeMenu();
            return false;
        });

        //初始化消息列表
        presenter.initChatList(recyclerView);
        // A stored temporary message for this partner carries the draft text saved in onPause, so
        // the text box reopens with it.
        com.valroza.utils.db.table.Message message = DBManager.getInstance().getMessageById(getReceiveId());
        if (message != null && message.isTempMsg() && !TextUtils.isEmpty(message.getLast_msg())) {
            bottomView.setInputContent(message.getLast_msg());
        }
        //无锚点ID
        if (TextUtils.isEmpty(intentChatId)) {
            presenter.loadMsgData(true, true);
        } else {
            presenter.goChat(intentChatId, currentPageNum);
        }
    }

    /**
     * The dialog is cancelled before goVoiceVideoCall receives the chosen call type.
     */
    private void showSelectVoiceOrVideoCallDialog() {
        SelectVoiceOrVideoCallDialog selectVoiceOrVideoCallDialog = new SelectVoiceOrVideoCallDialog(this);
        selectVoiceOrVideoCallDialog.show();
        selectVoiceOrVideoCallDialog.setClickSureListener(type -> {
            selectVoiceOrVideoCallDialog.cancel();
            goVoiceVideoCall(type);
        });
    }

    @Override
    public void showPhoneData(PhoneBean phoneData) {
        // Called after the phone toolbar action; the dialog receives the number the presenter
        // fetched.
        CallPhoneDialog dialog = new CallPhoneDialog(this, phoneData);
        dialog.show();
    }

    @Override
    public void showErrorData(String patientCode) {
        // Stores the code so isChat and menu item 8 can use it, shows the matching dialog, then
        // updates whether the bottom bar accepts input.
        this.patientCode = patientCode;
        showTip(patientCode);
        bottomView.setClickStauts(isChat());
    }

    private void showTip(String patientCode) {
        // Codes 1005009 and 1004014 open an AddDoctorDialog with a consultant page and a doctor
        // page for this partner; 1005006 asks for today's temperature and blood pressure record;
        // any other code shows nothing. equals is called on the code, so it must not be null.
        if (patientCode.equals("1005009")) {
            AddDoctorDialog dialog = new AddDoctorDialog(this);
            dialog.show();
            dialog.setDialogContent("健康顾问已到期，您可通过以下\n任意方式继续与医生沟通：");
            dialog.setShowAdd(false);
            dialog.setClickOnceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("advisory_id", receivedId);
                    intent.putExtras(bundle);
                    // Target activities are named by string through setClassName, so renaming or
                    // moving them breaks these links without a compile error.
                    intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
                    goNext(intent);
                }
            });
            dialog.setClickHealthListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    DoctorInfoBean bean = new DoctorInfoBean();
                    bean.setDoctor_id(receivedId);
                    bean.setId(receivedId);
                    bean.setReal_name(recievedName);
                    // The doctor record goes as JSON under the key "dcotor_info", spelled exactly
                    // as here; the receiving page has to read that same key.
                    bundle.putString("dcotor_info", GsonConvertUtil.getInstance().beanConvertJson(bean));
                    bundle.putString("advisory_id",receivedId);
                    intent.putExtras(bundle);
                    intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity");
                    startActivity(intent);
                }
            });

        } else if (patientCode.equals("1005006")) {
            //"1005006" 显示日志填写
            DoubleMenuDialog dialog = new DoubleMenuDialog(this);
            // Shown only while isChat is false, so once the user has postponed the reminder and
            // chat is allowed again, the dialog no longer appears.
            if (!isChat()) {
                dialog.show();
            }
            dialog.setCancelText("暂不完善");
            dialog.setSurelText("去完善");
            dialog.setDialogContent("请完善今日的体温和血压记录");
            dialog.setClickDisagreeListener(v -> {
                // Declining stores the next day's date under NEXT_TIPS_DATE, which isChat compares
                // against, then re-evaluates the input bar so chat can open at once if allowed.
                SPUtil.put(ChatActivity.this, NEXT_TIPS_DATE, DateUtil.getNextDate(DateUtil.getCurrentDate()));
                bottomView.setClickStauts(isChat());
                dialog.dismiss();
            });
            dialog.setClickAgreeListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(ChatActivity.this, DailyTwoActivity.class);
                intent.putExtra("INTENT_DATE", DateUtil.getCurrentDate());
                startActivity(intent);
            });
        } else if (patientCode.equals("1004014")) {
            AddDoctorDialog dialog = new AddDoctorDialog(this);
            dialog.show();
            dialog.setShowAdd(false);
            dialog.setDialogContent("本次咨询已结束，您可通过以下\n任意方式继续与医生沟通：");
            dialog.setClickOnceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("advisory_id", receivedId);
                    // Only this path adds is_from_chat, so the consultant page can tell it was
                    // opened after this outcome.
                    bundle.putBoolean("is_from_chat",true);
                    intent.putExtras(bundle);
                    intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
                    goNext(intent);
                }
            });
            dialog.setClickHealthListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    DoctorInfoBean bean = new DoctorInfoBean();
                    bean.setDoctor_id(receivedId);
                    bean.setId(receivedId);
                    bean.setReal_name(recievedName);
                    bundle.putString("dcotor_info", GsonConvertUtil.getInstance().beanConvertJson(bean));
                    bundle.putString("advisory_id",receivedId);
                    intent.putExtras(bundle);
                    intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity");
                    startActivity(intent);
                }
            });

        }

    }

    @Override
    public void showVip() {
        // Also shows the phone menu, whose click leads through the presenter to showPhoneData.
        toolBarLayout.setTitleContent("健康顾问-" + recievedName + "教授");
        toolBarLayout.setMenuPhoneVisiable(true);
    }

    private HealthFeeInfo mHealthFeeInfo;

    @Override
    public void getHealthIndex(HealthFeeInfo healthFeeInfo) {
        // Kept for showDashang, which does not open without it, and for the charge sheet's price
        // list.
        mHealthFeeInfo = healthFeeInfo;
        Log.e(TAG + "健康金余额", "" + healthFeeInfo.getFee());
    }

    @Override
    public void postArticleReward(ArticleRewardBean articleRewardBean) {
        // Clears the chosen gift and closes the gift sheet so the next reward starts with no
        // selection, then refreshes the balance.
        ToastUtils.showTextToast(this, "打赏成功");
        mGiftId = null;
        if (giftDialog != null) {
            giftDialog.cancel();
        }
        presenter.requestHealthIndex();
    }

    /**
     * Gift picked in the reward grid; while it is null the reward button only shows a toast.
     */
    DashangBean mGiftId = null;
    ShareBottomSheetDialog giftDialog = null;
    /**
     * Gift list from getDashangList; each showDashang call builds a new adapter over the list held
     * at that moment.
     */
    List<DashangBean> dashangData = new ArrayList<>();

    @Override
    public void getDashangList(List<DashangBean> result) {
        dashangData = result;
    }

    ShareBottomSheetDialog chargeDialog = null;
    /**
     * Holds the id of the selected price item rather than an amount, and is sent to
     * presenter.addHealthMoney.
     */
    String chargeFee = "";
    PayTypeDialog payTypeDialog = null;

    @Override
    public void addHealthMoney(String order_id) {
        // The order id from the charge request leads straight to the pay-type choice.
        showPayTypeDialog(order_id);
    }

    @Override
    public void resultCode(String resultCode) {
        // Only code 1004004 is handled, with an insufficient-balance toast; every other code is
        // ignored here.
        if ("1004004".equals(resultCode)) {
            ToastUtils.showTextToast(ChatActivity.this, "余额不足");
        }
    }

    @Override
    public void payOrder(JsonElement data) {
        // data holds a string: for WeChat it is JSON parsed into WechatBo, for Alipay it is passed
        // on as the order string. mPayType is set in showPayTypeDialog before presenter.payOrder
        // is called.
        switch (mPayType) {
            case PAY_WECHAT:
                WechatBo wechatBo = new Gson().fromJson(data.getAsString(), WechatBo.class);
                toWxPay(wechatBo);
                break;
            case PAY_ALIPAY:
                toAlipay(data.getAsString());
                break;
        }
    }

    @Override
    public void showPatientInfo(PatientInfoBean patientInfoBean) {
        // Only a non-empty visit text shows the banner with a more button leading to the
        // consultant page; otherwise the views are left as they were.
        if (!TextUtils.isEmpty(patientInfoBean.getVisit())) {
            rvOut.setVisibility(View.VISIBLE);
            tv_show_msg.setText(patientInfoBean.getVisit());

            setViewVisible(R.id.btn_look_more);

            findViewById(R.id.btn_look_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("advisory_id", receivedId);
                    intent.putExtras(bundle);
                    intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
                    goNext(intent);
                }
            });

        }
    }

    /**
     * Countdown subscription; startTimeClick replaces it and onDestroy disposes it so no tick
     * touches the views after the activity is gone.
     */
    private Disposable disposable;

    @Override
    public void showAskMsg(String patientCode, QuestionnaireBean questionnaireBean) {

        // Status 6 shows the questionnaire date, 1 starts a countdown, and other values hide the
        // time line; any status hides the message line. With no status the patient info is
        // requested instead, which may show the visit banner. The code is then handled as in
        // showErrorData.
        if (!TextUtils.isEmpty(questionnaireBean.getStatus())) {
            if (questionnaireBean.getStatus().equals("6")) {
                tv_show_time.setVisibility(View.VISIBLE);
                tv_show_time.setText(questionnaireBean.getQuestionnaire_date());
            } else if (questionnaireBean.getStatus().equals("1")) {
                tv_show_time.setVisibility(View.VISIBLE);
                // Divided by 1000 because startTimeClick counts in seconds, for example 5,400,000
                // becomes 5,400.
                long times = DateUtil.getTimeLong(questionnaireBean.getQuestionnaire_date()) / 1000;
                startTimeClick(times);
            } else {
                tv_show_time.setVisibility(View.GONE);
            }
            if (tv_show_msg.getVisibility() == View.VISIBLE) {
                tv_show_msg.setVisibility(View.GONE);
            }
        } else {
            tv_show_time.setVisibility(View.GONE);
            presenter.getPatientInfo();
        }
        this.patientCode = patientCode;
        showTip(patientCode);
        bottomView.setClickStauts(isChat());
    }

    public void startTimeClick(long allTime) {
        // A countdown still running is disposed first, so only one subscription updates the time
        // line at a time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // intervalRange emits 0 up to allTime minus 1, one per second with no initial delay, so
        // the text shows allTime, allTime minus 1, down to 1, and completion hides the line.
        // Example: 3 shows 3, 2 and 1 at 0, 1 and 2 seconds. The ticks come from RxJava's
        // computation scheduler, so observeOn moves them to the main thread.
        disposable = Observable.intervalRange(0, allTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        // An empty formatted value hides the line for that tick, although the text
                        // below is still set.
                        if (!TextUtils.isEmpty(DateUtil.getDate((allTime - aLong)))) {
                            tv_show_time.setVisibility(View.VISIBLE);
                            if (tv_show_msg.getVisibility() == View.VISIBLE) {
                                tv_show_msg.setVisibility(View.GONE);
                            }
                        } else {
                            tv_show_time.setVisibility(View.GONE);
                        }

                        if (tv_show_msg.getVisibility() == View.VISIBLE) {
                            tv_show_msg.setVisibility(View.GONE);
                        }

                        tv_show_time.setText("您的剩余咨询时长：" + DateUtil.getDate((allTime - aLong)));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e("--倒计时结束--", "倒计时结束");
                        tv_show_time.setVisibility(View.GONE);
                    }
                })
                .subscribe();
    }

    @Override
    protected int initView() {
        return R.layout.activity_chat;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass is ignored. A drop larger than
        // keyHeight means the keyboard opened and the list scrolls to its end; a rise larger than
        // keyHeight means it closed. Example with keyHeight 780: bottom going from 2200 to 1300
        // drops 900, so the keyboard counts as shown.
        if (bottom != 0 && oldBottom != 0 && oldBottom - bottom > keyHeight) {
            //显示键盘
            bottomView.keyBordShow();
            presenter.scrollToItem(recyclerView.getAdapter().getItemCount());
        } else if (bottom != 0 && oldBottom != 0 && bottom - oldBottom > keyHeight) {
            bottomView.keyBordHide();

        }
    }


    @Override
    public String getReceiveId() {
        return receivedId;
    }

    @Override
    public String getReceiveName() {
        return recievedName;
    }


    @Override
    public boolean isChat() {
        // False for codes 1005009 and 1004014. For 1005006 chat is allowed only if the decline
        // button stored a date and compareTimeIsBig(now, that date) is false; with no stored date
        // chat is blocked. An empty code or any other code allows chat.
        if (!TextUtils.isEmpty(patientCode)) {
            if (patientCode.equals("1005009")) {
                return false;
            } else if (patientCode.equals("1004014")) {
                return false;
            } else if (patientCode.equals("1005006")) {
                String o = (String) SPUtil.get(this, NEXT_TIPS_DATE, "");
                if (!TextUtils.isEmpty(o)) {
                    return !DateUtil.compareTimeIsBig(DateUtil.getCurrentDateTime2(), o);
                } else {
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void showLongClickMenuPop(MsgContent.MessagesBean.MsgItemBean msgItemBean, int position, View view) {
        FloatMenu floatMenu = new FloatMenu(this);
        List<String> menuItems = new ArrayList<>();
        //显示菜单项
        switch (msgItemBean.getItemType()) {
            case 0:
                //左-文字
                menuItems.add("转发");
                menuItems.add("复制");
                menuItems.add("删除");
                break;
            case 1:
                //左-图片
                menuItems.add("转发");
                menuItems.add("上传至化验单");
                menuItems.add("保存至相册");
                menuItems.add("删除");
                break;
            case 2:
                //左-视频
                menuItems.add("转发");
                menuItems.add("保存至相册");
                menuItems.add("删除");
                break;
            case 3:
                menuItems.add("删除");
                break;
            case 4:
                menuItems.add("删除");
                break;
            case 5:
                //右-文字
                menuItems.add("转发");
                menuItems.add("复制");
                if (isTooLongChat(msgItemBean.getSend_datetime())) {
                    menuItems.add("删除");
                } else {
                    menuItems.add("撤回");
                }
                break;
            case 6:
                //右-图片
                menuItems.add("转发");
                menuItems.add("上传至化验单");
                menuItems.add("保存至相册");
                if (isTooLongChat(msgItemBean.getSend_datetime())) {
                    menuItems.add("删除");
                } else {
                    menuItems.add("撤回");
                }
                break;
            case 7:
                //右-视频
                menuItems.add("转发");
                menuItems.add("保存至相册");
                if (isTooLongChat(msgItemBean.getSend_datetime())) {
                    menuItems.add("删除");
                } else {
                    menuItems.add("撤回");
                }
                break;
            case 8:
                if (isTooLongChat(msgItemBean.getSend_datetime())) {
                    menuItems.add("删除");
                } else {
                    menuItems.add("撤回");
                }
                break;
            case 9:
                menuItems.add("删除");
                break;
            case 12:
            case 19:
                if (isTooLongChat(msgItemBean.getSend_datetime())) {
                    menuItems.add("删除");
                } else {
                    menuItems.add("撤回");
                }
                break;
            default:
                break;
        }
        floatMenu.items(menuItems.toArray(new String[menuItems.size()]));
        // Opens at the finger-down position that dispatchTouchEvent stored for this long press.
        floatMenu.show(point);
        floatMenu.setOnItemClickListener((view1, position1) -> {
            String item = menuItems.get(position1);
            // The handler matches on the label text, so the strings added above and these case
            // labels must stay identical.
            switch (item) {
                case "复制":
                    //文本类
                    ClipbordUtil.copyToBord(msgItemBean.getMessage());
                    showTextHint("复制成功");
                    break;
                case "转发":
                    Intent intent = new Intent(getContext(), RecentChatActivity.class);
                    intent.putExtra("FORWARD_CHAT", msgItemBean);
                    // Forward payload: the text for types 0 and 5, getAllUrl for 1 and 6,
                    // getAllVideoPicUrl for 2 and 7; for any other type nothing opens.
                    if (msgItemBean.getItemType() == 5
                            || msgItemBean.getItemType() == 0) {
                        intent.putExtra("FORWARD_DATA", new ForwardBean(msgItemBean.getItemType(), msgItemBean.getMessage()));
                        goNext(intent);
                    } else if (msgItemBean.getItemType() == 6
                            || msgItemBean.getItemType() == 1) {
                        ChatFileUploadBean fileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, msgItemBean.getJson_message_content());
                        intent.putExtra("FORWARD_DATA", new ForwardBean(msgItemBean.getItemType(), fileUploadBean.getAllUrl()));
                        goNext(intent);
                    } else if (msgItemBean.getItemType() == 7
                            || msgItemBean.getItemType() == 2) {
                        ChatFileUploadBean fileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, msgItemBean.getJson_message_content());
                        intent.putExtra("FORWARD_DATA", new ForwardBean(msgItemBean.getItemType(), fileUploadBean.getAllVideoPicUrl()));
                        goNext(intent);
                    }
                    break;
                case "删除":
                    showDeleteMenuDialog(msgItemBean, true);
                    break;
                case "撤回":
                    showDeleteMenuDialog(msgItemBean, false);
                    break;
                case "保存至相册":
                    // Chosen by message_type rather than item type; any other message type does
                    // nothing.
                    if ("picture".equals(msgItemBean.getMessage_type())) {
                        presenter.savePicToLocal(msgItemBean);
                    } else if ("video".equals(msgItemBean.getMessage_type())) {
                        presenter.saveVideoToLocal(msgItemBean);

                    }
                    break;
                case "上传至化验单":
                    showSelectDateDialog(msgItemBean);
                    break;
                default:
                    break;
            }
        });
    }

    private void showDeleteMenuDialog(MsgContent.MessagesBean.MsgItemBean msgItemBean, boolean isDelete) {
        // One dialog serves both delete and recall; only confirm button type 0 acts, calling
        // deleteChat or backChatRequest, and any other choice does nothing.
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        if (isDelete) {
            deleteDialog.setTitleContent("确定要删除该条消息吗？");
            deleteDialog.setDeleteBtnText(getString(R.string.delete));
        } else {
            deleteDialog.setTitleContent("确定要撤回该条消息吗？");
            deleteDialog.setDeleteBtnText("撤回");
        }
        deleteDialog.setClickSureListener(type -> {
            if (type == 0) {
                if (isDelete) {
                    presenter.deleteChat(msgItemBean);
                } else {
                    presenter.backChatRequest(msgItemBean);
                }
            }
        });
    }

    //选择年月日对话框
    private void showSelectDateDialog(MsgContent.MessagesBean.MsgItemBean data) {
        DateSelectDialog selectDateDialog = new DateSelectDialog(this);
        selectDateDialog.show();
        selectDateDialog.setDialogTitle("请选择化验单日期");
        selectDateDialog.setClickListener((year, month, day, selectDate) -> {
            // Accepts today or an earlier date and then closes; on a later date only a hint
            // appears and the dialog stays open for another choice.
            if (!DateUtil.compareIsBig(selectDate, CalendarUtil.getDate())) {
                //可以操作
                //上传接口
                presenter.savePicToInspection(data, selectDate);
                selectDateDialog.cancel();
            } else {
                showTextHint("化验单日期不能大于当前日期");
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records every down position before normal dispatch, so even touches that child views
        // consume update point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否超过5分钟
     */
    private boolean isTooLongChat(String sendTime) {
        // Example: a message sent 4 minutes ago gives 240,000 ms, not above 300,000, so recall is
        // offered; at 6 minutes delete replaces it.
        long ss = DateUtil.date2TimeStamp(sendTime);
        //超过5分钟不能撤回
        if (System.currentTimeMillis() - ss > 1000 * 60 * 5) {
            //不能撤回了
            return true;
        }
        return false;
    }


    @Override
    public void stopPlayVoice(MsgContent.MessagesBean.MsgItemBean msgItemBean, int position) {
        // Creates the manager on first use so stopping works even when nothing was played before.
        if (mSuperMediaManager == null) {
            mSuperMediaManager = SuperMediaManager.getInstance();
        }
        mSuperMediaManager.stopPlay();

    }

    @Override
    public void playVoice(MsgContent.MessagesBean.MsgItemBean msgItemBean, int position) {
        if (mSuperMediaManager == null) {
            mSuperMediaManager = SuperMediaManager.getInstance();
        }
        // The listener is set before every play, so each playback reports completion to
        // presenter.playFinish.
        mSuperMediaManager.setPlayInfoListener(voicePlayComplateListener);
        ChatFileUploadBean voiceBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, msgItemBean.getJson_message_content());
        // The local file is used when localPath is set and the file still exists; otherwise
        // playback falls back to the remote URL from getAllUrl.
        if (TextUtils.isEmpty(voiceBean.localPath)) {
            mSuperMediaManager.play(voiceBean.getAllUrl());
        } else {
            String path = voiceBean.localPath;
            if (new File(path).exists()) {
                mSuperMediaManager.playLocal(path);
            } else {
                mSuperMediaManager.play(voiceBean.getAllUrl());
            }
        }
    }

    // 播放状态 0 和 2 时结束播放
    private SuperMediaManager.PlayListener voicePlayComplateListener = state -> {
        switch (state) {
            case 0:
                presenter.playFinish();
                break;
            case 2:
                presenter.playFinish();
                break;
        }
    };

    @Override
    public String getIntentType() {
        return intentType;
    }

    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the list on the UI thread; a content extra whose type is "10" also requests
            // the remaining consultation time again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.loadMsgData(true, true);
                    String json = intent.getStringExtra("content");
                    if (!TextUtils.isEmpty(json)) {
                        MsgTypeBean typeBean = GsonConvertUtil.getInstance().strConvertObj(MsgTypeBean.class, json);
                        if (typeBean != null && !TextUtils.isEmpty(typeBean.getType()) && typeBean.getType().equals("10")) {
                            presenter.getAskTime();
                        }
                    }
                }
            });


        }
    }

    /**
     * Registered in onCreate for the ChatService action and unregistered in onDestroy.
     */
    private MsgReceiver updateListViewReceiver;

    private void showSelectPhotoVideoDialog() {
        SelectPhotoDialog selectCameraDialog = new SelectPhotoDialog(this);
        selectCameraDialog.show();
        //设置按钮文字
        selectCameraDialog.setFirstStr("图片");
        selectCameraDialog.setSecondStr("视频");
        // Either choice goes through a presenter permission check before any picker opens, and the
        // dialog closes after the choice.
        selectCameraDialog.setClickSureListener(type -> {
            if (type == 0) {
                //图片
                getPresenter().checkCameraPermission(false, ChatActivity.this, 9);
            } else {
                //视频
                getPresenter().checkVideoSelectPermission(false, ChatActivity.this, 1);
            }
            selectCameraDialog.dismiss();

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK and turns the result into ChatFileUploadBean entries
        // or an article for the presenter. Video results send two entries in order: the video with
        // type "2" and its size and length, then the cover image with only its path.
        if (requestCode == REQUEST_TAKE_VIDEO_CODE && resultCode == Activity.RESULT_OK) {
            //拍视频，拍照
            if (data == null) {
                return;
            }
            //视频拍摄成功
            RecordVideoBean recordData = (RecordVideoBean) data.getSerializableExtra("recordData");
            if (recordData.isVideo) {
                //是视频
                List<ChatFileUploadBean> chatFileUploadBeans = new ArrayList<>();
                //先存视频信息
                ChatFileUploadBean bean = new ChatFileUploadBean();
                bean.file_type = "2";
                bean.localPath = recordData.videoPath;
                bean.width = "" + recordData.videoWidth;
                bean.height = "" + recordData.videoHeight;
                bean.length = "" + recordData.videoLength;
                bean.size = "" + recordData.videoSize;
                chatFileUploadBeans.add(bean);
                //存文件信息
                ChatFileUploadBean bean2 = new ChatFileUploadBean();
                bean2.localPath = recordData.picPath;
                //不存视频相关信息
                chatFileUploadBeans.add(bean2);
                presenter.uploadFiles(chatFileUploadBeans, false);
            } else {
                //是图片
                List<ChatFileUploadBean> chatFileUploadBeans = new ArrayList<>();
                //存图片信息
                ChatFileUploadBean bean = new ChatFileUploadBean();
                bean.height = String.valueOf(recordData.picHeight);
                bean.size = String.valueOf(recordData.picSize);
                bean.localPath = recordData.picPath;
                bean.width = String.valueOf(recordData.picWidth);
                bean.file_type = "1";
                chatFileUploadBeans.add(bean);
                presenter.uploadFiles(chatFileUploadBeans, false);
            }
        }
        if (requestCode == REQUEST_SELECT_VIDEO_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            RecordVideoBean recordData = (RecordVideoBean) data.getSerializableExtra("SELECT_VIDEO_DATA");
            //是视频
            List<ChatFileUploadBean> chatFileUploadBeans = new ArrayList<>();
            //先存视频信息
            ChatFileUploadBean bean = new ChatFileUploadBean();
            bean.file_type = "2";
            bean.localPath = recordData.videoPath;
            bean.width = "" + recordData.videoWidth;
            bean.height = "" + recordData.videoHeight;
            bean.length = "" + recordData.videoLength;
            bean.size = "" + recordData.videoSize;
            chatFileUploadBeans.add(bean);
            //存文件信息
            ChatFileUploadBean bean2 = new ChatFileUploadBean();
            bean2.localPath = recordData.picPath;
            //不存视频相关信息
            chatFileUploadBeans.add(bean2);
            presenter.uploadFiles(chatFileUploadBeans, false);
            return;
        }
        //选择照片
        if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            // Selected photos arrive as a JSON array; each becomes an image entry with width and
            // height, and the batch is uploaded with true, unlike the other single-item calls.
            String data1 = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> list = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, data1);
            List<ChatFileUploadBean> chatFileUploadBeans = new ArrayList<>();
            for (PhotoBean bean : list) {
                ChatFileUploadBean uploadBean = new ChatFileUploadBean();
                uploadBean.file_type = "1";
                uploadBean.localPath = bean.getImgPath();
                uploadBean.width = String.valueOf(bean.getImgWidth());
                uploadBean.height = String.valueOf(bean.getImgHeight());
                chatFileUploadBeans.add(uploadBean);
            }
            presenter.uploadFiles(chatFileUploadBeans, true);
        }

        //拍照
        if (requestCode == AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            // Reads the capture from the fixed img.png in the external cache folder, so the camera
            // must have written there; size and dimensions are left unset.
            String path = getExternalCacheDir() + "/img.png";
            ChatFileUploadBean bean2 = new ChatFileUploadBean();
            bean2.file_type = "1";
            bean2.localPath = path;
            presenter.uploadFiles(Arrays.asList(bean2), false);
            return;
        }

        if (requestCode == REQUEST_SELCT_ARTICLE_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String articleStr = data.getStringExtra("article");
            ArticleBean articleBean = GsonConvertUtil.getInstance().strConvertObj(ArticleBean.class, articleStr);
            presenter.sendArticleChat(articleBean);
        }

        // Request 9999 only shows a toast; nothing is sent from here.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            ToastUtils.showTextToast(getContext(), "发送名片");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    private void showDashang() {
        // Needs mHealthFeeInfo from onResume; without it the sheet never opens. A positive balance
        // shows the amount and icon, zero or less shows a recharge link, and both open the charge
        // sheet. The reward button needs a chosen gift with an id and then posts the reward to
        // this partner; success comes back in postArticleReward.
        giftDialog = new ShareBottomSheetDialog(this);
        ShareDashangAdapter adapter = new ShareDashangAdapter(dashangData);
        giftDialog.setContentView(R.layout.share_dialog_dashang);
        if (mHealthFeeInfo != null) {
            if (mHealthFeeInfo.getFee() > 0.00) {
                giftDialog.findViewById(R.id.iv_charge).setVisibility(View.VISIBLE);
                ((TextView) giftDialog.findViewById(R.id.tv_charge)).setText(mHealthFeeInfo.getFee() + "");
            } else {
                giftDialog.findViewById(R.id.iv_charge).setVisibility(View.GONE);
                ((TextView) giftDialog.findViewById(R.id.tv_charge)).setText("充值 >");
            }
        } else {
            return;
        }
        giftDialog.findViewById(R.id.tv_charge).setOnClickListener(view -> showChagreDashang());

        giftDialog.findViewById(R.id.tv_dashang).setOnClickListener(view -> {
            if (mGiftId == null) {
                ToastUtils.showTextToast(giftDialog.getContext(), "请先选择礼物");
                return;
            }
            if (!TextUtils.isEmpty(mGiftId.getId())) {
                presenter.postArticleReward(getReceiveId(), "0", mGiftId.getId(), "", receivedId);
            }
        });

        RecyclerView moodRecyclerView = giftDialog.findViewById(R.id.rv_dashang);
        // Four-column gift grid; a tap marks the gift and stores it in mGiftId for the reward
        // button.
        moodRecyclerView.setLayoutManager(new GridLayoutManager(giftDialog.getContext(), 4));
        moodRecyclerView.addItemDecoration(new SpaceItemDecoration(4, 10, true));
        moodRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.changePos(position);
            mGiftId = adapter.getItem(position);
        });

        giftDialog.show();

    }

    private void showChagreDashang() {
        // Three-column price grid from mHealthFeeInfo. The first price is preselected so chargeFee
        // and the button text are set before any tap, and each tap moves the selection. Pay sends
        // chargeFee with the partner id, and the order id returns through addHealthMoney.
        chargeDialog = new ShareBottomSheetDialog(this);
        JKJAdapter adapter = new JKJAdapter();
        chargeDialog.setContentView(R.layout.dialog_all_jkj);
        RecyclerView moodRecyclerView = chargeDialog.findViewById(R.id.listRecyclerView);
        moodRecyclerView.setLayoutManager(new GridLayoutManager(chargeDialog.getContext(), 3));
        moodRecyclerView.addItemDecoration(new SpaceItemDecoration(4, 10, true));
        moodRecyclerView.setAdapter(adapter);
        chargeDialog.findViewById(R.id.btn_money_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.addHealthMoney(getReceiveId(), chargeFee);
            }
        });
        chargeDialog.show();

        if (mHealthFeeInfo != null) {
            adapter.setList(mHealthFeeInfo.getPrices());
        }

        TextView tvPayMony = chargeDialog.findViewById(R.id.btn_money_pay);

        adapter.setCheckPosition(0);
        tvPayMony.setText("￥" + adapter.getItem(0).getFee() + "立即充值");
        chargeFee = adapter.getItem(0).getId();

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setCheckPosition(position);
            chargeFee = adapter.getItem(position).getId();
            tvPayMony.setText("￥" + adapter.getItem(position).getFee() + "立即充值");
        });
        adapter.setCheckPosition(0);
        chargeFee = adapter.getItem(0).getId();
        tvPayMony.setText("￥" + adapter.getItem(0).getFee() + "立即充值");

    }

    /**
     * Pay type codes sent to presenter.payOrder and matched again in payOrder; in
     * showPayTypeDialog position 0 maps to Alipay "1" and every other position to WeChat "0".
     */
    private String mPayType;
    private static final String PAY_ALIPAY = "1";
    private static final String PAY_WECHAT = "0";

    private void showPayTypeDialog(String order_id) {
        // The dialog closes, the type is recorded, and payment is requested only when the order id
        // is non-empty.
        payTypeDialog = new PayTypeDialog(this);
        payTypeDialog.show();
        payTypeDialog.setClickListener(new PayTypeDialog.ClickListener() {
            public void onClick(int position) {
                payTypeDialog.cancel();
                if (position == 0) {
                    mPayType = PAY_ALIPAY;
                } else {
                    mPayType = PAY_WECHAT;

                }
                if (!TextUtils.isEmpty(mPayType) && !TextUtils.isEmpty(order_id)) {
                    presenter.payOrder(mPayType, order_id);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate set up, the presenter receiver, both broadcast receivers and the
        // InstantMessenger observer, and also stops voice playback and the countdown.
        presenter.unrigisterReceiver();
        if (mSuperMediaManager != null) {
            mSuperMediaManager.stopPlay();
        }
        unregisterReceiver(updateListViewReceiver);
        unregisterReceiver(broadcastReceiver);
        if (disposable != null) {
            disposable.dispose();
        }
        InstantMessenger.get().with("ChatActivity").removeObserver(this);

    }

    /**
     * A true data extra refreshes the balance, as the existing comment says for VIP chat; the
     * ChatService action also reloads messages, so that broadcast can do both.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1 != null) {
                boolean updateVip = arg1.getBooleanExtra("data", false);
                if (updateVip) {
                    //刷新vip聊天
                    presenter.requestHealthIndex();
                }
            }
            if ("com.shenmou.quasarpatientproject.service.ChatService".equals(arg1.getAction())) {
                //新消息
                presenter.loadMsgData(true, true);
            }
        }

    };

    private void showDeleteDialog() {
        CommentDialog dialog = new CommentDialog(this);
        dialog.show();
        dialog.setClickSureListener(type -> {
            if (type == 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.transplant.ui.activity.order.OrderCommentActivity");
                goNext(intent);
            }
        });
    }

    @Override
    public void showOutMsg(String imContent) {

    }

    @Override
    public void goVoiceVideoCall(int type) {

    }

}
