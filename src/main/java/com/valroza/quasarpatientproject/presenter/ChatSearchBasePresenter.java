/*
 * Searches chat messages by keyword and lists the conversations that match. initList wires the
 * RecyclerView, an empty-state view and a click handler that opens ChatSearchActivity for the
 * tapped friend. searchChat then fills the same adapter from the server, so initList must run
 * first.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatSearchActivity;
import com.valroza.quasarpatientproject.adapter.ChatSearchBaseAdapter;
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ChatSearchView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ChatSearchBasePresenter extends BasePresenter<ChatSearchView> {

    /**
     * When non-empty, it is sent as send_to to narrow the search to one conversation.
     */
    public String otherId;
    private RecyclerView recyclerView;
    private ChatSearchBaseAdapter searchAdapter;

    public void initList(RecyclerView recyclerView, String otherId) {
        this.recyclerView = recyclerView;
        this.otherId = otherId;
        searchAdapter = new ChatSearchBaseAdapter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(searchAdapter);
        // The view is inflated with a null parent, so the root's layout params from the XML are
        // not applied.
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_msg_empty, null);
        searchAdapter.setEmptyView(view);
        // Opens per-friend search results and passes the view's current search string, so the next
        // screen searches for the same keyword.
        searchAdapter.setClickListener((item, position, type) -> {
            MsgSearchBean.SearchItemBean itemBean = (MsgSearchBean.SearchItemBean) item;
            Intent intent = new Intent(getView().getContext(), ChatSearchActivity.class);
            intent.putExtra("MESSAGE_ID", itemBean.getFriend_id());
            intent.putExtra("search_key", getView().getSearchStr());
            getView().goNext(intent);
        });
    }

    /**
     * Empty or null input clears the list and the keyword and sends no request. Otherwise the
     * keyword is set on the adapter before the request. A successful reply replaces the list. The
     * start, complete and fail callbacks do nothing, so a failed search leaves the previous
     * results on screen.
     */
    public void searchChat(String str) {
        if (TextUtils.isEmpty(str)) {
            searchAdapter.setList(null);
            searchAdapter.setKeyWords("");
            return;
        }
        searchAdapter.setKeyWords(str);
        HashMap<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(otherId)) {
            paramMap.put("send_to", otherId);
        }
        paramMap.put("str", str);
        RequestBody params = HttpModel.createParams(paramMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchMessageList(params), new OnModelAcceptChangeListener<List<MsgSearchBean.SearchItemBean>>() {
            @Override
            public void modelSucc(List<MsgSearchBean.SearchItemBean> data, String errCode) {
                searchAdapter.setList(data);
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
}
