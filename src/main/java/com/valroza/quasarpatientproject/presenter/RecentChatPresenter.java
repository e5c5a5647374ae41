/*
 * Drives a list for picking who a chat message is forwarded to. It fetches the relay list from the
 * server, adds pinyin search keys, and shows the rows in a RecentChatAdapter bound to a
 * RecyclerView. allDatas holds every row shown, checkedList holds the ticked rows, and filterDatas
 * holds the current search hits. filterPyList rebuilds allDatas with the ticked rows first, so
 * ticks survive a refresh, which runs when refreshMsgData is called or when a broadcast registered
 * by registerMsgBroadcast arrives. initList must run before any method that uses adapter, and
 * forwarding posts one request naming every chosen receive id.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valroza.quasarpatientproject.InstantMessenger;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.RecentChatAdapter;
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.quasarpatientproject.callback.OldChatAsyncListener;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.RecentListView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.MsgContent;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class RecentChatPresenter extends BasePresenter<RecentListView> {

    /**
     * Created by initList and given this presenter through setPresenter; null until initList runs.
     */
    private RecentChatAdapter adapter;

    /**
     * Full row list the adapter shows when no search is active; rebuilt by filterPyList and
     * extended at the top by filterSelectList.
     */
    List<ForwardRelayResponse.ForwardRelayBean> allDatas = new ArrayList<>();
    /**
     * Scratch list for search hits, cleared and refilled by each non-blank searchKey call.
     */
    List<ForwardRelayResponse.ForwardRelayBean> filterDatas = new ArrayList<>();

    public void initList(RecyclerView recyclerView) {
        adapter = new RecentChatAdapter();
        adapter.setPresenter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Shown by the adapter when its list is empty; inflated with a null parent, so the layout
        // root's own layout params are not applied.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_message_empty, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * notifyDataSetChanged redraws every row, so all check marks appear or disappear together when
     * the mode flips.
     */
    public void setSelectMode(boolean isSelectMode) {
        adapter.setSelectMode(isSelectMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * In select mode a tap toggles the row's check and mirrors it in checkedList; outside select
     * mode the view is asked to show its dialog for that one row.
     */
    public void clickMessageItem(ForwardRelayResponse.ForwardRelayBean dataBean, int position) {
        if (adapter.isSelectMode()) {
            dataBean.setChecked(!dataBean.isChecked());
            if (dataBean.isChecked()) {
                checkedList.add(dataBean);
            } else {
                checkedList.remove(dataBean);
            }
            // The cap is checked after adding: ticking a tenth row makes the size 10, so that row
            // is unticked and removed again, leaving 9 and showing the at-most-9 toast.
            if (checkedList.size() > 9) {
                ToastUtils.showTextToast(getView().getContext(), "最多转发9人");
                dataBean.setChecked(false);
                checkedList.remove(dataBean);
            }
            // The view is told of the list after the cap has been applied.
            getView().onSelectListChanged(checkedList);
            adapter.notifyDataSetChanged();
        } else {
            getView().showSelectDialog(dataBean);
        }
    }


    public void onLongClickItem(ForwardRelayResponse.ForwardRelayBean dataBean, int position) {
        boolean isTopChat = "1".equals(dataBean.getReceive());
    }

    /**
     * Callback that reloads the list through refreshMsgData.
     */
    private OldChatAsyncListener listener = () -> {
        refreshMsgData();
    };

    private BroadcastReceiver msgReceiver;

    /**
     * Ticked rows in the order they were ticked; getCheckedList hands out this same list object,
     * so callers see later changes.
     */
    private ArrayList<ForwardRelayResponse.ForwardRelayBean> checkedList = new ArrayList<>();

    public ArrayList<ForwardRelayResponse.ForwardRelayBean> getCheckedList() {
        return checkedList;
    }

    /**
     * Merges rows picked elsewhere into the selection. For each incoming bean, isContainsItem
     * ticks a matching row already shown; only beans with no match are ticked, added to
     * checkedList and inserted at index 0 of allDatas, so later ones land above earlier ones.
     * Example: incoming [A, B] with neither present turns allDatas [X] into [B, A, X].
     */
    public void filterSelectList(ArrayList<ForwardRelayResponse.ForwardRelayBean> newList) {
        for (ForwardRelayResponse.ForwardRelayBean newBean : newList) {
            if (!isContainsItem(newBean)) {
                newBean.setChecked(true);
                checkedList.add(newBean);
                allDatas.add(0, newBean);
            }
        }
        getView().onSelectListChanged(checkedList);
        adapter.setList(allDatas);
    }

    /**
     * Matches the incoming bean's friend id against each shown row's receive id. On the first
     * match it ticks that row and adds it to checkedList unless it is already there, then returns
     * true, so at most one shown row is ticked per call. getFriend_id must not be null.
     */
    private boolean isContainsItem(ForwardRelayResponse.ForwardRelayBean newBean) {
        for (ForwardRelayResponse.ForwardRelayBean itemBean : allDatas) {
            if (newBean.getFriend_id().equals(itemBean.getReceive())) {
                itemBean.setChecked(true);
                if (!checkedList.contains(itemBean)) checkedList.add(itemBean);
                return true;
            }
        }
        return false;
    }

    /**
     * Registered on the application instance, not on the view's context; every broadcast with the
     * chat service action triggers a full refresh. Pair each call with unrigisterReceiver.
     */
    public void registerMsgBroadcast() {
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMsgData();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shenmou.quasarpatientproject.service.ChatService");
        BaseApplication.instance.registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * Does nothing if registerMsgBroadcast was never called.
     */
    public void unrigisterReceiver() {
        if (msgReceiver != null) {
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }

    /**
     * 转发消息
     *
     * @param msgItemBean
     */
    public void forwardMessage(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        // Sends one request for all ticked rows: their receive ids are collected in checkedList
        // order and passed to listToString with ',' as the separator for user_array.
        Map<String, Object> params = new HashMap<>();
        List<String> receiveList = new ArrayList<>();
        for (ForwardRelayResponse.ForwardRelayBean receiveBean : checkedList) {
            receiveList.add(receiveBean.getReceive());
        }
        params.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        params.put("user_array", StringUtils.INSTANCE.listToString(receiveList, ','));
        // The id is cleared before serializing so the source message's id is not copied into the
        // forwarded fields; this changes the caller's bean.
        msgItemBean.setId(null);
        String messageStr = GsonConvertUtil.getInstance().beanConvertJson(msgItemBean);
        Gson gson = new Gson();
        // Every top-level field of the message JSON is merged into params, so a field named
        // client_id or user_array would replace the values put above. Gson parses numbers in an
        // untyped Map as Double.
        params.putAll(gson.fromJson(messageStr, Map.class));
        RequestBody requestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(requestBody), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelSucc(String data, String msg) {
                ToastUtils.showTextToast(getView().getContext(), "已转发");
                // Notifies the chat screen on the channel keyed ChatActivity with the class's
                // simple name followed by the forwarded text, then closes the view.
                InstantMessenger.get().with("ChatActivity").postValue(RecentChatPresenter.class.getSimpleName() + "已转发");
                getView().close();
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
     * Same request as forwardMessage, but addressed only to the row passed in, with checkedList
     * ignored; on success it logs and closes the view, with no toast or chat-screen notice.
     */
    public void forwardSingleMessage(MsgContent.MessagesBean.MsgItemBean msgItemBean, ForwardRelayResponse.ForwardRelayBean dataBean) {
        Map<String, Object> params = new HashMap<>();
        List<String> receiveList = new ArrayList<>();
        receiveList.add(dataBean.getReceive());
        params.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        params.put("user_array", StringUtils.INSTANCE.listToString(receiveList, ','));
        msgItemBean.setId(null);
        String messageStr = GsonConvertUtil.getInstance().beanConvertJson(msgItemBean);
        Gson gson = new Gson();
        params.putAll(gson.fromJson(messageStr, Map.class));
        RequestBody requestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(requestBody), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelSucc(String result, String msg) {
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> result:" + result);
                getView().close();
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
     * Posts an empty parameter map to the relay-list endpoint and hands the result to
     * filterPyList. Failures are only logged, so the list keeps its previous rows.
     */
    public void refreshMsgData() {
        LogUtil.e("DEBUG_LOG", "开始请求");
        RequestBody requestBody = HttpModel.createParams(new HashMap<>());
        HttpModel.request(HttpClient.getInstance().getHttpService().getRelaylist(requestBody), new OnModelAcceptChangeListener<ForwardRelayResponse>() {
            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelSucc(ForwardRelayResponse data, String msg) {
                // data.getList() must be non-null, because filterPyList iterates it.
                filterPyList(data.getList());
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
     * Works out the pinyin search keys once per row so that searchKey only compares strings.
     * getReal_name must not be null. The fetched rows replace allDatas; ticked rows are kept at the
     * top in place of their fetched copies.
     */
    public void filterPyList(List<ForwardRelayResponse.ForwardRelayBean> msgDatasBeans) {
        for (ForwardRelayResponse.ForwardRelayBean dataBean : msgDatasBeans) {
            String allLetter = PinYinUtil.getPingYin(dataBean.getReal_name().toUpperCase());
            String firstLetter = PinYinUtil.getFirstSpell(dataBean.getReal_name().toUpperCase());
            dataBean.setAllLetter(allLetter);
            dataBean.setFirstLetter(firstLetter);
        }
        // allDatas is cleared and refilled in place rather than replaced, so the list object given
        // to the adapter earlier stays the same one.
        allDatas.clear();
        allDatas.addAll(checkedList);
        // Fetched rows whose receive id matches a ticked row are skipped, so each ticked row shows
        // once, as the ticked copy. Example: checked [B] and fetched [A, B, C] give [B, A, C].
        for (ForwardRelayResponse.ForwardRelayBean dataBean : msgDatasBeans) {
            if (!isCheckedReceive(dataBean)) {
                allDatas.add(dataBean);
            }
        }
        adapter.setList(allDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * TextUtils.equals treats two null receive ids as equal, so a fetched row with no receive id
     * is skipped if any ticked row also has none.
     */
    private boolean isCheckedReceive(ForwardRelayResponse.ForwardRelayBean dataBean) {
        for (ForwardRelayResponse.ForwardRelayBean checkedBean : checkedList) {
            if (TextUtils.equals(checkedBean.getReceive(), dataBean.getReceive())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 搜索
     *
     * @param key
     */
    public void searchKey(String key) {
        // A null, empty or whitespace-only key restores the full list.
        if (TextUtils.isEmpty(key) || key.trim().length() == 0) {//是否为空
            adapter.setList(allDatas);
        } else {
            // The key is matched as typed, with no trimming or case change, and getFirstLetter,
            // getAllLetter and getReal_name must be non-null on every row.
            filterDatas.clear();
            for (ForwardRelayResponse.ForwardRelayBean dataBean : allDatas) {
                if (dataBean.getFirstLetter().contains(key)) {
                    filterDatas.add(dataBean);
                }
            }
            // The second pass appends rows matching the full pinyin or the raw name that the first
            // pass missed, so initials hits come before the others, each group in allDatas order.
            for (ForwardRelayResponse.ForwardRelayBean dataBean : allDatas) {
                if (!filterDatas.contains(dataBean)) {//判断是否包含
                    if (dataBean.getAllLetter().contains(key) || dataBean.getReal_name().contains(key)) {
                        filterDatas.add(dataBean);
                    }
                }
            }
            adapter.setList(filterDatas);
        }
    }


}
