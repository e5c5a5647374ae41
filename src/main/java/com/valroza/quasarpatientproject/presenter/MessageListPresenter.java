/*
 * Drives the message list screen: it owns the list adapter, fetches the contact and message
 * summary from the server, and redraws the list each time refreshMsgData runs. Refreshes are
 * triggered by the chat-service broadcast registered in registerMsgBroadcast, by successful pin
 * and read-state requests, and by the listener handed to OldChatAsyncTask after getOldMsgFormNet
 * has sorted recent one-to-one and group history by send time. Each successful list refresh also
 * passes the contacts' names, sexes and icons to UserImgAsyncTask. initList must run before any
 * refresh or delete callback, because those callbacks write through the adapter it creates.
 */
package com.valroza.quasarpatientproject.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.adapter.MessageListAdapter;
import com.valroza.quasarpatientproject.bean.patientlist.MsgDatasBean;
import com.valroza.quasarpatientproject.callback.OldChatAsyncListener;
import com.valroza.quasarpatientproject.callback.OldChatAsyncTask;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.callback.UserImgAsyncTask;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MessageListView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 消息列表代理类
 */
public class MessageListPresenter extends BasePresenter<MessageListView> {

    /**
     * Created in initList and stays null until then; every network success callback below uses it.
     */
    private MessageListAdapter adapter;

    /**
     * Kept so unrigisterReceiver can unregister the same instance; each registerMsgBroadcast call
     * replaces it, so only the latest receiver can be unregistered here.
     */
    private BroadcastReceiver msgReceiver;

    /**
     * Given to every OldChatAsyncTask started by getOldMsgFormNet, so that task can call back into
     * refreshMsgData and redraw the list.
     */
    private OldChatAsyncListener listener = () -> refreshMsgData();

    /**
     * The adapter starts with an empty list; real rows arrive only when refreshMsgData succeeds.
     */
    public void initList(RecyclerView recyclerView) {
        ArrayList<MsgDatasBean.ContactPersonBean> list = new ArrayList<>();
        adapter = new MessageListAdapter(list);
        adapter.setPresenter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // Inflated with a null root, so no parent's layout params are applied to the empty-state
        // view's root.
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_message_empty, null);
        adapter.setNullView(nullView);
    }


    /**
     * 点击item 跳转聊天界面
     *
     * @param contactPersonBean 点击的item相关bean
     * @param position          点击的下表
     */
    public void clickMessageItem(MsgDatasBean.ContactPersonBean contactPersonBean, int position) {
        // The contact's receive value, display name and user type go to ChatActivity under these
        // three keys, and the keys must match what that screen reads.
        Intent intent = new Intent(getView().getContext(), ChatActivity.class);
        intent.putExtra("MESSAGE_ID", contactPersonBean.getReceive());
        intent.putExtra("MESSAGE_NAME", contactPersonBean.getReal_name());
        intent.putExtra("intentType", contactPersonBean.getUser_type());
        getView().goNext(intent);
    }

    /**
     * 注册消息监听   有新消息就刷新列表
     */
    public void registerMsgBroadcast() {
        // A fresh anonymous receiver on each call, and any broadcast with the chat-service action
        // refreshes the list.
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMsgData();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shenmou.quasarpatientproject.service.ChatService");
        // Registered on the application instance rather than the Activity, so it stays active
        // until unrigisterReceiver is called.
        BaseApplication.instance.registerReceiver(msgReceiver, intentFilter);
    }


    /**
     * 解注册广播
     */
    public void unrigisterReceiver() {
        // Guards the case where registerMsgBroadcast was never called.
        if (msgReceiver != null) {
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }

    /**
     * 消息列表刷新
     */
    public void refreshMsgData() {
        // Drops the request once the screen's context is gone or its Activity is destroyed, since
        // broadcasts and async callbacks can arrive after the screen closes; the cast requires the
        // view's context to be an Activity.
        if (getView().getContext() == null || ((Activity) getView().getContext()).isDestroyed()) {
            return;
        }
        // The request carries no parameters, and HttpModel.createParams builds the body from the
        // empty map.
        HashMap<String, Object> params = new HashMap<>();
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMessageList(body), new OnModelAcceptChangeListener<MsgDatasBean>() {

            @Override
            public void modelSucc(MsgDatasBean msgDatasBean, String message) {
                // Replaces the adapter's whole contents with the server list, then redraws and
                // shows the new-friend count from the same response.
                adapter.clearInsertData(msgDatasBean.getList());
                adapter.notifyDataSetChanged();
                getView().showNewCount(msgDatasBean.getNew_friends());

                // Resolves to the ArrayList<ContactPersonBean> overload, not the id-list overload,
                // so the five-minute throttle does not apply on this path.
                refreshListUserImgs(msgDatasBean.getList());

            }

            @Override
            public void modelStart() {
            }

            @Override
            public void modelComplete() {
            }

            @Override
            public void modelFail() {

            }
        });

    }

    /**
     * 更新联系人头像
     *
     * @param msgDatasBeans 根据消息列表刷新头像
     */
    private void refreshListUserImgs(ArrayList<MsgDatasBean.ContactPersonBean> msgDatasBeans) {
        // A null list throws inside the for-each, and the catch prints it, so no images are
        // updated and the refresh itself is unaffected.
        try {
            List<UserImg> list = new ArrayList<>();
            for (MsgDatasBean.ContactPersonBean contactPersonBean : msgDatasBeans) {
                UserImg u = new UserImg();
                u.setSex(contactPersonBean.getSex());
                u.setReal_name(contactPersonBean.getReal_name());
                u.setIcon(contactPersonBean.getIcon());
                // The contact's receive value is stored as doctor_id, the same id sent as
                // MESSAGE_ID when opening the chat.
                u.setDoctor_id(contactPersonBean.getReceive());
                list.add(u);
            }
            new UserImgAsyncTask().execute(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onLongClickItem(MsgDatasBean.ContactPersonBean contactPersonBean, int position, View view) {

        // Contacts whose receive value is "1" never get the long-press menu.
        if ("1".equals(contactPersonBean.getReceive())) {
            return;
        }
        //展示长按menu
        getView().showLongClickWindow(contactPersonBean, position, view);
    }


    /**
     * 删除消息
     */
    public void deleteMessage(MsgDatasBean.ContactPersonBean contactPersonBean, int position) {
        HashMap<String, Object> params = new HashMap<>();
        // The server conversation is identified by the contact's receive id under send_to, the
        // same key used by the pin and read requests.
        params.put("send_to", contactPersonBean.getReceive());
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().clearMessage(body), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String s, String code) {
                // Only on success is the row at the captured position removed locally, without
                // refetching the list.
                adapter.remove(position);
            }

            @Override
            public void modelStart() {
            }

            @Override
            public void modelComplete() {
            }

            @Override
            public void modelFail() {

            }
        });

    }


    /**
     * 修改消息置顶
     */
    public void changeMessageTop(MsgDatasBean.ContactPersonBean contactPersonBean, boolean isSet) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("send_to", contactPersonBean.getReceive());
        // "1" pins the conversation and "0" unpins it; success refetches the whole list so the
        // server's new order is shown.
        params.put("status", isSet ? "1" : "0");
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().updateSetTopList(body), new OnModelAcceptChangeListener<Object>() {
            @Override
            public void modelSucc(Object o, String message) {
                refreshMsgData();
            }

            @Override
            public void modelStart() {
            }

            @Override
            public void modelComplete() {
            }

            @Override
            public void modelFail() {

            }
        });
    }

    /**
     * Requires a stored UserInfo, because its id is read without a null check; num is sent as 100
     * and group_num as 10.
     */
    public void getOldMsgFormNet() {

        Map<String, Object> params = new HashMap<>();
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        params.put("user_id", userInfo.getUserId());
        params.put("num", 100);
        params.put("group_num", 10);
        HttpModel.requestData("https://chat.example:8181/recent", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".endsWith(code)) {

                    List<Chat> recent_message = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class, jsonElement.getAsJsonObject().getAsJsonArray("recent_message"));

                    // Sorts oldest first by converting each send time to a timestamp; a message at
                    // 10:00 gets -1 against one at 10:05 and goes before it, and explicit
                    // comparisons avoid narrowing a long difference to int.
                    Collections.sort(recent_message, (o1, o2) -> {
                        long thisTime = DateUtil.date2TimeStamp(o1.getSend_datetime());
                        long targetTime = DateUtil.date2TimeStamp(o2.getSend_datetime());
                        return thisTime > targetTime ? 1 : thisTime < targetTime ? -1 : 0;
                    });
                    // The sorted one-to-one list starts its own OldChatAsyncTask, and the group
                    // list below starts a second one with the same listener.
                    new OldChatAsyncTask().execute(recent_message, listener);

                    List<Chat> group_message = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class, jsonElement.getAsJsonObject().getAsJsonArray("group_message"));


                    Collections.sort(group_message, (o1, o2) -> {
                        long thisTime = DateUtil.date2TimeStamp(o1.getSend_datetime());
                        long targetTime = DateUtil.date2TimeStamp(o2.getSend_datetime());
                        return thisTime > targetTime ? 1 : thisTime < targetTime ? -1 : 0;
                    });

                    //群消息 单独设置一个值
                    for (Chat message : group_message) {
                        message.setReceive_id(userInfo.getUserId());
                        message.setReceive_name(userInfo.getReal_name());
                    }
                    new OldChatAsyncTask().execute(group_message, listener);


                }

            }

            @Override
            public void onStart(Disposable d) {

            }
        });
    }


    /**
     * 获取聊天相关的所有联系人的头像和姓名
     *
     * @param ids 所有id
     */
    private void refreshListUserImgs(List<String> ids) {

        //5分钟内只获取一次
        long time = SharedPerferenceManager.getInstance().getSaveRefreshUserImgTime();
        // Skips the call if the last saved refresh was under 300000 ms ago (1000 * 60 * 5); saved
        // at T, a call at T + 200000 is skipped and one at T + 300001 proceeds.
        if (System.currentTimeMillis() - time < 1000 * 60 * 5) {
            return;
        }

        // The emptiness check comes after the throttle, so an empty id list returns without
        // sending anything.
        if (ids == null || ids.size() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id_list", ids);
        HttpModel.requestData("https://api.example/user/usersicon", map, (jsonElementt, code) -> {
            if ("0".equals(code)) {

                // The time is saved as soon as the server answers "0", before the null check, so
                // an empty answer still starts the five-minute window, while other codes do not.
                SharedPerferenceManager.getInstance().saveRefreshUserImgTime();
                // A null body or a JSON null users_icon ends here, with no images stored.
                if (jsonElementt == null || jsonElementt.getAsJsonObject().get("users_icon") instanceof JsonNull) {
                    return;
                }
                List<UserImg> userImgs = GsonConvertUtil.getInstance().jsonConvertArray(UserImg.class, jsonElementt.getAsJsonObject().get("users_icon"));
                new UserImgAsyncTask().execute(userImgs);

            }

        });
    }


    @Override
    public void recycler() {
        super.recycler();
    }

    /**
     * 全部已读
     */
    public void allRead(String send_to) {
        HashMap<String, Object> params = new HashMap<>();
        // An empty or null send_to leaves the key out of the request entirely.
        if (!TextUtils.isEmpty(send_to)) {
            params.put("send_to", send_to);
        }
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().setRead(body), new OnModelAcceptChangeListener<Object>() {
            @Override
            public void modelSucc(Object o, String message) {
                refreshMsgData();
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");

                // The hint with code 41 is shown only when no send_to was given.
                if (TextUtils.isEmpty(send_to)) {
                    getView().showHintView(41);
                }
                // This refresh runs in addition to the one in modelSucc, and the broadcast that
                // follows uses the chat-service action, so a receiver registered by
                // registerMsgBroadcast refreshes the list once more.
                refreshMsgData();
                Intent intent = new Intent("com.shenmou.quasarpatientproject.service.ChatService");
                BaseApplication.instance.sendBroadcast(intent);
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }
}
