/*
 * Keeps the chat list shown during a video call in step with the local chat database, and sends
 * new text messages. initCallList must run before refreshChatData, scrollToItem or any send,
 * because those use the adapter and RecyclerView it stores; it also performs the first load.
 * refreshChatData rebuilds the shared callChats list from the database for the view's other party,
 * keeping only chats with a positive parsed send time and the "message" type. A broadcast receiver
 * reloads the list when an incoming chat involves the current user. sendTextChat builds a Chat,
 * appends it as soon as the request starts, and saves it with the server-assigned id once the
 * response succeeds.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.ChatTempMsgBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.VideoCallingMiddleView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCallingMiddlePresenter extends BasePresenter<VideoCallingMiddleView> {

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<Chat> callChats;
    private CallChatAdapter callChatAdapter;
    private BroadcastReceiver msgReceiver;
    /**
     * Read once at construction; the receiver uses it to match incoming chats, and sendTextChat
     * uses it to fill in the sender.
     */
    private UserInfo userInfo;
    private RecyclerView recyclerView;

    public VideoCallingMiddlePresenter() {
        this.userInfo = DBManager.getInstance().getUserInfo();
        callChats = new ArrayList<>();
    }

    /**
     * 初始化聊天列表
     */
    public void initCallList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        callChatAdapter = new CallChatAdapter(callChats);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(callChatAdapter);
        recyclerView.scrollToPosition(callChats.size());
        // The first load runs here with scrolling on, so the newest entry is brought into view
        // once the list opens.
        refreshChatData(true);
    }

    /**
     * 1.1、注册接收广播
     */
    public void registerMsgBroadcast() {
        //3、广播接收器
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String newChat = intent.getStringExtra("new_chat_data");
                // Broadcasts without the "new_chat_data" extra, or with an empty one, are ignored.
                if (TextUtils.isEmpty(newChat)) {
                    return;
                }
                Chat chat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, newChat);
                // The parsed chat is used only for this check; the displayed list is rebuilt from
                // the database rather than appending the broadcast chat.
                if (userInfo.getUserId().equals(chat.getSend_id()) || userInfo.getUserId().equals(chat.getReceive_id())) {
                    refreshChatData(true);
                }
            }
        };
        //2、过滤器
        IntentFilter filter = new IntentFilter();
        //要接受的广播类型
        filter.addAction("com.shenmou.quasarpatientproject.service.ChatService");
        //3、注册广播接收器
        BaseApplication.instance.registerReceiver(msgReceiver, filter);
    }

    /**
     * Pairs with registerMsgBroadcast and does nothing if that method never ran.
     */
    public void unrigisterReceiver() {
        if (msgReceiver != null) {
            //解除注册广播接收器
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }

    /**
     * 刷新聊天数据
     */
    public void refreshChatData(boolean isScroll) {
        // Each refresh is a full rebuild, so an entry appended by sendChat that has not yet been
        // saved is dropped from the list.
        callChats.clear();
        List<Chat> chats = DBManager.getInstance().getChatByOtherId(getView().getOtherId());
        for (Chat chat : chats) {
            //发送时间有效且为普通消息
            if (0 < DateUtil.str2TimeStemp(chat.getSend_datetime(), "yyyy-MM-dd HH:mm:ss") && "message".equals(chat.getMessage_type())) {
                callChats.add(chat);
            }
        }
        callChatAdapter.notifyDataSetChanged();
        if (isScroll) {
            // A negative position makes scrollToItem go to the last item.
            scrollToItem(-1);
        }
    }

    /**
     * 滚动到指定位置，位置无效时滚动到底部
     */
    public void scrollToItem(int position) {
        // Worked example with 5 items: -1 and 7 both scroll to index 4, and 2 scrolls to index 2;
        // the count comes from the adapter set in initCallList.
        if (position < 0) {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        } else if (position >= recyclerView.getAdapter().getItemCount()) {
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * 发送消息
     *
     * @param chat 会话
     */
    private void sendChat(final Chat chat) {
        Map<String, Object> params = new HashMap<>();
        // Replaces the send time set by sendTextChat with getSecond() just before posting.
        chat.setSend_datetime(getSecond());
        params.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        // An other id equal to "100" selects the group path: the chat goes under "groupMessage" to
        // the multi-send endpoint, and its id is later taken from the group message id.
        final boolean isGroupChat = "100".equals(getView().getOtherId());
        if (isGroupChat) {
            params.put("groupMessage", chat);
        } else {
            // One-to-one chats get send type "2" when the view's intent type is "1", otherwise
            // "0".
            if ("1".equals(getView().getIntentType())) {
                chat.setSend_type("2");
            } else {
                chat.setSend_type("0");
            }
            params.put("chatMessage", chat);
        }
        HttpModel.requestData(isGroupChat ? "https://api.telecare.example:8181/im/sendMany" : "https://im.telecare-chat.example/im/send", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The chat is appended at request start, before any response, with local status
                // "1", and the list scrolls to it.
                chat.setLocalSendStatus("1");
                callChats.add(chat);
                callChatAdapter.notifyDataSetChanged();
                scrollToItem(callChats.size() - 1);
            }

            @Override
            public void onNext(JsonElement response, String code) {
                // Only code "0" is handled; any other code leaves the chat in the list with status
                // "1".
                if ("0".equals(code)) {
                    getView().sendChatSuccess();
                    LogUtil.e("ChatPresenter", response.toString());
                    ChatTempMsgBean chatTempMsg = GsonConvertUtil.getInstance().jsonConvertObj(ChatTempMsgBean.class, response);
                    if (isGroupChat) {
                        chat.setChatid(chatTempMsg.getGroup_message_id());
                    } else {
                        chat.setChatid(chatTempMsg.getMessage_id());
                    }
                    // The status moves to "0" and the server id is set before saving, so the
                    // stored row carries both.
                    chat.setLocalSendStatus("0");
                    DBManager.getInstance().saveChat(chat);
                    callChatAdapter.notifyDataSetChanged();
                    // The scroll is posted through the RecyclerView to run 500 ms later.
                    recyclerView.postDelayed(() -> scrollToItem(callChats.size() - 1), 500);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                // On error the chat stays in the list with status "2" and is never saved, so the
                // next refresh removes it.
                chat.setLocalSendStatus("2");
                callChatAdapter.notifyDataSetChanged();
                scrollToItem(callChats.size() - 1);
            }
        });
    }

    /**
     * 发送文本
     */
    public void sendTextChat(String content) {
        // The emptiness check runs on the result of PatternUtil.clearStrEmpty, while the
        // unmodified content is what gets sent.
        if (TextUtils.isEmpty(PatternUtil.clearStrEmpty(content))) {
            getView().showTextHint("不能发送空白消息");
            return;
        }
        Chat chat = new Chat();
        chat.setSend_id(userInfo.getUserId());
        chat.setSend_name(userInfo.getReal_name());
        chat.setReceive_id(getView().getOtherId());
        chat.setReceive_name(getView().getOtherName());
        // The type must be "message" for refreshChatData to keep this chat after a reload.
        chat.setMessage_type("message");
        chat.setJson_message_content(null);
        chat.setMessage(content);
        chat.setSend_datetime(CalendarUtil.getTime());
        chat.setSend_type("0");
        chat.setStatus("0");
        sendChat(chat);
    }
}
