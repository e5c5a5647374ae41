/*
 * Runs the event search screen. initList installs a sectioned adapter with an empty view and a
 * count header; searchEvent posts the keyword and patient id; handListData turns the returned
 * events into date sections, newest first. initList must run first, because searchEvent and its
 * callback use the adapter, recyclerView and tvTitleView fields it sets. Row taps go through
 * clickItem to the view's event editor.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.EventQuickListAdapter;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.EventMutBean;
import com.valroza.quasarpatientproject.bean.MySection;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.SearchEventView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.RequestBody;

public class SearchEventPresenter extends BasePresenter<SearchEventView> {

    private EventQuickListAdapter eventQuickListAdapter;
    private String key = "";
    private RecyclerView recyclerView;
    private TextView tvTitleView;

    public void initList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        eventQuickListAdapter = new EventQuickListAdapter();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(eventQuickListAdapter);
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_msg_empty, recyclerView, false);
        eventQuickListAdapter.setEmptyView(emptyView);
        // The callback needs a return value, so the lambda returns null after delegating to
        // clickItem.
        eventQuickListAdapter.setCallBack((item1, position) -> {
            clickItem(item1, position);
            return null;
        });
        View titleView = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_event_search_title, recyclerView, false);
        tvTitleView = titleView.findViewById(R.id.tv_title_count);
        eventQuickListAdapter.addHeaderView(titleView);
        // The header starts with fixed text that is not computed from any result. handListData
        // hides the header once a result list is rendered.
        tvTitleView.setText("已找到2项结果");
    }

    public void searchEvent(String key, String patient_id) {
        this.key = key;
        // The keyword is stored here and passed to the adapter before the request is sent.
        eventQuickListAdapter.setKey(key);
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", patient_id);
        map.put("str", key);
        RequestBody params = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService()
                .getSearchEventList("https://api.patient.example/event/search", params), new OnModelAcceptChangeListener<List<EventListNewBean>>() {
            @Override
            public void modelStart() {
            }

            @Override
            public void modelFail() {
            }

            @Override
            public void modelSucc(List<EventListNewBean> addMediniceBeans, String code) {
                // On code "0", a null list or one whose toString() is "null" returns early,
                // skipping calcelLoading and leaving the list unchanged. Any other code still
                // cancels loading and renders a non-null list.
                if (code.equals("0")) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (addMediniceBeans == null) {
                        return;
                    }
                    if (addMediniceBeans.toString().equals("null")) {
                        return;
                    }

                }
                LoadingManager.calcelLoading();
                if (addMediniceBeans == null) {
                    return;
                }
                handListData(addMediniceBeans);
            }

            @Override
            public void modelComplete() {
            }
        });
    }


    private void handListData(List<EventListNewBean> eventListBeans) {
        // Sorts the caller's list in place, descending by compareTo on the event_date strings. The
        // order is newest first only if those strings sort as text in date order.
        eventListBeans.sort((s1, s2) -> s2.getEvent_date().compareTo(s1.getEvent_date()));
        // LinkedHashMap keeps the groups in first-appearance order, which preserves the descending
        // date order from the sort.
        Map<String, List<EventListNewBean>> listMap = eventListBeans.stream().collect(Collectors.groupingBy(EventListNewBean::getEvent_date, LinkedHashMap::new, Collectors.toList()));
        List<MySection> list = new ArrayList<>();
        listMap.forEach((s, eventListNewBeans) -> {
            // Each date gets a header carrying its event count as a string, followed by its rows.
            // For example, three events on date X followed by one on an earlier date Y become
            // header(X,"3"), three rows, header(Y,"1"), one row.
            list.add(new MySection(true, new EventMutBean(s, "" + eventListNewBeans.size())));
            for (int i = 0; i < eventListNewBeans.size(); i++) {
                list.add(new MySection(false, eventListNewBeans.get(i)));
            }
        });
        eventQuickListAdapter.setList(list);
        // Once hidden, the header is never shown again by this class, even on later searches.
        tvTitleView.setVisibility(View.GONE);
    }

    public void clickItem(EventListNewBean eventListNewBean, int position) {
        //跳转到事情详情[编辑事情]
        getView().editEventDetail(eventListNewBean, position);
    }
}
