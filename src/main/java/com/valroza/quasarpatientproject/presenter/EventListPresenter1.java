/*
 * Shows the patient's events grouped by day through EventQuickList1Adapter, which receives the
 * parsed day list and the search key as a whole. getEventList sends the view's page date with the
 * key, and each successful response replaces the adapter's list. A long press on an event opens
 * the view's delete dialog, and deleteEvent reloads the list after a successful delete.
 * initEveltList must run first, since both callbacks use the adapter.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.adapter.EventQuickList1Adapter;
import com.valroza.quasarpatientproject.bean.EventBaseBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.EventListView1;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.HashMap;
import java.util.List;

/**
 * 事件列表: the events grouped by day (event/get), newest day first, filtered by a search key.
 */
public class EventListPresenter1 extends BasePresenter<EventListView1> {
    private EventQuickList1Adapter adapter;

    public void initEveltList(RecyclerView recyclerView) {
        adapter = new EventQuickList1Adapter();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // A long press on an event asks before deleting it.
        adapter.setLongClickCallBack((bean, position) -> {
            getView().showDeleteDialog(bean, position);
            return null;
        });
    }

    /** The days with events before the page date whose title or content holds the key. */
    public void getEventList(String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("date", getView().getPageDate());
        // The key is sent as str; an empty key asks for the list without a filter.
        map.put("str", key);
        HttpModel.requestDataNew("https://patient-api.example/event/get", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                // On failure, a hint is shown and the list stays as it was.
                if (!"0".equals(code)) {
                    getView().showTextHint("获取事件失败");
                    return;
                }
                List<EventBaseBean> days = GsonConvertUtil.getInstance().jsonConvertArray(EventBaseBean.class, result);
                // The key is set before the list, so both reflect the same search.
                adapter.setKey(key);
                adapter.setList(days);
            }
        });
    }

    /** Deletes the event (event/post with del 1), then reloads the list. */
    public void deleteEvent(EventListNewBean bean, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("event_id", bean.getEvent_id());
        map.put("del", 1);
        HttpModel.requestDataNew("https://patient-api.example/event/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)) {
                    // Reloads with an empty key, so any active search is dropped after a delete.
                    getEventList("");
                } else {
                    getView().showTextHint("删除失败");
                }
            }
        });
    }
}
