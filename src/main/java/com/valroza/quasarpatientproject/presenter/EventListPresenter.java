/*
 * Loads the patient's events before a given date and flattens them into one list of rows, in which
 * each day adds a header EventBean followed by that day's events. The adapter reads the rows list
 * directly and gets a reference to this presenter. initEveltList must run before any load, because
 * the response callback notifies the adapter. deleteEvent posts a delete and, on success, reloads
 * the view's page date, replacing every row.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.adapter.EventListAdapter;
import com.valroza.quasarpatientproject.bean.EventBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.EventListView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 日程事件列表 (the older list): the events before the page date (event/get), each day under a
 * header row with its count.
 */
public class EventListPresenter extends BasePresenter<EventListView> {
    /**
     * The adapter's backing list: headers and events mixed, in the order the server returns the
     * days.
     */
    private final List<EventBean> rows = new ArrayList<>();
    private EventListAdapter adapter;

    public void initEveltList(RecyclerView recyclerView) {
        adapter = new EventListAdapter(rows);
        adapter.setPresenter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /** Loads the days before date; more appends them to the rows shown, otherwise they replace them. */
    public void getEventList(String date, boolean more) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("date", date);
        // The same endpoint takes a search key as str (EventListPresenter1 sends one); this list
        // always sends it empty.
        map.put("str", "");
        HttpModel.requestDataNew("https://patient-api.example/event/get", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                // On a non-zero code, a null result or a non-array result, a hint is shown and the
                // rows are left untouched.
                if (!"0".equals(code) || result == null || !result.isJsonArray()) {
                    getView().showTextHint("获取事件失败");
                    return;
                }
                // The rows are cleared only after a good response, so a failed refresh keeps the
                // old rows on screen.
                if (!more) {
                    rows.clear();
                }
                for (JsonElement d : (JsonArray) result) {
                    JsonObject day = d.getAsJsonObject();
                    // Each array element is a day object whose "data" array holds that day's
                    // events and whose "date" names the day.
                    List<EventBean> events = GsonConvertUtil.getInstance().jsonConvertArray(EventBean.class, day.get("data"));
                    EventBean header = new EventBean(true);
                    header.setEvent_date(day.get("date").getAsString());
                    // The header carries its day's event count as a string: three events give "3".
                    header.setEqualDateCount(String.valueOf(events.size()));
                    rows.add(header);
                    rows.addAll(events);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Deletes the event (event/post with del 1), then reloads the page. */
    public void deleteEvent(EventListNewBean bean, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("event_id", bean.getEvent_id());
        map.put("del", 1);
        HttpModel.requestDataNew("https://patient-api.example/event/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".equals(code)) {
                    // Reloads with more false, so the list is replaced rather than appended to.
                    getEventList(getView().getPageDate(), false);
                } else {
                    getView().showTextHint("删除失败");
                }
            }
        });
    }
}
