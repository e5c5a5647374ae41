/*
 * Searches chat messages like ChatSearchBasePresenter, but a tapped result opens ChatActivity at
 * the matched message. The click handler works out the other party from who sent the message and
 * picks an intentType code from the group flags. It then asks the server which page holds that
 * message and starts the activity only after the page number arrives. searchChat uses the adapter
 * created by initList.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.adapter.ChatSearchAdapter;
import com.valroza.quasarpatientproject.bean.GetPageBean;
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

public class ChatSearchPresenter extends BasePresenter<ChatSearchView> {

    public String otherId;
    private RecyclerView recyclerView;
    private ChatSearchAdapter searchAdapter;

    public void initList(RecyclerView recyclerView, String otherId) {
        this.recyclerView = recyclerView;
        this.otherId = otherId;
        searchAdapter = new ChatSearchAdapter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(searchAdapter);
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_msg_empty, null);
        searchAdapter.setEmptyView(view);
        searchAdapter.setClickListener((item, position, type) -> {
            MsgSearchBean.SearchItemBean itemBean = (MsgSearchBean.SearchItemBean) item;
            Intent intent = new Intent(getView().getContext(), ChatActivity.class);
            // subId is the other party: the receiver when the user sent the message, otherwise the
            // sender.
            String subId;
            // Both branches set MESSAGE_ID and INTENT_CHAT_ID. Only the received-message branch
            // also adds MESSAGE_NAME from the sender name.
            if (itemBean.isMineSend()) {
                subId = itemBean.getReceive_id();
                intent.putExtra("MESSAGE_ID", itemBean.getReceive_id());
                intent.putExtra("INTENT_CHAT_ID", itemBean.getId());
                // intentType is "0" for a system group, "1" for doctor-to-doctor and "2"
                // otherwise. The system-group check comes first, so it wins when both flags are
                // true.
                if (itemBean.isSystemGroup()) {
                    intent.putExtra("intentType", "0");
                } else {
                    if (itemBean.isDoctorToDoctor()) {
                        intent.putExtra("intentType", "1");
                    } else {
                        intent.putExtra("intentType", "2");
                    }
                }
            } else {
                subId = itemBean.getSend_id();
                intent.putExtra("MESSAGE_ID", itemBean.getSend_id());
                intent.putExtra("MESSAGE_NAME", itemBean.getSend_name());
                intent.putExtra("INTENT_CHAT_ID", itemBean.getId());
                if (itemBean.isSystemGroup()) {
                    intent.putExtra("intentType", "0");
                } else {
                    if (itemBean.isDoctorToDoctor()) {
                        intent.putExtra("intentType", "1");
                    } else {
                        intent.putExtra("intentType", "2");
                    }
                }
            }
            //询问page_num
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("send_to", subId);
            paramMap.put("message_id", itemBean.getId());
            // The page_num returned is counted in pages of ten messages.
            paramMap.put("page_size", 10);
            RequestBody params = HttpModel.createParams(paramMap);
            HttpModel.request(HttpClient.getInstance().getHttpService().getPage(params), new OnModelAcceptChangeListener<GetPageBean>() {
                @Override
                public void modelSucc(GetPageBean data, String errCode) {
                    // The intent captured by the click lambda is completed here and launched only
                    // on success. A failed lookup leaves the tap with no visible effect.
                    intent.putExtra("page_num", data.getPageNum());
                    getView().goNext(intent);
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
        });
    }

    /**
     * An empty query clears the list and keyword without a request. A non-empty one sets the
     * keyword first, then replaces the list only when the reply succeeds.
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
