/*
 * Runs the chat screen's logic for one conversation, working as the presenter behind a ChatView.
 * initChatList wires a RecyclerView to a ChatAdapter, and paged requests to the message-list
 * endpoint fill that adapter: a refresh replaces the list, up-fetch puts older pages on top, and
 * load-more adds pages at the bottom after a jump to a given message. Outgoing text, article,
 * picture, video and voice messages all end in sendChat; media is uploaded first through
 * CosFileManager and is sent from newLoadListener. A broadcast receiver and backend calls for
 * calls, payments, rewards and reports reload the list or hand results to the view. Most methods
 * use chatAdapter and recyclerView, so initChatList must run first.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnUpFetchListener;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.InstantMessenger;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.BrowseChatPicActivity;
import com.valroza.quasarpatientproject.activity.DailyTwoActivity;
import com.valroza.quasarpatientproject.activity.EventEditActivity1;
import com.valroza.quasarpatientproject.activity.FollowUpRecordsActivity3;
import com.valroza.quasarpatientproject.activity.InspectionActivity;
import com.valroza.quasarpatientproject.activity.MedicineRecordsActivity;
import com.valroza.quasarpatientproject.activity.PDFViewActivity;
import com.valroza.quasarpatientproject.activity.PeritonealDialysisActivity;
import com.valroza.quasarpatientproject.activity.ReviewHintActivity;
import com.valroza.quasarpatientproject.activity.TodayMedicineActivity;
import com.valroza.quasarpatientproject.adapter.ChatAdapter;
import com.valroza.quasarpatientproject.adapter.PageInfo;
import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.quasarpatientproject.bean.ArticleRewardBean;
import com.valroza.quasarpatientproject.bean.AskCallTimeBean;
import com.valroza.quasarpatientproject.bean.BFRFileInfo;
import com.valroza.quasarpatientproject.bean.ChatTempMsgBean;
import com.valroza.quasarpatientproject.bean.DashangResultBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.ForwardCardBean;
import com.valroza.quasarpatientproject.bean.HealthFeeInfo;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.QaBean;
import com.valroza.quasarpatientproject.bean.QuestionnaireBean;
import com.valroza.quasarpatientproject.bean.SelectTimeBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.ChatFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.fragment.HLABaseFragment;
import com.valroza.quasarpatientproject.http.DownloadListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ChatView;
import com.valroza.quasarpatientproject.widget.dialog.ConfirmTimeDialog;
import com.valroza.quasarpatientproject.widget.dialog.LoadingDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClipbordUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.net.entity.base.ApiPagerResponse;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Keeps per-conversation state in its fields: the paging cursor, the message id a pending jump
 * should land on, and a one-shot first-load flag. The view supplies the peer's id and name and the
 * intent type ("1" or another value), and these choose endpoints, send types and target screens
 * throughout.
 */
public class ChatPresenter extends BaseUploadFilePresenter<ChatView> {

    /**
     * Created in initChatList. Voice playback, deletion, media browsing and scrolling all read its
     * current data list, so it must exist before any of them run.
     */
    private ChatAdapter chatAdapter;
    private BroadcastReceiver msgReceiver;
    private RecyclerView recyclerView;
    /**
     * Read from the database once, when the presenter is built. Every outgoing message and request
     * takes the sender id and real name from this snapshot.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    /**
     * The paging cursor. pageUpFetchNumber is the page sent by loadMsgData, and pageLoadMoreNumber
     * is the page sent by loadMore. goChat can set both, and loadMsgData resets them when it
     * refreshes without a pending message id.
     */
    private PageInfo mPageInfo = new PageInfo();

    /**
     * Sent as page_size on every list request. A page that comes back shorter than this is treated
     * as the last one in that direction.
     */
    private static final int PAGE_SIZE = 20;
    private static final int PAGE_NUM = 1;

    /**
     * Created in initChatList as non-cancelable. uploadFiles shows it and fileLoadFinish dismisses
     * it once the uploaded files arrive.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * Must be called before the other list methods. It sets up the adapter with this presenter and
     * the long-click and tap listener, uses CrashLinearLayoutManager for layout, and turns on
     * up-fetch so that scrolling to the top pulls older history.
     */
    public void initChatList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        getView().getReceiveId();
        chatAdapter = new ChatAdapter();
        chatAdapter.setPresenter(this);
        chatAdapter.setLongClickListener(longClickListener);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(chatAdapter);

        // Up-fetch calls loadMsgData with both flags false. The next page of older messages is
        // then put above the current items, and the list is not scrolled to the bottom.
        chatAdapter.getUpFetchModule().setOnUpFetchListener(new OnUpFetchListener() {
            @Override
            public void onUpFetch() {
                loadMsgData(false, false);
            }
        });

        chatAdapter.getUpFetchModule().setUpFetchEnable(true);
        // Built from the view's context, so it belongs to that screen. setCancelable(false) keeps
        // the user from dismissing "sending" while an upload is running.
        loadingDialog = new LoadingDialog(getView().getContext());
        loadingDialog.setCancelable(false);
    }

    /**
     * Handles taps and long presses on chat items from the adapter. Most branches build an Intent
     * with the peer's id, taken from getReceiveId, plus the tapped card's date, then hand it to
     * the view's goNext. Screens in other modules are opened by class-name strings inside this
     * app's package, not by class references.
     */
    private ChatAdapter.ChatItemLongClickListener longClickListener = new ChatAdapter.ChatItemLongClickListener() {

        @Override
        public void longClickItem(MsgContent.MessagesBean.MsgItemBean model, int position, View v) {
            getView().showLongClickMenuPop(model, position, v);
        }

        @Override
        public void clickHeader(MsgContent.MessagesBean.MsgItemBean model, int position) {
            // Taps on the avatar of a message whose send_id is "82" or "8282" open nothing. Every
            // other sender opens a profile screen, chosen by the intent type.
            if (model.getSend_id().equals("82") || model.getSend_id().equals("8282")) {
                return;
            }
            // With intent type "1" the sender opens as an advisory doctor page keyed by
            // advisory_id. With any other type they open as a personal home page with
            // ext_user_type fixed to "2".
            if (getView().getIntentType().equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("advisory_id", model.getSend_id());
                intent.putExtras(bundle);
                intent.setClassName(getView().getContext().getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
                getView().goNext(intent);
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("ext_user_id", model.getSend_id());
                bundle.putString("ext_user_type", "2");
                intent.putExtras(bundle);
                intent.setClassName(getView().getContext().getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
                getView().goNext(intent);
            }
        }

        // The date that comes from the tapped card is passed as INSPECTION_DATE. This is the one
        // branch that does not also send patient_id.
        @Override
        public void clickInspection(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), InspectionActivity.class);
            intent.putExtra("INSPECTION_DATE", date);
            getView().goNext(intent);
        }

        @Override
        public void clickMedicine(MsgContent.MessagesBean.MsgItemBean model, int position) {
            Intent intent = new Intent(getView().getContext(), MedicineRecordsActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            getView().goNext(intent);
        }

        @Override
        public void clickVoiceVideo(MsgContent.MessagesBean.MsgItemBean model) {
        }

        // The daily, matcher, review-hint and follow-up branches below share this pattern:
        // patient_id comes from the peer id and INTENT_DATE from the card, so the target screen
        // opens on that day's record for that patient.
        @Override
        public void clickUseMedicine(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), TodayMedicineActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", date);
            getView().goNext(intent);
        }

        @Override
        public void clickDaily(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), DailyTwoActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", date);
            getView().goNext(intent);
        }

        @Override
        public void clickMatcher(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), HLABaseFragment.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", date);
            getView().goNext(intent);
        }

        @Override
        public void clickSign() {
            Intent intent = new Intent();
            intent.setClassName(getView().getContext().getPackageName(), "com.allaria.transplant.ui.activity.sign.SignInActivity");
            getView().goNext(intent);
        }

        @Override
        public void clickTube() {
            Intent intent = new Intent(getView().getContext(), PeritonealDialysisActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            getView().goNext(intent);
        }

        @Override
        public void clickFxtc(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), ReviewHintActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", date);
            getView().goNext(intent);
        }

        @Override
        public void clickFollow(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), FollowUpRecordsActivity3.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("INTENT_DATE", date);
            getView().goNext(intent);
        }

        // Opens the same peritoneal dialysis screen as clickTube and clickFMTXHintData. The extra
        // intentType "1" is what separates the plan card from the other two, which send only
        // patient_id.
        @Override
        public void clickFMTXPlanData(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), PeritonealDialysisActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            intent.putExtra("intentType", "1");
            getView().goNext(intent);
        }

        @Override
        public void clickFMTXHintData(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            Intent intent = new Intent(getView().getContext(), PeritonealDialysisActivity.class);
            intent.putExtra("patient_id", getView().getReceiveId());
            getView().goNext(intent);
        }

        @Override
        public void clickEventHintData(MsgContent.MessagesBean.MsgItemBean model, String date, int position) {
            EventListNewBean eventListBean = new EventListNewBean();
            // The event card's JSON is parsed into a plain HashMap, and each field is cast to
            // String. event_id, event_date, content and patient_id must therefore be JSON strings:
            // Gson reads numbers into a raw map as Double, and the cast would throw.
            HashMap eventMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, model.getJson_message_content());
            eventListBean.setEvent_id((String) eventMap.get("event_id"));
            eventListBean.setEvent_date((String) eventMap.get("event_date"));
            eventListBean.setContent((String) eventMap.get("content"));
            eventListBean.setPatient_id((String) eventMap.get("patient_id"));

            Intent intent = new Intent(getView().getContext(), EventEditActivity1.class);
            intent.putExtra("model", eventListBean);
            // selectPosition is fixed at 0, so the edit screen gets a single event, not a position
            // in a list.
            intent.putExtra("selectPosition", 0);
            getView().goNext(intent);
        }

        @Override
        public void clickBFRFile(BFRFileInfo model, String date, int position) {
            // A report-file tap does not open the file itself. It asks the backend for a download
            // URL through getBFRFileInfo, and that call opens the PDF viewer.
            getBFRFileInfo(model.getId());
        }

        @Override
        public void clickBFRreport(String id, String date, int position) {
            // A report card without an id is ignored, so the order detail screen is never opened
            // with an empty advisory_id.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("advisory_id", id);
            intent.setClassName(getView().getContext().getPackageName(), "com.allaria.transplant.ui.activity.order.BFROrderDetailActivity");
            getView().goNext(intent);
        }

    };

    /**
     * Every outgoing message goes through here: fresh sends, file messages after upload, and
     * retries. It overwrites the bean's send time, sender and receiver with current values,
     * flattens the bean into the request map and posts it. A success reloads the whole list from
     * the first page and scrolls to the bottom, so the sent message appears from server data, not
     * from a local insert.
     */
    private void sendChat(MsgContent.MessagesBean.MsgItemBean MessagesBean) {
        String url = "https://api.patient-app.example/im/send";
        Map<String, Object> map = new HashMap<>();

        // Replaces any send_datetime the caller set, such as the CalendarUtil time in
        // sendTextChat. The server always receives the value from getSecond().
        MessagesBean.setSend_datetime(getSecond());
        map.put("user_id", userInfo.getUserId());
        map.put("message_type", MessagesBean.getMessage_type());
        MessagesBean.setReceive_id(getView().getReceiveId());
        MessagesBean.setSend_id(userInfo.getUserId());
        MessagesBean.setSend_name(userInfo.getReal_name());
        // A receive id of "100" switches to the sendMany endpoint, and send_type is then left as
        // the caller set it. For any other receiver, send_type is forced to "1" for intent type
        // "1" and to "3" otherwise.
        boolean isMany = "100".equals(getView().getReceiveId());
        if (isMany) {
            url = "https://v3.im-broadcast.example:8181/im/sendMany";
        } else {
            //群发不传以下字段
            if ("1".equals(getView().getIntentType())) {
                MessagesBean.setSend_type("1");

            } else {
                MessagesBean.setSend_type("3");

            }
        }
        // The bean is serialized and read back as a Map so that each of its JSON fields becomes a
        // top-level request parameter next to user_id and message_type. putAll runs last, so a
        // bean field with the same key would replace the value put above.
        String json_message_content = GsonConvertUtil.getInstance().beanConvertJson(MessagesBean);
        Gson gson = new Gson();
        Map Map = gson.fromJson(json_message_content, Map.class);
        map.putAll(Map);

        HttpModel.requestDataNew(url, map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement model, String code) {
                if (model != null) {
                    model.getAsString();
                }
                // Only the listed codes produce feedback. Three codes go to showErrorData, one
                // shows the friend-verification hint and one shows the please-wait hint. Any other
                // non-success code is dropped silently.
                if ("0".endsWith(code)) {
                    loadMsgData(true, true);
                } else if (code.equals("1005009") || code.equals("1005006") || code.equals("1004014")) {
                    getView().showErrorData(code);
                } else if (code.equals("1005010")) {
                    getView().showTextHint("您不是对方的好友，通过好友验证后即可开始聊天");
                } else {
                    if (code.equals("1004020")) {
                        getView().showTextHint("请耐心等待医生处理...");
                    }
                }

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable d) {
            }

        });

    }


    /**
     * Builds a plain text message with message_type "message", no JSON content and status "0",
     * then sends it. The sender, receiver, send type and time set here are set again inside
     * sendChat.
     */
    public void sendTextChat(String text) {
        MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();
        MessagesBean.setSend_id(userInfo.getUserId());
        MessagesBean.setSend_name(userInfo.getReal_name());
        MessagesBean.setReceive_id(getView().getReceiveId());
        MessagesBean.setReceive_name(getView().getReceiveName());
        MessagesBean.setMessage_type("message");
        MessagesBean.setJson_message_content(null);
        MessagesBean.setMessage(text);
        MessagesBean.setSend_datetime(CalendarUtil.getTime());

        if ("1".equals(getView().getIntentType())) {
            MessagesBean.setSend_type("1");
        } else {
            MessagesBean.setSend_type("3");
        }
        MessagesBean.setStatus("0");

        long systemTime = System.currentTimeMillis();
        int ran = (int) (Math.random() * 1000.0);

        sendChat(MessagesBean);
    }

    /**
     * Resends the same bean object. sendChat changes it in place, so the retried item gets a new
     * send time before it is posted.
     */
    public void clickRetryMsg(MsgContent.MessagesBean.MsgItemBean model, int position) {

        sendChat(model);
    }

    /**
     * Sends an article as a card. Only id, cover, title, author user id and content are copied
     * into a fresh ArticleBean, and that bean becomes the message JSON. The source id is written
     * to both id and article_id so the receiving side can read either one.
     */
    public void sendArticleChat(ArticleBean articleBean) {
        MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();
        MessagesBean.setSend_id(userInfo.getUserId());
        MessagesBean.setSend_name(userInfo.getReal_name());
        MessagesBean.setReceive_id(getView().getReceiveId());
        MessagesBean.setReceive_name(getView().getReceiveName());
        MessagesBean.setSend_datetime(CalendarUtil.getTime());


        if ("1".equals(getView().getIntentType())) {
            MessagesBean.setSend_type("1");
        } else {
            MessagesBean.setSend_type("3");
        }

        MessagesBean.setStatus("0");

        ArticleBean articleBean1 = new ArticleBean();

        articleBean1.setId(articleBean.getId());
        articleBean1.setArticle_id(articleBean.getId());
        articleBean1.setCover_url(articleBean.getCover_url());
        articleBean1.setTitle(articleBean.getTitle());
        articleBean1.setUser_id(articleBean.getUser_id());
        articleBean1.setContent(articleBean.getContent());

        MessagesBean.setMessage_type("article");
        MessagesBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(articleBean1));
        // The bracketed placeholder text is what shows wherever only the message text is rendered.
        // The card itself is drawn from the JSON content.
        MessagesBean.setMessage("[文章]");
        sendChat(MessagesBean);

    }


    /**
     * Clamps the target position. A negative position, or one past the end, scrolls to the last
     * item; with 20 items, asking for -1 or 25 both go to index 19. Any other value is scrolled to
     * exactly.
     */
    public void scrollToItem(int position) {
        if (position < 0) {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        } else {
            if (position >= recyclerView.getAdapter().getItemCount()) {
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * Allows at most one voice message to play at a time. The first item found playing decides the
     * result: if it is the tapped item, playback stops; if not, its flag is cleared, the tapped
     * item is marked as playing, the list redraws and the view is told to play. If nothing is
     * playing, the tapped item starts at the given position.
     */
    public void playVoice(MsgContent.MessagesBean.MsgItemBean voiceItem, int position) {
        List<MsgContent.MessagesBean.MsgItemBean> chatBeans = chatAdapter.getData();
        boolean isPlaying = false;
        for (int i = 0; i < chatBeans.size(); i++) {
            if (chatBeans.get(i).isVoice() && chatBeans.get(i).isVoiceIsPlaying()) {
                isPlaying = true;
                // equals is used here to compare the tapped bean with the list entry. If the bean
                // type does not override equals, only the same object instance counts as a match.
                if (voiceItem.equals(chatBeans.get(i))) {
                    voiceItem.setVoiceIsPlaying(false);
                    getView().stopPlayVoice(voiceItem, position);
                } else {
                    chatBeans.get(i).setVoiceIsPlaying(false);
                    voiceItem.setVoiceIsPlaying(true);
                    chatAdapter.notifyDataSetChanged();
                    getView().playVoice(voiceItem, chatAdapter.getData().indexOf(chatBeans.get(i)));
                }
                return;
            }
        }
        if (!isPlaying) {
            voiceItem.setVoiceIsPlaying(true);
            chatAdapter.notifyDataSetChanged();
            getView().playVoice(voiceItem, position);
        }
    }

    /**
     * Called when playback ends. It clears the playing flag on the first voice item that has it
     * and redraws, so the play icon goes back to its idle state.
     */
    public void playFinish() {
        List<MsgContent.MessagesBean.MsgItemBean> chatBeans = chatAdapter.getData();
        for (int i = 0; i < chatBeans.size(); i++) {
            if (chatBeans.get(i).isVoice() && chatBeans.get(i).isVoiceIsPlaying()) {
                chatBeans.get(i).setVoiceIsPlaying(false);
                chatAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Registers on the application object, not the screen, so the receiver stays live until
     * unrigisterReceiver runs and both calls must be paired. Each broadcast carries the new
     * message as JSON under new_chat_data.
     */
    public void registerMsgBroadcast() {

        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msgContent = intent.getStringExtra("new_chat_data");
                if (TextUtils.isEmpty(msgContent)) {
                    return;
                }
                Chat bean = GsonConvertUtil.getInstance().strConvertObj(Chat.class, msgContent);
                // Reloads when the current user is the sender or the receiver of the broadcast
                // message, whoever the other party is. This is a full refresh without scrolling to
                // the bottom.
                if (userInfo.getUserId().equals(bean.getSend_id()) || userInfo.getUserId().equals(bean.getReceive_id())) {
                    loadMsgData(false, true);
                }

            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shenmou.quasarpatientproject.service.ChatService");

        BaseApplication.instance.registerReceiver(msgReceiver, intentFilter);

    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example on a second call. The catch swallows that and any other failure, so this method
     * can be called more than once.
     */
    public void unrigisterReceiver() {
        if (msgReceiver != null) {
            try {
                BaseApplication.instance.unregisterReceiver(msgReceiver);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches newer pages below the current list after goChat has jumped into the middle of the
     * history. The page sent is pageLoadMoreNumber, and a value of 0 means no newer page is left.
     */
    private void loadMore(boolean isFirst) {
        LogUtil.e("DEBUG_LOG", "message  loadMore:" + mPageInfo.getPageLoadMoreNumber());
        // When the counter is 0 the load-more footer is ended and auto-loading is turned off
        // before any request. With goChat(id, 1), for example, the counter starts at 0 and
        // load-more ends at once.
        if (mPageInfo.getPageLoadMoreNumber() == 0) {
            chatAdapter.getLoadMoreModule().loadMoreEnd();
            chatAdapter.getLoadMoreModule().setAutoLoadMore(false);
            return;
        }
        LogUtil.e("DEBUG_LOG", "开始请求 mPageInfo.loadMore " + mPageInfo.pageLoadMoreNumber);
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("page_num", mPageInfo.pageLoadMoreNumber);
        requestBodyMap.put("page_size", PAGE_SIZE);
        requestBodyMap.put("send_to", getView().getReceiveId());
        RequestBody body = HttpModel.createParams(requestBodyMap);
        // Auto-load is switched off while the request is in flight so that scrolling cannot start
        // a second load-more for the same page.
        chatAdapter.getLoadMoreModule().setAutoLoadMore(false);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMsgContent(body), new OnModelAcceptChangeListener<ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean>>() {
            @Override
            public void modelSucc(ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean> result, String code) {
                // An empty page ends load-more. loadMoreEnd(true) is called with its argument
                // here, while the short-page case below uses the no-argument form.
                if (result.getList() == null || result.getList().isEmpty()) {
                    chatAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    chatAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    chatAdapter.addData(result.getList());
                    // A page shorter than PAGE_SIZE is taken as the last newer page; a full page
                    // (20 items) leaves load-more open. In both cases the items are added at the
                    // bottom in the order the server returned them.
                    if (result.getList().size() < PAGE_SIZE) {
                        chatAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        chatAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    mPageInfo.nextLoadMore();
                }
            }

            @Override
            public void modelStart() {
                super.modelStart();
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                super.modelFail();
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }


    /**
     * Requests the page in pageUpFetchNumber. isUpFetch true means a refresh that replaces the
     * whole list; false means an up-fetch that puts the page above the existing items. isScroll
     * asks for a jump to the bottom afterwards, unless a goChat target is waiting.
     */
    public void loadMsgData(final boolean isScroll, boolean isUpFetch) {
        // A refresh starts paging over, except when goChat has just set messageid. In that case
        // the page goChat chose is kept so the target message is inside the data that comes back.
        if (isUpFetch &&
                TextUtils.isEmpty(messageid)) {
            mPageInfo.reset();
        }
        LogUtil.e("DEBUG_LOG", "开始请求 mPageInfo.loadMsgData " + mPageInfo.pageUpFetchNumber + "messageid:" + messageid);
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("page_num", mPageInfo.pageUpFetchNumber);
        requestBodyMap.put("page_size", PAGE_SIZE);
        requestBodyMap.put("send_to", getView().getReceiveId());
        RequestBody body = HttpModel.createParams(requestBodyMap);
        BaseUpFetchModule upFetchModule = chatAdapter.getUpFetchModule();
        // The up-fetch module is marked busy before the request. Success and failure both clear
        // the flag, so the top loader cannot fire again while this request runs.
        upFetchModule.setUpFetching(true);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMsgContent(body), new OnModelAcceptChangeListener<ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean>>() {
            @Override
            public void modelSucc(ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean> result, String code) {
                LogUtil.e("DEBUG_LOG", "message  result:" + result);
                upFetchModule.setUpFetching(false);
                // An empty first page means the conversation has no messages, so the adapter is
                // cleared, and the isFirst notice below is never posted for it.
                if (mPageInfo.isFirstPage() && (result.getList() == null || result.getList().isEmpty())) {
                    chatAdapter.setList(null);
                    return;
                }
                // An empty page, or one shorter than PAGE_SIZE, means there is no older history,
                // so up-fetch is turned off. With 20 per page, a reply of 7 items is shown and
                // then closes up-fetch.
                if (result.getList() == null || result.getList().isEmpty()) {
                    upFetchModule.setUpFetchEnable(false);
                } else {
                    if (result.getList().size() < PAGE_SIZE) {
                        upFetchModule.setUpFetchEnable(false);
                    }
                    mPageInfo.nextPage();
                    // The page is reversed before display. A refresh sets it as the list, and an
                    // up-fetch puts it at index 0 so it sits above messages that are already
                    // shown.
                    Collections.reverse(result.getList());
                    if (isUpFetch) {
                        chatAdapter.setList(result.getList());
                        LogUtil.e("开始 setList", "设置数据");
                    } else {
                        chatAdapter.addData(0, result.getList());
                        LogUtil.e("开始 addData ", "设置数据");
                    }
                    // A pending goChat target takes priority over isScroll. scrollToMsg looks for
                    // the target in the new data and clears messageid either way, so later loads
                    // scroll normally.
                    if (messageid != null) {
                        scrollToMsg();
                    } else {
                        if (isScroll) {
                            scrollToItem(-1);
                        }
                    }
                    upFetchModule.setUpFetching(false);

                    // Posts "modelSucc" on the MessagePresent channel once per presenter, after
                    // the first load that returns messages. The flag is set to false before
                    // posting.
                    if (isFirst) {
                        isFirst = false;
                        Log.d("MessageReceiver", "isFirst：" + isFirst);

                        InstantMessenger.get()
                                .with("MessagePresent")
                                .postValue("modelSucc");
                    }
                }
            }

            @Override
            public void modelStart() {
                super.modelStart();
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                super.modelFail();
                LogUtil.e("DEBUG_LOG", "modelFail");
                upFetchModule.setUpFetching(false);
            }
        });
    }

    /**
     * True until the first non-empty list load. It is read and cleared only in loadMsgData.
     */
    boolean isFirst = true;

    /**
     * Opens the question detail screen for the tapped entry. isHide is always true here, and the
     * enclosing message bean and position are not used.
     */
    public void clickQuestion(MsgContent.MessagesBean.MsgItemBean bean, QaBean item, int position) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("question_id", item.getId());
        bundle.putBoolean("isHide", true);
        intent.putExtras(bundle);
        intent.setClassName(getView().getContext().getPackageName(), "com.allaria.transplant.ui.activity.question.QuestionChatInfoActivity");
        getView().goNext(intent);
    }

    /**
     * Deletes one message on the server and removes it from the adapter only after success. A
     * failed request leaves the list unchanged.
     */
    public void deleteChat(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        LogUtil.e("DEBUG_LOG", "开始请求");

        HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("message_id", msgItemBean.getId());
        // Receive ids "1" and "100" send type 2, and every other conversation sends type 1.
        if (getView().getReceiveId().equals("1") || getView().getReceiveId().equals("100")) {
            requestBodyMap.put("type", 2);
        } else requestBodyMap.put("type", 1);
        RequestBody body = HttpModel.createParams(requestBodyMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().deleteMessage(body), new OnModelAcceptChangeListener<String>() {

            @Override
            public void modelSucc(String result, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + result);
                // The item is found again by indexOf at response time, not by the position it had
                // when the delete was requested, because the list may have been reloaded or
                // shifted in the meantime.
                chatAdapter.remove(chatAdapter.getData().indexOf(msgItemBean));
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * Copies a picture from the chat into the patient's own inspection records. Only the image URL
     * is taken from the message's JSON content, and it is stored as a type "2" file with status
     * "1" for the chosen date.
     */
    public void savePicToInspection(MsgContent.MessagesBean.MsgItemBean item, String date) {
        Map<String, Object> map = new HashMap<>();
        // Without a date, the current date from CalendarUtil is used. Either way the date must
        // have at least 10 characters, because only the first 10 are sent: "yyyy-MM-dd HH:mm:ss"
        // becomes "yyyy-MM-dd".
        if (TextUtils.isEmpty(date)) {
            date = CalendarUtil.getDate();
        }
        map.put("inspection_date", date.substring(0, 10));
        map.put("patient_id", userInfo.getUserId());
        List<InspectionFileUploadBean> json_pic = new ArrayList<>();
        InspectionFileUploadBean fileUploadBean = new InspectionFileUploadBean();
        // The file record keeps the full date string, while inspection_date at the top level uses
        // only the 10-character prefix.
        fileUploadBean.inspection_date = date;
        fileUploadBean.type = "2";
        fileUploadBean.status = "1";
        fileUploadBean.patient_id = userInfo.getUserId();
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, item.getJson_message_content());
        fileUploadBean.url = chatFileUploadBean.url;
        json_pic.add(fileUploadBean);
        map.put("json_pic", json_pic);
        HttpModel.requestDataNew("https://api.patient-app.example/files/modifyPic", map, (jsonObject, code) -> {
            if ("0".equals(code)) {
                getView().showTextHint("保存成功");
            }
        });
    }

    /**
     * Loads the full-size image through Glide as a Bitmap and writes it as a JPEG under ark/chat
     * on external storage, named by the current millisecond time. The save result comes back
     * through newLoadListener's saveLocalFinish, which shows the success hint.
     */
    public void savePicToLocal(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, msgItemBean.getJson_message_content());
        Glide.with(getView().getContext()).asBitmap().load(getView().getImagePath(chatFileUploadBean.url))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        CosFileManager.getInstance(BaseApplication.instance).saveBitmapToLocal(
                                resource, Environment.getExternalStorageDirectory() + "/ark/chat/",
                                System.currentTimeMillis() + ".jpg", null, true, newLoadListener);
                    }
                });
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the presenter, so download
     * callbacks posted here run their view work on that thread. The what codes used are 0
     * (download started), 1 (video saved, path in obj) and 2 (reload the list).
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // After a video is saved, a media-scanner broadcast for the new file makes it
                // appear in the device gallery, and then the hint is shown.
                case 1:
                    // 视频保存完成，通知媒体库扫描
                    String path = String.valueOf(msg.obj);
                    getView().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    getView().showTextHint("保存成功");
                    break;

                case 2:
                    LogUtil.e("DEBUG_LOG", "开始请求 Handler loadMsgData  ");

                    loadMsgData(false, true);
                    break;
            }
            // Returning false lets the message fall through to the Handler's own handleMessage.
            // Message 0, sent when a download starts, matches no case and is ignored.
            return false;
        }
    });

    /**
     * Downloads a chat video into ark/chat on external storage and keeps the extension of the
     * remote file. For a URL ending in "clip.mp4", the split on dots gives "mp4" as its last part,
     * and the local name becomes the current millisecond time plus ".mp4".
     */
    public void saveVideoToLocal(MsgContent.MessagesBean.MsgItemBean item) {
        ChatFileUploadBean chatFileUploadBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, item.getJson_message_content());
        String[] split = chatFileUploadBean.url.split("\\.");
        CosFileManager.getInstance(BaseApplication.instance).saveNetFileToLocal(getView().getImagePath(chatFileUploadBean.url), Environment.getExternalStorageDirectory() + "/ark/chat/" + System.currentTimeMillis() + "." + split[split.length - 1], new DownloadListener() {
            @Override
            public void onStart() {
                handler.sendEmptyMessage(0);
            }

            // The finished path is sent through the handler as a what=1 message, so the media scan
            // and the hint run on the handler's thread, not on the download listener's thread.
            @Override
            public void onFinish(String path) {
                Message message = Message.obtain();
                message.obj = path;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errMsg) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Clears the stored unread count for this conversation in the local database. Calling it has
     * no effect on the adapter.
     */
    public void clearMsgUnRead(String receiveId) {
        DBManager.getInstance().clearMsgUnRead(receiveId);
    }

    /**
     * Saves the unsent input as a draft under the peer's id and name, so the draft belongs to this
     * conversation.
     */
    public void inputTempChatData(String chatContent) {
        DBManager.getInstance().saveTempMsg(chatContent, getView().getReceiveId(), getView().getReceiveName());
    }

    /**
     * Recalls a sent message by its id and original send time. A success reloads the list from the
     * first page without scrolling, so the recalled message is shown as the server now reports it.
     */
    public void backChatRequest(MsgContent.MessagesBean.MsgItemBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("userToken", userInfo.getUserId());
        map.put("user_id", userInfo.getUserId());
        map.put("message_id", item.getId());
        map.put("send_datetime", item.getSend_datetime());
        HttpModel.requestDataNew("https://api.patient-app.example/im/back", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".endsWith(code)) {
                    ChatTempMsgBean chatTempMsgBean = GsonConvertUtil.getInstance().jsonConvertObj(ChatTempMsgBean.class, result);
                    LogUtil.e("DEBUG_LOG", "开始请求 backChatRequest loadMsgData  ");

                    loadMsgData(false, true);
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }

    /**
     * Opens the media browser on every picture and video in the conversation, in list order, with
     * the tapped item selected. Items whose status is "2" are left out, so the viewer's index
     * counts only the items that remain.
     */
    public void clickPicOrVideo(MsgContent.MessagesBean.MsgItemBean msgItemBeanClic, int position) {
        List<MsgContent.MessagesBean.MsgItemBean> picData = new ArrayList<>();
        List<MsgContent.MessagesBean.MsgItemBean> data = chatAdapter.getData();
        for (MsgContent.MessagesBean.MsgItemBean msgItemBean : data) {
            if ((msgItemBean.isPic() || msgItemBean.isVideo()) && !"2".equals(msgItemBean.getStatus())) {
                picData.add(msgItemBean);
            }
        }
        // The index refers to the filtered list. For a list of text, picture, text, video, with
        // the video tapped, picData holds two items and selectPosition is 1.
        int selectPosition = picData.indexOf(msgItemBeanClic);
        Intent intent = new Intent(getView().getContext(), BrowseChatPicActivity.class);
        intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().beanConvertJson(picData));
        intent.putExtra("SELCT_CHAT_POSITION", selectPosition);
        intent.putExtra("user_type", getView().getIntentType());
        getView().goNext(intent);
    }

    /**
     * Starts the article screen from the application's current activity, not through the view's
     * goNext. The message bean and position are not used.
     */
    public void clickArticle(MsgContent.MessagesBean.MsgItemBean msgItemBeanClic, ArticleBean item, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("ext_article", item.getId());
        intent.putExtras(bundle);
        intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.share.business.home.ui.ShareArticleInfoActivity");
        BaseApplication.instance.getActivity().startActivity(intent);
    }

    /**
     * Set by goChat to the id of the message the list should jump to. While it is set, a refresh
     * keeps the paging goChat chose, and scrollToMsg clears it after the next successful load.
     */
    private String messageid = null;

    /**
     * Jumps to a given message. An empty id does nothing. With pageNum other than -1, the up-fetch
     * cursor moves to that page and load-more to the page before it, so the first load holds the
     * target, older pages come from above and newer ones from below. goChat(id, 3) loads page 3,
     * and load-more starts at page 2.
     */
    public void goChat(String chatId, int pageNum) {
        LogUtil.e("DEBUG_LOG", "开始 goChat  goChat chatId:" + chatId);
        LogUtil.e("DEBUG_LOG", "开始 goChat  goChat pageNum:" + pageNum);
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        LogUtil.e("DEBUG_LOG", "开始请求 goChat loadMsgData  ");
        if (pageNum != -1) {
            mPageInfo.setPageUpFetchNumber(pageNum);
            mPageInfo.setPageLoadMoreNumber(pageNum - 1);
            Log.e("DEBUG_LOG", "开始 设置 pageNum1:" + mPageInfo.getPageLoadMoreNumber());
            Log.e("DEBUG_LOG", "开始 设置 pageNum2:" + mPageInfo.pageLoadMoreNumber);
            Log.e("DEBUG_LOG", "开始 设置 pageNum3:" + mPageInfo.getPageUpFetchNumber());
            Log.e("DEBUG_LOG", "开始 设置 pageNum:4" + mPageInfo.pageUpFetchNumber);
            // Load-more is wired up only after a page jump, so in ordinary use the list grows only
            // upward through up-fetch.
            initLoadMoreConfig();
        }
        this.messageid = chatId;
        loadMsgData(false, true);
    }

    /**
     * Connects the adapter's bottom loader to loadMore and turns auto-loading on. loadMore turns
     * auto-load off for each request it makes.
     */
    private void initLoadMoreConfig() {
        chatAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(false);
            }
        });
        chatAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }


    /**
     * Scans the loaded items for the stored message id and scrolls to it. messageid is cleared
     * whether or not a match is found, so a failed search cannot make a later refresh skip its
     * paging reset.
     */
    public void scrollToMsg() {
        if (TextUtils.isEmpty(messageid)) {
            return;
        }
        LogUtil.e("开始 ", "scrollToMsg " + messageid);
        List<MsgContent.MessagesBean.MsgItemBean> data = chatAdapter.getData();
        for (MsgContent.MessagesBean.MsgItemBean datum : data) {
            LogUtil.e("开始", "所有 messageid:" + datum.getId());
            // Every loaded item must have a non-null id, because equals is called on the item's id
            // and not on messageid.
            if (datum.getId().equals(messageid)) {
                recyclerView.scrollToPosition(chatAdapter.getItemPosition(datum));
                LogUtil.e("开始", "查询到 messageid:" + messageid);
                messageid = null;
                break;
            }
        }
        messageid = null;
        LogUtil.e("开始", "没有查询到 messageid:" + messageid);
    }

    /**
     * Opens the profile behind a forwarded card. user_type must be non-null: "1" opens the
     * advisory doctor page, and any other value opens the personal home page with that type passed
     * on.
     */
    public void openUserDetails(ForwardCardBean card) {
        String user_id = card.getUser_id();
        String user_type = card.getUser_type();
        String user_name = card.getUser_name();

        if (user_type.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("advisory_id", user_id);
            intent.putExtras(bundle);
            intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
            getView().goNext(intent);

        } else {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("ext_user_id", user_id);
            bundle.putString("ext_user_type", user_type);
            intent.putExtras(bundle);
            intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
            getView().goNext(intent);
        }
    }

    /**
     * Opens the advisory doctor page for the current peer, keyed by the peer's id.
     */
    public void goOnceConsult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("advisory_id", getView().getReceiveId());
        intent.putExtras(bundle);
        intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
        getView().goNext(intent);
    }

    /**
     * Opens the consultant screen for the current peer. A minimal DoctorInfoBean is built with the
     * peer id as both doctor_id and id, plus the peer's name, and is passed as JSON.
     */
    public void goHealthAdvisory() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        DoctorInfoBean doctorInfoBean = new DoctorInfoBean();
        doctorInfoBean.setDoctor_id(getView().getReceiveId());
        doctorInfoBean.setId(getView().getReceiveId());
        doctorInfoBean.setReal_name(getView().getReceiveName());
        // The key is spelled dcotor_info; the consultant screen must read this exact key.
        bundle.putString("dcotor_info", GsonConvertUtil.getInstance().beanConvertJson(doctorInfoBean));
        bundle.putString("advisory_id", getView().getReceiveId());
        intent.putExtras(bundle);
        intent.setClassName(BaseApplication.instance.getActivity().getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity");
        getView().goNext(intent);
    }

    public void clickStopVisit(MsgContent.MessagesBean.MsgItemBean msgItemBeanClic, int position) {
    }

    public void goOrderDetail(MsgContent.MessagesBean.MsgItemBean msgItemBeanClic, int position) {
    }


    /**
     * Shows the appointment-time dialog for a call-time card. The order type decides the picker
     * title later, and a card that already has a day string is pre-filled from it. Edit opens the
     * time picker; agree submits the time through setPhoneTime.
     */
    public void goConfirmTheTime(MsgContent.MessagesBean.MsgItemBean msgItemBeanClic, AskCallTimeBean askCallTimeBean, int position) {

        String s = askCallTimeBean.getOrderType();
        ConfirmTimeDialog confirmTimeDialog = new ConfirmTimeDialog(BaseApplication.instance.getActivity());

        confirmTimeDialog.show();
        confirmTimeDialog.setType(position, s);
        // The day string is expected in the form "LL HH:mm", where LL is the two-character day
        // label written by setPhoneTime. Characters 0–1 give the label, 3–4 the hour and 6–7 the
        // minute. call_time starts with "yyyy-MM-dd", whose first 10 characters become the bean
        // id.
        if (askCallTimeBean != null && !TextUtils.isEmpty(askCallTimeBean.getDay_str())) {
            SelectTimeBean selectTimeBean = new SelectTimeBean();
            selectTimeBean.setId(askCallTimeBean.getCall_time().substring(0, 10));
            selectTimeBean.setName(askCallTimeBean.getDay_str().substring(0, 2));
            confirmTimeDialog.setDialogContent(selectTimeBean, askCallTimeBean.getDay_str().substring(3, 5), askCallTimeBean.getDay_str().substring(6, 8), false);
        }

        confirmTimeDialog.setClickEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is only cancelled here, not discarded. showSelectTime keeps the same
                // instance and shows it again with the picked time.
                confirmTimeDialog.cancel();
                showSelectTime(confirmTimeDialog, true, s);

            }
        });
        confirmTimeDialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTimeDialog.cancel();
                // An edited time is sent with type "0" and an unchanged, accepted time with type
                // "1". The hour and minute are the ones the dialog currently holds.
                setPhoneTime(msgItemBeanClic, confirmTimeDialog.getmSelectTimeBean(), confirmTimeDialog.getmHH(), confirmTimeDialog.getmMM(), confirmTimeDialog.isEdit() ? "0" : "1");

            }
        });
    }

    /**
     * Builds a three-level date, hour and minute picker for the next 24 hours in 10-minute steps,
     * with each time rounded up to a multiple of 10 minutes. Order type "5" titles it as a phone
     * appointment; anything else titles it as a video appointment. A selection shows the confirm
     * dialog again with the picked values marked as edited.
     */
    private void showSelectTime(ConfirmTimeDialog confirmTimeDialog, boolean isDouble, String s) {
        List<SelectTimeBean> options1Items = new ArrayList<>();
        ArrayList<List<String>> options2Items = new ArrayList<>();
        ArrayList<List<List<String>>> options3Items = new ArrayList<>();
        ArrayList<Date> dates = new ArrayList<>();

        Calendar calendarTime = Calendar.getInstance();

        List<String> list = new ArrayList<>();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

// 当前时间
        Date currentDate = new Date();

// 获取第二天的日期
        Date tomorrowDate = new Date(currentDate.getTime() + 24 * 60 * 60 * 1000);

// 循环添加到列表中
        while (currentDate.before(tomorrowDate)) {
            // 分钟向上取整到10的倍数
            calendarTime.set(Calendar.MINUTE, (calendarTime.get(Calendar.MINUTE) + 9) / 10 * 10);
            // The minute set above is rounded up to a multiple of 10: 37 becomes (37+9)/10*10 =
            // 40, and 40 stays 40. 55 becomes 60, which the lenient Calendar turns into minute 0
            // of the next hour. Seconds are then set to 0.
            calendarTime.set(Calendar.SECOND, 0);

            Date date1 = calendarTime.getTime();
            dates.add(date1);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = sdf.format(date1);

            if (!list.contains(dateString)) {
                list.add(dateString);
            }
            // currentDate moves 10 minutes per pass and calendarTime is reset from it, so each
            // pass rounds a fresh time. The 24-hour window gives 144 passes.
            currentDate.setTime(currentDate.getTime() + 1 * 10 * 60 * 1000);
            calendarTime.setTime(currentDate);
        }

        List<SelectTimeBean> timeBeans = new ArrayList<>();
        // Day labels are assigned by position in the list of distinct dates: the first date found
        // gets the first label, the next gets the second and so on. There are three labels for the
        // dates the window can span.
        String[] strings = new String[]{"今天", "明天", "后天"};

        // Groups the slots as date, then the hours in that date, then the minutes in each hour.
        // The hours and minutes keep the order in which they were produced.
        for (String item : list) {
            List<Date> item0 = new ArrayList<>();
            List<String> itemHH = new ArrayList<>();
            for (Date date : dates) {
                if (new SimpleDateFormat("yyyy-MM-dd").format(date).equals(item)) {
                    item0.add(date);
                    String format = new SimpleDateFormat("HH").format(date);
                    if (!itemHH.contains(format))
                        itemHH.add(format);
                }
            }

            List<SelectTimeBean.ChildsDTO> Items2 = new ArrayList<>();

            for (String item3 : itemHH) {
                List<SelectTimeBean.ChildsDTO.ChildsDTO2> mmList = new ArrayList<>();
                for (Date date : item0) {
                    if (new SimpleDateFormat("HH").format(date).equals(item3)) {
                        String format = new SimpleDateFormat("mm").format(date);
                        mmList.add(new SelectTimeBean.ChildsDTO.ChildsDTO2(format));
                    }
                }
                Items2.add(new SelectTimeBean.ChildsDTO(item3, mmList));
            }

            String name = strings[list.indexOf(item)];
            timeBeans.add(new SelectTimeBean(name, item, Items2));
        }

        // Turns the nested beans into the three parallel lists the picker expects.
        // options2Items[d] holds the hours of date d, and options3Items[d][h] holds the minutes of
        // that hour.
        for (SelectTimeBean selectTimeBean : timeBeans) {
            selectTimeBean.getName();
            options1Items.add(selectTimeBean);
            List<String> itemStirng = new ArrayList<>();
            List<List<String>> itemStirng0 = new ArrayList<>();

            for (SelectTimeBean.ChildsDTO childsDTO : selectTimeBean.getChilds()) {
                itemStirng.add(childsDTO.getName());
                List<String> itemStirng1 = new ArrayList<String>();
                for (SelectTimeBean.ChildsDTO.ChildsDTO2 item2 : childsDTO.getChilds()) {
                    itemStirng1.add(item2.getName());
                }
                itemStirng0.add(itemStirng1);
            }
            options2Items.add(itemStirng);
            options3Items.add(itemStirng0);
        }

        OptionsPickerView alertView = new OptionsPickerBuilder(getView().getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
//返回的分别是三个级别的选中位置
                SelectTimeBean selectTimeBean = null;
                // The three indices the picker returns are used to read back the chosen date bean,
                // hour text and minute text from the same lists it was given. Empty levels leave
                // the texts as "".
                if (options1Items.size() > 0) {
                    selectTimeBean = options1Items.get(options1);
                    String pickerViewText = selectTimeBean.getPickerViewText();
                }
                String opt2Tx = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    opt2Tx = options2Items.get(options1).get(options2);
                }
                String opt3Tx = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0)
                    opt3Tx = options3Items.get(options1).get(options2).get(options3);
                // The confirm dialog is shown again before its content is set. Passing true marks
                // the time as edited, so agree then sends type "0".
                confirmTimeDialog.show();
                confirmTimeDialog.setDialogContent(options1Items.get(options1), opt2Tx, opt3Tx, true);
            }
        })

                .setTitleText(!TextUtils.isEmpty(s) && s.equals("5") ? "预约电话时间" : "预约视频时间")
                .setTextColorOut(Color.parseColor("#999999"))
                .setItemVisibleCount(5)
                .setOutSideCancelable(false)
                .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                .setDividerColor(Color.parseColor("#E6E6E6"))
                .setTextColorCenter(Color.parseColor("#171717"))
                .setContentTextSize(21)

                .setTitleColor(Color.parseColor("#28354C"))
                .setTitleSize(18)
                .setLineSpacingMultiplier(3)
                .build();

        // The picker's default views are restyled after show(). The top bar gets a new background,
        // and the cancel and submit buttons get new colours and an 18dip text size.
        alertView.setPicker(options1Items, options2Items, options3Items);//添加数据源
        alertView.show();
        View topbar = alertView.findViewById(R.id.rv_topbar);
        topbar.setBackgroundResource(R.drawable.bg_btn_time);
        Button btnCancel = (Button) alertView.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) alertView.findViewById(R.id.btnSubmit);
        btnCancel.setTextColor(Color.parseColor("#7B7D7D"));
        btnSubmit.setTextColor(Color.parseColor("#3E83F9"));
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    /**
     * Starts sending media. The type of the first file decides the path: "1" picture, "2" video,
     * "3" voice. For video the list must be the video followed by its cover image. The message is
     * sent later, from newLoadListener, after the upload finishes.
     */
    public void uploadFiles(List<ChatFileUploadBean> fileList, boolean isSingle) {
        // The "sending" dialog stays up until fileLoadFinish dismisses it when the uploaded files
        // come back.
        if (loadingDialog != null) {
            loadingDialog.show();
            loadingDialog.setHintMsg("发送中");
        }

        // file_type：1，图片；2，视频；3，语音
        switch (fileList.get(0).file_type) {

            case "1":
                for (int i = 0; i < fileList.size(); i++) {
                    MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();
                    MessagesBean.setSend_id(userInfo.getUserId());
                    MessagesBean.setSend_name(userInfo.getReal_name());
                    MessagesBean.setReceive_id(getView().getReceiveId());
                    MessagesBean.setReceive_name(getView().getReceiveName());
                    MessagesBean.setSend_datetime(CalendarUtil.getTime());

                    if ("1".equals(getView().getIntentType())) {
                        MessagesBean.setSend_type("1");
                    } else {
                        MessagesBean.setSend_type("3");
                    }

                    MessagesBean.setStatus("0");
                    ChatFileUploadBean chatFileUploadBean = fileList.get(i);

                    MessagesBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(chatFileUploadBean));
                    MessagesBean.setMessage_type("picture");
                    MessagesBean.setMessage("[图片]");
                }


                break;
            case "2":
                if (fileList.size() == 2) {
                    MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();
                    MessagesBean.setSend_id(userInfo.getUserId());
                    MessagesBean.setSend_name(userInfo.getReal_name());
                    MessagesBean.setReceive_id(getView().getReceiveId());
                    MessagesBean.setReceive_name(getView().getReceiveName());
                    MessagesBean.setSend_datetime(CalendarUtil.getTime());

                    if ("1".equals(getView().getIntentType())) {
                        MessagesBean.setSend_type("1");
                    } else {
                        MessagesBean.setSend_type("3");
                    }

                    MessagesBean.setStatus("0");

                    // For a video, the video and its cover get the same localId: the current
                    // millisecond time followed by a random number from 0 to 999, so both uploads
                    // can be linked to one message.
                    String id1 = System.currentTimeMillis() + "";
                    int ran = (int) (Math.random() * 1000.0);
                    String localId = id1 + ran;
                    ChatFileUploadBean chatFileUploadBean = fileList.get(0);

                    ChatFileUploadBean videoPic = fileList.get(1);

                    chatFileUploadBean.video_pic = videoPic.url;
                    chatFileUploadBean.videoPicLocalPath = videoPic.localPath;
                    MessagesBean.setMessage_type("video");
                    MessagesBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(chatFileUploadBean));
                    MessagesBean.setMessage("[视频]");
                    chatFileUploadBean.localId = localId;
                    videoPic.localId = localId;
                }

                break;
            case "3":

                for (ChatFileUploadBean chatFileUploadBean : fileList) {
                    MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();
                    MessagesBean.setSend_id(userInfo.getUserId());
                    MessagesBean.setSend_name(userInfo.getReal_name());
                    MessagesBean.setReceive_id(getView().getReceiveId());
                    MessagesBean.setReceive_name(getView().getReceiveName());
                    MessagesBean.setSend_datetime(CalendarUtil.getTime());

                    if ("1".equals(getView().getIntentType())) {
                        MessagesBean.setSend_type("1");
                    } else {
                        MessagesBean.setSend_type("3");
                    }

                    MessagesBean.setStatus("0");
                    MessagesBean.setMessage_type("voice");
                    MessagesBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(chatFileUploadBean));
                    MessagesBean.setMessage("[语音]");
                }

                break;
            default:
                break;
        }

        // With isSingle set, each file is uploaded in its own call, and newLoadListener receives
        // one-item lists. Otherwise the whole list goes in one call and comes back together.
        if (isSingle) {
            for (ChatFileUploadBean chatBeanNew : fileList) {
                CosFileManager.getInstance(BaseApplication.instance).
                        uploadFile(Arrays.asList(chatBeanNew), newLoadListener);
            }
        } else {
            CosFileManager.getInstance(BaseApplication.instance).uploadFile(fileList, newLoadListener);
        }
    }


    /**
     * Receives the results of uploads and local saves from CosFileManager. After uploads finish it
     * builds one chat message per picture or voice file, or one per video-and-cover pair, and
     * sends each through sendChat.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {

        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> fileList) {
            // An empty result list is ignored.
            if (fileList.size() <= 0) {
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The type of the first file decides how the whole list is handled. A batch is
            // therefore expected to hold files of a single type.
            String indexType = ((ChatFileUploadBean) fileList.get(0)).file_type;
            //上传成功
            switch (indexType) {
                case "1":
                    for (int i = 0; i < fileList.size(); i++) {
                        MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();

                        ChatFileUploadBean chatFileUploadBean = (ChatFileUploadBean) fileList.get(i);

                        MessagesBean.setMessage_type("picture");
                        MessagesBean.setMessage("[图片]");
                        MessagesBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(chatFileUploadBean));

                        sendChat(MessagesBean);
                    }


                    break;
                case "2":
                    // Video needs exactly two uploaded files, the video at index 0 and its cover
                    // at index 1. The cover's remote URL and local path are copied into the video
                    // bean before it is serialized.
                    if (fileList.size() == 2) {

                        MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();

                        ChatFileUploadBean chatFileUploadBeanVideo = (ChatFileUploadBean) fileList.get(0);

                        ChatFileUploadBean chatFileUploadBeanVideoPic = (ChatFileUploadBean) fileList.get(1);

                        MessagesBean.setMessage_type("video");
                        chatFileUploadBeanVideo.video_pic = chatFileUploadBeanVideoPic.url;
                        chatFileUploadBeanVideo.videoPicLocalPath = chatFileUploadBeanVideoPic.localPath;
                        MessagesBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(chatFileUploadBeanVideo));
                        MessagesBean.setMessage("[视频]");

                        sendChat(MessagesBean);
                    }
                    break;
                case "3":
                    for (int i = 0; i < fileList.size(); i++) {
                        MsgContent.MessagesBean.MsgItemBean MessagesBean = new MsgContent.MessagesBean.MsgItemBean();

                        ChatFileUploadBean chatFileUpload = (ChatFileUploadBean) fileList.get(i);

                        MessagesBean.setMessage_type("voice");
                        MessagesBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(chatFileUpload));
                        MessagesBean.setMessage("[语音]");
                        sendChat(MessagesBean);
                    }
                    break;

            }

        }

        // Called after savePicToLocal writes an image. A success hint is the only response.
        @Override
        public <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean file) {
            getView().showTextHint("保存成功");
        }


    };

    /**
     * Asks whether the peer is a VIP. showVip is called only on success with a body that reads as
     * true; false or a missing body does nothing.
     */
    public void getIsVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("ask_user", getView().getReceiveId());
        HttpModel.requestDataNew("https://api.patient-app.example/user/isVip", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onNext(JsonElement jsonObject, String code) {
                if ("0".endsWith(code)) {
                    if (jsonObject != null) {

                        boolean asBoolean = jsonObject.getAsBoolean();
                        if (asBoolean) {
                            getView().showVip();
                        }
                    }

                }

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onStart(Disposable d) {
            }

        });

    }

    /**
     * Loads the peer's profile as a type "1" user and passes it to the view when it parses to a
     * non-null bean.
     */
    public void getPatientInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("ask_user", getView().getReceiveId());
        map.put("ask_user_type", "1");
        HttpModel.requestDataNew("https://api.patient-app.example/user/user", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onNext(JsonElement jsonObject, String code) {
                if ("0".endsWith(code)) {

                    PatientInfoBean patientInfoBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientInfoBean.class, jsonObject);
                    if (patientInfoBean != null)
                        getView().showPatientInfo(patientInfoBean);
                }

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onStart(Disposable d) {
            }

        });
    }

    /**
     * Requests the number bound for calling the peer. On success the parsed PhoneBean is marked
     * normal. Two error codes instead return a PhoneBean holding a hint and marked not normal, so
     * the view can show the reason instead of a number.
     */
    public void getFictitPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("other_id", getView().getReceiveId());
        HttpModel.requestDataNew("https://api.patient-app.example/pnstel/getBind", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".endsWith(code)) {
                    if (result != null) {
                        PhoneBean phoneBean = GsonConvertUtil.getInstance().
                                jsonConvertObj(PhoneBean.class, result);
                        phoneBean.setIs_normal(true);
                        getView().showPhoneData(phoneBean);
                    }
                } else if ("1004013".endsWith(code)) {
                    getView().showPhoneData(new PhoneBean("您本月拨打紧急电话的机会已用完", false));

                } else if ("1004018".endsWith(code)) {
                    getView().showPhoneData(new PhoneBean("您与对方电话相同，无法绑定呼叫！", false));

                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onStart(Disposable d) {
            }

        });
    }

    /**
     * Loads the health service fee information with no parameters and passes it to the view on
     * code "0".
     */
    public void requestHealthIndex() {
        Map<String, Object> map = new HashMap<>();

        HttpModel.requestDataNew("https://api.patient-app.example/order/healthIndex", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)) {
                    HealthFeeInfo healthFeeInfo = GsonConvertUtil.getInstance().jsonConvertObj(HealthFeeInfo.class, result);
                    getView().getHealthIndex(healthFeeInfo);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable d) {
            }

        });
    }


    /**
     * Loads the reward options whose status is 0 and passes their list to the view.
     */
    public void getDashang() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", 0);
        HttpModel.requestDataNew("https://api.patient-app.example/baseReward/list", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement s, String code) {
                if ("0".equals(code)) {
                    DashangResultBean dashangResultBean = GsonConvertUtil.getInstance().jsonConvertObj(DashangResultBean.class, s);
                    getView().getDashangList(dashangResultBean.getList());

                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart(Disposable d) {
            }

        });
    }

    /**
     * Rewards an article's author. The money argument is sent as reward_id, so callers pass the id
     * of a reward option, not an amount.
     */
    public void postArticleReward(String user_id, String type, String money, String article_id, String ask_user) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("type", type);
        map.put("reward_id", money);
        map.put("article_id", article_id);
        map.put("ask_user", ask_user);
        HttpModel.requestDataNew("https://api.patient-app.example/order/articleReward", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement s, String code) {
                if ("0".equals(code)) {
                    ArticleRewardBean articleReward = GsonConvertUtil.getInstance().jsonConvertObj(ArticleRewardBean.class, s);

                    getView().postArticleReward(articleReward);
                    // A successful reward also reloads the conversation and scrolls to the bottom,
                    // so any message the server added for it appears.
                    loadMsgData(true, true);
                } else {
                    if (!TextUtils.isEmpty(code) && !"0".equals(code)) {
                        getView().resultCode(code);
                    }
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart(Disposable d) {
            }

        });
    }


    /**
     * Creates a health top-up order for a price option and passes the order data to the view as a
     * string.
     */
    public void addHealthMoney(String id, String price_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        map.put("price_id", price_id);
        HttpModel.requestDataNew("https://api.patient-app.example/order/addHealth", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement s, String code) {
                if ("0".equals(code)) {
                    getView().addHealthMoney(s.getAsString());
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("ChatPresenter" + "充值异常", e.getMessage());
            }

            @Override
            public void onComplete() {
            }
            @Override
            public void onStart(Disposable d) {
            }

        });
    }

    /**
     * Creates payment data for an existing order and payment type and passes the raw JSON to the
     * view.
     */
    public void payOrder(String type, String order_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("order_id", order_id);
        HttpModel.requestDataNew("https://api.patient-app.example/pay/addpay", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement s, String code) {
                if ("0".equals(code)) {
                    getView().payOrder(s);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("ChatPresenter" + "支付异常", e.getMessage());
            }

            @Override
            public void onComplete() {
            }
            @Override
            public void onStart(Disposable d) {
            }

        });
    }

    /**
     * Loads the peer's questionnaire. The view receives the code together with the parsed bean
     * whenever the body is non-null, whatever the code, so it must check the code itself.
     */
    public void getAskTime() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("send_to", getView().getReceiveId());
        HttpModel.requestDataNew("https://api.patient-app.example/im/getQuestionnaire", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonObject, String code) {
                QuestionnaireBean questionnaireBean = GsonConvertUtil.getInstance().jsonConvertObj(QuestionnaireBean.class, jsonObject);
                if (jsonObject != null) {
                    getView().showAskMsg(code, questionnaireBean);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("ChatPresenter" + "支付异常", e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart(Disposable d) {
            }

        });
    }


    /**
     * Submits an appointment time. call_time is sent as "yyyy-MM-dd HH:mm" from the bean id, and
     * day_str as "label HH:mm". goConfirmTheTime later cuts day_str apart by fixed positions, so
     * the two-character label and two-digit hour and minute must keep that layout.
     */
    public void setPhoneTime(MsgContent.MessagesBean.MsgItemBean msgItemBean, SelectTimeBean selectTimeBean, String hh, String mm, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id", msgItemBean.getId());
        map.put("other_id", getView().getReceiveId());
        map.put("call_time", String.format("%s %s:%s", selectTimeBean.getId(), hh, mm));
        map.put("day_str", String.format("%s %s:%s", selectTimeBean.getName(), hh, mm));
        HttpModel.requestDataNew("https://api.patient-app.example/order/setPhoneTime", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement s, String code) {
                if ("0".equals(code)) {
                    loadMsgData(true, true);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("ChatPresenter" + "支付异常", e.getMessage());
            }

            @Override
            public void onComplete() {
            }
            @Override
            public void onStart(Disposable d) {
            }

        });
    }

    /**
     * Shows a two-option sheet for a phone number. Option 0 copies the number and shows a hint;
     * the other option opens the dialer. The sheet is dismissed after either choice.
     */
    public void clickPhone(String phoneNumber) {
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(BaseApplication.instance.getActivity());
        selectPhotoDialog.show();
        selectPhotoDialog.setFirstStr("复制");
        selectPhotoDialog.setSecondStr("呼叫:" + phoneNumber);
        selectPhotoDialog.setClickSureListener(new SelectPhotoDialog.ClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {

                    ClipbordUtil.copyToBord(phoneNumber);
                    getView().showTextHint("复制成功");
                } else {
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                    // does not place the call, so no call permission is needed.
                    Uri uri = Uri.parse("tel:" + phoneNumber);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);

                    getView().goNext(intent);

                }
                selectPhotoDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the download URL of a report and opens it in the PDF viewer from the application's
     * current activity. Any non-null body is read as the URL string, whatever the code.
     */
    public void getBFRFileInfo(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpModel.requestDataNew("https://api.patient-app.example/bfrtest/downloadReport", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement s, String code) {
                if (s != null) {
                    String bfr_finger_report_url = s.getAsString();
                    Intent intent = new Intent(BaseApplication.instance.getActivity(), PDFViewActivity.class);
                    intent.putExtra("url", bfr_finger_report_url);
                    intent.putExtra("title", "博富瑞检查报告");
                    BaseApplication.instance.getActivity().startActivity(intent);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart(Disposable d) {
            }

        });
    }


}
