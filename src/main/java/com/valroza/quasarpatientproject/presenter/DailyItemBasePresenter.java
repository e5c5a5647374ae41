/*
 * Shared base for the daily-record presenters: it fills ItemDataView rows with a date or time,
 * requests one vital sign's calendar entries and passes the parsed list to the view, and builds a
 * non-scrolling table whose header matches the item type. tableDatas and tableAdapter are shared
 * state. initTableData must run before removeData, because removeData uses the adapter it creates.
 * initTableOnClickListener and updateDailyDate are empty hooks that subclasses may override.
 * removeData edits the list, refreshes the table, then calls the update hook.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.DailyTableAdapter;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.DailyItemBeasView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * T is the view that receives calendar data and supplies a Context; K is the row type kept in
 * tableDatas and shown by DailyTableAdapter.
 */
public class DailyItemBasePresenter<T extends DailyItemBeasView, K extends DailyTableView> extends BasePresenter<T> {

    /**
     * Rows shown by the table; the same list instance is handed to the adapter, and removeData
     * edits it.
     */
    protected List<K> tableDatas = new ArrayList<>();
    /**
     * Read once from the local database when the presenter is built; it can be null, in which case
     * requestDailyCalendar does nothing.
     */
    protected UserInfo userInfo;
    /**
     * Stays null until initTableData runs, so removeData must not be called before then.
     */
    protected DailyTableAdapter tableAdapter;

    public DailyItemBasePresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }

    //日记录
    public void setTimeData(ItemDataView dataView, String hour, String minute) {
        // Shows "hour:minute" only when both parts are present, e.g. "08" and "30" give "08:30";
        // if either part is empty the row is cleared.
        if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute)) {
                dataView.setRightText(hour + ":" + minute);
        } else {
            dataView.setRightText("");
        }
    }


    public void setDateSelect(ItemDataView dataView, String date) {
        // An empty or null date clears the row text rather than leaving a stale value.
        if (TextUtils.isEmpty(date)) {
            dataView.setRightText("");
        } else {
            dataView.setRightText(date);
        }
    }


    //获取日历数据
    public void requestDailyCalendar(String patientId, String startHour, String endHour, String type) {
        // Returns without a request when there is no stored user or when any of the needed strings
        // is empty.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())||TextUtils.isEmpty(patientId)||TextUtils.isEmpty(startHour)||TextUtils.isEmpty(endHour)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("patient_id", userInfo.getUserId());
        // The sign type is sent as "sign_name" and is also used later as the key of the array in
        // the response.
        params.put("sign_name", type);
        HttpModel.requestData("https://api.daily-health.example/dailyrecord/signs", params, (data, state) -> {
            // Only state "0" is handled; any other state leaves the view unchanged.
            switch (state) {
                case "0":
                    convertDailyCalendarData(data, type);
                    break;
            }
        });
    }

    private void convertDailyCalendarData(JsonElement data, String type) {
        List<DailyCalendarBean> list;
        // A missing body, or one that serialises as "null", yields an empty list, so the view
        // still gets called and can clear its calendar.
        if (data == null || data.toString().startsWith("null")) {
            list = new ArrayList<>();
        } else {
            // Reads the array stored under the sign type, e.g. the key passed as type, and
            // converts each element into a DailyCalendarBean.
            JsonArray jsonArray = data.getAsJsonObject().getAsJsonArray(type);
            list = GsonConvertUtil.getInstance().strConvertArray(DailyCalendarBean.class, jsonArray.toString());
        }
        getView().showCalendarData(list);
    }


    /**
     * Creates the adapter over tableDatas, adds the given header view, and attaches a linear
     * layout whose vertical scrolling is turned off, so the outer page scrolls the table instead.
     */
    public <T extends DailyTableView> void initTableData(RecyclerView recyclerView, int type,View view) {
        tableAdapter = new DailyTableAdapter(tableDatas, type, 3);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tableAdapter.addHead(view);
        // Runs the click-listener hook after the adapter exists and before it is attached, so an
        // override can register listeners on tableAdapter.
        initTableOnClickListener();
        recyclerView.setAdapter(tableAdapter);
    }


    /**
     * Inflates the header for item types 0 to 10 and sets its column labels; any other type
     * returns null.
     */
    public View getTableHeaderView(int itemType) {
        View headerView = null;
        switch (itemType) {
            // Types 0, 1, 3, 4 and 7 share the same layout and set both a value label with its
            // unit and a second column label.
            case 0:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView temperatureValueName = headerView.findViewById(R.id.value_item);
                TextView temperatureStatusName = headerView.findViewById(R.id.status_item);
                temperatureValueName.setText("检测值(°C)");
                temperatureStatusName.setText("状态");
                break;
            case 1:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView pressureValueName = headerView.findViewById(R.id.value_item);
                TextView pressureStatusName = headerView.findViewById(R.id.status_item);
                pressureValueName.setText("检测值(mmHg)");
                pressureStatusName.setText("状态");
                break;
            // Type 2 uses its own layout and labels the value column with the bare unit mmol/L.
            case 2:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_four, null);
                TextView sugarValueName = headerView.findViewById(R.id.value_item);
                TextView sugarStatusName = headerView.findViewById(R.id.status_item);
                sugarValueName.setText("mmol/L");
                sugarStatusName.setText("状态");
                break;
            case 3:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView heartRateValueName = headerView.findViewById(R.id.value_item);
                TextView heartRateStatusName = headerView.findViewById(R.id.status_item);
                heartRateValueName.setText("检测值(次/分钟)");
                heartRateStatusName.setText("状态");
                break;
            case 4:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView waterInValueName = headerView.findViewById(R.id.value_item);
                TextView waterInStatusName = headerView.findViewById(R.id.status_item);
                // Type 4 labels its second column "项目" rather than "状态".
                waterInValueName.setText("检测值(ml)");
                waterInStatusName.setText("项目");
                break;
            // Types 5, 6, 8, 9 and 10 use a layout where only the value label with its unit is
            // set.
            case 5:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView heightValueName = headerView.findViewById(R.id.value_item);
                heightValueName.setText("检测值(cm)");
                break;
            case 6:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView weightValueName = headerView.findViewById(R.id.value_item);
                weightValueName.setText("检测值(Kg)");
                break;
            case 7:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView bmiValueName = headerView.findViewById(R.id.value_item);
                TextView bmiStatusName = headerView.findViewById(R.id.status_item);
                bmiValueName.setText("检测值(Kg/㎡)");
                bmiStatusName.setText("状态");
                break;
            case 8:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView waterSleepTimeValueName = headerView.findViewById(R.id.value_item);
                waterSleepTimeValueName.setText("检测值(小时)");
                break;
            case 9:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView moveAmountValueName = headerView.findViewById(R.id.value_item);
                moveAmountValueName.setText("检测值(km)");
                break;
            case 10:
                headerView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView waterOutValueName = headerView.findViewById(R.id.value_item);
                waterOutValueName.setText("检测值(ml)");
                break;
        }
        return headerView;
    }

    /**
     * Empty hook called by initTableData before the adapter is attached to the RecyclerView.
     */
    public void initTableOnClickListener(){

    }

    /**
     * Empty hook; removeData calls it with 2 after a row is removed.
     */
    protected void updateDailyDate(int type) {
    }

    public void removeData(Object object) {
        // The adapter reads the same list, so a full refresh is enough to show the removal; an
        // object not in the list changes nothing but still triggers the refresh and the hook.
        tableDatas.remove(object);
        tableAdapter.notifyDataSetChanged();
        updateDailyDate(2);
    }
}
