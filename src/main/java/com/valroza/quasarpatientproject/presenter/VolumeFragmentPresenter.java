/*
 * Drives the urine-volume page of the daily record. requestDailyData loads one day's records for
 * the patient. convertDailyData then replaces the inherited tableDatas and the chartData copy and
 * notifies the table and the view. submitDailyData checks the input, rejects a record in a minute
 * that already has one, and builds new entries when adding. It posts that day's records sorted
 * newest first and reports the outcome through hint codes and submitSuccess. updateDailyDate
 * reuses it with only a date and a type for edits and deletes.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.adapter.DailyTableAdapter;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.bean.VolumePostBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.VolumeFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 尿量
 */

public class VolumeFragmentPresenter extends DailyItemBasePresenter<VolumeFragmentView, VolumePostBean> {

    /**
     * Copy of tableDatas taken after each load. dataHveTime checks against it and getChartData
     * exposes it. submitDailyData does not add to it.
     */
    private List<VolumePostBean> chartData = new ArrayList<>();

    public void setOutInData(ItemDataView view, String data) {
        if (TextUtils.isEmpty(data)) {
            view.setRightText("");
            return;
        }
        // Appends the unit, so "250" displays as "250ml". submitDailyData later strips these two
        // characters again.
        view.setRightText(data + "ml");
    }

    @Override
    public void setTimeData(ItemDataView view, String hour, String minute) {
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minute)) {
            view.setRightText("");
            return;
        }
        view.setRightText(hour + ":" + minute);
    }

    @Override
    public void setDateSelect(ItemDataView view, String date) {
        if (TextUtils.isEmpty(date)) {
            view.setRightText("");
            return;
        }
        view.setRightText(date);
    }

    /**
     * 初始化列表点击回调
     */
    @Override
    public void initTableOnClickListener() {
        if (tableAdapter != null) {
            tableAdapter.setDailyClickListener(new DailyTableAdapter.DailyClickListener() {
                @Override
                public void onClickItem(Object data, int position) {
                    // A click opens the edit dialog for that record, and a long press offers to
                    // delete it.
                    getView().showModifyWaterDialog((VolumePostBean) data);
                }

                @Override
                public void onLongClickItem(Object data, int position) {
                    LogUtil.e("asdasdasdad","-----onLongClickItem----");
                    getView().showDeleteDailyDialog(data);
                }
            });
        }

    }

    /**
     * 请求日常记录数据
     */
    public void requestDailyData(String date) {
        HashMap<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.put("patient_id", userInfo.getUserId());
        if (TextUtils.isEmpty(date)) {
            // With no date given, falls back to getDate(). Only the first ten characters, the date
            // part, are sent.
            date = getDate();
        }
        mParamsMap.put("record_date", date.substring(0, 10));
        mParamsMap.put("record_name", "urinevolume");
        HttpModel.requestData("https://health.example/dailyrecord/getPatientRecord", mParamsMap, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String message) {
                // Only message "0" is handled. Other codes leave the table as it was, and the
                // loading dialog is closed in onComplete.
                switch (message) {
                    case "0":
                        //处理数据
                        convertDailyData(result);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 处理日常数据变更的数据
     */
    private void convertDailyData(JsonElement result) {
        DailyNetBean dailyNetBean = null;
        // A JSON null prints as "null", so it is treated like a missing result. Either way the
        // table is still cleared below.
        if (result != null && !result.toString().startsWith("null")) {
            dailyNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, result);
        }
        // Cleared before parsing, so a day with no records shows an empty table.
        tableDatas.clear();
        if (dailyNetBean != null && dailyNetBean.getJson_urinevolume() != null) {
            List<VolumePostBean> data = GsonConvertUtil.getInstance().strConvertArray(VolumePostBean.class, dailyNetBean.getJson_urinevolume());
            if (data != null) {
                tableDatas.addAll(data);
            }
        }
        chartData.clear();
        chartData.addAll(tableDatas);
        tableAdapter.notifyDataSetChanged();
        getView().refreshDataList(tableDatas);
    }

    /**
     * 尿量修改 type: 0：新增，1：修改，2：删除
     *
     * @param record_datetime 记录时间
     * @param record_time     修改页面的时间
     * @param inWaterl        入量
     * @param dayWaterl       白天尿量
     * @param nightWaterl     夜尿量
     */
    public void submitDailyData(String record_datetime, String record_time, String inWaterl, String dayWaterl, String nightWaterl, int type) {
        // Keeps the first ten characters, the date, which also selects the day's records further
        // down.
        record_datetime = record_datetime.substring(0, 10);

        //如果添加操作
        if (type == 0) {
            //如果三个数据都没有输入
            if (TextUtils.isEmpty(inWaterl) &&
                    TextUtils.isEmpty(dayWaterl) &&
                    TextUtils.isEmpty(nightWaterl)) {
                getView().showTextHint("请选择入量 白天尿量  或 夜尿量");
                return;
            }
            // Builds a seconds-precision time from the date and the picked HH:mm and rejects one
            // later than now. Edits and deletes skip both of these checks.
            if (DateUtil.compareTimeIsBig(record_datetime + " " + record_time + ":00", CalendarUtil.getTime())) {
                getView().showTextHint("选择的时间不能大于当前时间");
                return;
            }
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        //判断同一分钟内是否已有记录
        if (dataHveTime(record_datetime + " " + record_time)) {
            getView().showTextHint("操作太过频繁，请稍后再试");
            return;
        }

        // The user id and the patient id both take the logged-in user's id. They are added to the
        // map returned by getRequestParams.
        HashMap<String, Object> mParamsMap = getRequestParams();
        mParamsMap.put("user_id", userInfo.getUserId());
        mParamsMap.put("patient_id", userInfo.getUserId());
        List<VolumePostBean> tempList = new ArrayList<>();
        //筛选出同一天的记录
        for (VolumePostBean postBean : tableDatas) {
            // Collects the tableDatas records whose first ten characters match the date, so the
            // request carries the whole day and not only the changed entries.
            if (postBean.getRecord_datetime().substring(0, 10).equals(record_datetime)) {
                tempList.add(postBean);
            }
        }
        if (type == 0) {
            String time = record_datetime + " " + record_time;
            // Counts the records already in this exact minute, to form the seconds field.
            int temperatureCount = 0;
            for (int i = 0; i < tempList.size(); i++) {
                String substring = tempList.get(i).getRecord_datetime().substring(0, 16);
                if (substring.equals(time)) {
                    temperatureCount++;
                }

            }
            // Zero-pads the count as seconds: 0 gives HH:mm:00, 3 gives HH:mm:03, 12 gives
            // HH:mm:12.
            time = time + ":" + (temperatureCount > 9 ? temperatureCount + "" : "0" + temperatureCount);
            // Each filled field becomes its own entry with the same timestamp, so one add can
            // create up to three records.
            if (!TextUtils.isEmpty(inWaterl)) {
                VolumePostBean postBean = new VolumePostBean();
                postBean.setRecord_dose("ml");
                postBean.setRecord_name("入量");
                postBean.setRecord_type("0");
                postBean.setRecord_datetime(time);
                // Drops the last two characters, the unit that setOutInData appends: "250ml"
                // becomes "250".
                postBean.setRecord_value(inWaterl.substring(0, inWaterl.length() - 2));
                tempList.add(postBean);
            }
            if (!TextUtils.isEmpty(dayWaterl)) {
                VolumePostBean postBean = new VolumePostBean();
                postBean.setRecord_dose("ml");
                postBean.setRecord_name("白天尿量");
                postBean.setRecord_type("0");
                postBean.setRecord_datetime(time);
                postBean.setRecord_value(dayWaterl.substring(0, dayWaterl.length() - 2));
                tempList.add(postBean);
            }
            if (!TextUtils.isEmpty(nightWaterl)) {
                VolumePostBean postBean = new VolumePostBean();
                postBean.setRecord_dose("ml");
                postBean.setRecord_name("夜尿量");
                postBean.setRecord_type("0");
                postBean.setRecord_datetime(time);
                postBean.setRecord_value(nightWaterl.substring(0, nightWaterl.length() - 2));
                tempList.add(postBean);
            }
        }
        // Sorts newest first. For fixed-width date-time strings, reverse string order is the same
        // as reverse time order.
        Collections.sort(tempList, (o1, o2) -> o2.getRecord_datetime().compareToIgnoreCase(o1.getRecord_datetime()));
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("urinevolume", tempList);
        paramsMap.put("ur_warn_sign", "0");
        // Falls back to getDate() only when the trimmed date is empty.
        paramsMap.put("record_date", TextUtils.isEmpty(record_datetime) ? getDate() : record_datetime);
        mParamsMap.put("dailyrecord", paramsMap);
        mParamsMap.put("post_item", "urinevolume");
        HttpModel.requestData("https://health.example/dailyrecord/post", mParamsMap, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String message) {
                // Message "0" means success, and the hint code shown is picked by type. Any other
                // message shows one shared code.
                switch (message) {
                    case "0":
                        if (type == 0) {
                            getView().showHintView(5);
                        } else if (type == 1) {
                            getView().showHintView(3);
                        } else if(type == 2){
                            getView().showHintView(33);
                        }
                        getView().submitSuccess();
                        break;
                    default:
                        getView().showHintView(6);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 更新日常数据
     *
     * @param type 类型
     **/
    @Override
    protected void updateDailyDate(int type) {
        // With no time or values, the add-only checks and entry building are skipped for types 1
        // and 2. The day's tableDatas records are sent as they currently stand.
        submitDailyData(getView().getCurrentDate(), null, null, null, null, type);
    }

    /**
     * 判断集合中是否已有同一时间的数据
     *
     * @param time 时间
     */
    private boolean dataHveTime(String time) {
        // Matches on the first sixteen characters, date plus hour and minute, and skips entries
        // with an empty datetime. chartData holds the last loaded day, so a record of any kind in
        // that minute counts.
        for (VolumePostBean valueBean : chartData) {
            if (TextUtils.isEmpty(valueBean.getRecord_datetime())) {
                continue;
            }
            if (time.equals(valueBean.getRecord_datetime().substring(0, 16))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so later loads change what a caller holds.
     */
    public List<VolumePostBean> getChartData() {
        return chartData;
    }
}
