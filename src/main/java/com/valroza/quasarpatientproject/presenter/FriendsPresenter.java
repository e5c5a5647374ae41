/*
 * Keeps the friends handed to refreshMsgData in allDatas, sorted by full pinyin, with filterDatas
 * holding search results and checkedList holding ticks. showList copies whichever list is current
 * into the adapter, and barScroll searches the adapter's data, so the letter bar jumps within what
 * is shown. initList must run first, because it stores the RecyclerView and ContactBar and creates
 * the adapter. forwardMessage sends one request with every ticked friend's id and the message's
 * fields merged into the params.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valroza.quasarpatientproject.InstantMessenger;
import com.valroza.quasarpatientproject.adapter.FriendsAdapter;
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.FriendsListView;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.MsgContent;
import com.allaria.library.common.util.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Friend picker for forwarding (as RecentChatPresenter for recent chats): the friends the caller
 * hands over, sorted by pinyin under letter headers, searchable, up to 9 ticked.
 */
public class FriendsPresenter extends BasePresenter<FriendsListView> {

    private FriendsAdapter adapter;
    private RecyclerView recyclerView;
    private ContactBar contactBar;

    private final List<ForwardRelayResponse.ForwardRelayBean> allDatas = new ArrayList<>();
    private final List<ForwardRelayResponse.ForwardRelayBean> filterDatas = new ArrayList<>();
    /**
     * Kept in tick order; the view receives this same instance through onSelectListChanged and
     * getCheckedList.
     */
    private final ArrayList<ForwardRelayResponse.ForwardRelayBean> checkedList = new ArrayList<>();

    public void initList(RecyclerView recyclerView, ContactBar contactBar) {
        this.recyclerView = recyclerView;
        this.contactBar = contactBar;
        adapter = new FriendsAdapter();
        adapter.setPresenter(this);
        adapter.setContactBar(contactBar);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        contactBar.setOnBarChangeListener(this::barScroll);
    }

    public void setSelectMode(boolean isSelectMode) {
        adapter.setSelectMode(isSelectMode);
        adapter.notifyDataSetChanged();
    }

    /** Ticks or unticks a friend; at most 9 stay ticked. */
    public void clickMessageItem(ForwardRelayResponse.ForwardRelayBean dataBean, int position) {
        // The flag is flipped first and the list follows it; a tenth tick is undone: with 9
        // ticked, the size reaches 10, a toast is shown, and the bean is unticked and removed.
        dataBean.setChecked(!dataBean.isChecked());
        if (dataBean.isChecked()) {
            checkedList.add(dataBean);
        } else {
            checkedList.remove(dataBean);
        }
        if (checkedList.size() > 9) {
            ToastUtils.showTextToast(getView().getContext(), "最多转发9人");
            dataBean.setChecked(false);
            checkedList.remove(dataBean);
        }
        getView().onSelectListChanged(checkedList);
        adapter.notifyDataSetChanged();
    }

    public ArrayList<ForwardRelayResponse.ForwardRelayBean> getCheckedList() {
        return checkedList;
    }

    /** Shows the given friends (none when null), sorted by pinyin, with their letters in the bar. */
    public void refreshMsgData(List<ForwardRelayResponse.ForwardRelayBean> datas) {
        allDatas.clear();
        // Earlier ticks are dropped and rebuilt from beans whose checked flag is already set.
        checkedList.clear();
        if (datas != null) {
            for (ForwardRelayResponse.ForwardRelayBean bean : datas) {
                // The name is upper-cased before conversion, and a null name becomes empty; an
                // empty pinyin or initial is replaced with "#".
                String name = bean.getReal_name() == null ? "" : bean.getReal_name().toUpperCase();
                String all = PinYinUtil.getPingYin(name);
                bean.setAllLetter(TextUtils.isEmpty(all) ? "#" : all);
                String first = PinYinUtil.getFirstSpell(name);
                bean.setFirstLetter(TextUtils.isEmpty(first) ? "#" : first.toUpperCase());
                if (bean.isChecked()) {
                    checkedList.add(bean);
                }
                allDatas.add(bean);
            }
        }
        // Sorted by full pinyin with an English Collator, fetched on each comparison.
        Collections.sort(allDatas, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
        List<String> letters = new ArrayList<>();
        for (ForwardRelayResponse.ForwardRelayBean bean : allDatas) {
            // The first character of each friend's initials, deduplicated in sorted order, becomes
            // the bar's letter list.
            String letter = bean.getFirstLetter().substring(0, 1);
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        contactBar.setLetter(letters);
        showList(allDatas);
        getView().onSelectListChanged(checkedList);
    }

    /** Friends whose initials, pinyin or name contain the key; all of them for a blank key. */
    public void searchKey(String key) {
        // A key of only whitespace counts as blank and shows everyone.
        if (TextUtils.isEmpty(key) || key.trim().length() == 0) {
            showList(allDatas);
            return;
        }
        filterDatas.clear();
        for (ForwardRelayResponse.ForwardRelayBean dataBean : allDatas) {
            // contains is case-sensitive, and the initials are stored upper-cased.
            if (dataBean.getFirstLetter().contains(key) || dataBean.getAllLetter().contains(key)
                    || (dataBean.getReal_name() != null && dataBean.getReal_name().contains(key))) {
                filterDatas.add(dataBean);
            }
        }
        showList(filterDatas);
    }

    /** Sends the message to every ticked friend in one request. */
    public void forwardMessage(MsgContent.MessagesBean.MsgItemBean msgItemBean) {
        Map<String, Object> params = new HashMap<>();
        List<String> receiveList = new ArrayList<>();
        for (ForwardRelayResponse.ForwardRelayBean receiveBean : checkedList) {
            receiveList.add(receiveBean.getFriend_id());
        }
        params.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        params.put("user_array", StringUtils.INSTANCE.listToString(receiveList, ','));
        // The caller's bean has its id set to null before it is converted.
        msgItemBean.setId(null);
        // The message bean goes through JSON to a Map whose entries are merged into the params; a
        // field named client_id or user_array would replace the value set above.
        params.putAll(new Gson().fromJson(GsonConvertUtil.getInstance().beanConvertJson(msgItemBean), Map.class));
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(HttpModel.createParams(params)), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelStart() {
            }

            @Override
            public void modelSucc(String data, String msg) {
                ToastUtils.showTextToast(getView().getContext(), "已转发");
                // Notifies the "ChatActivity" channel that the forward succeeded.
                InstantMessenger.get().with("ChatActivity").postValue(FriendsPresenter.class.getSimpleName() + "已转发");
            }

            @Override
            public void modelComplete() {
            }

            @Override
            public void modelFail() {
            }
        });
    }

    private void showList(List<ForwardRelayResponse.ForwardRelayBean> list) {
        // The adapter is given a new list, so later edits to allDatas or filterDatas do not reach
        // it directly.
        adapter.clearInsertData(new ArrayList<>(list));
        adapter.notifyDataSetChanged();
    }

    /** Jumps to the first friend under the letter tapped in the bar. */
    private void barScroll(String letter) {
        List<ForwardRelayResponse.ForwardRelayBean> shown = adapter.getData();
        for (int i = 0; i < shown.size(); i++) {
            // Scrolls the first row whose initials start with the letter to the top; if no row
            // matches, nothing moves.
            if (shown.get(i).getFirstLetter().startsWith(letter)) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
