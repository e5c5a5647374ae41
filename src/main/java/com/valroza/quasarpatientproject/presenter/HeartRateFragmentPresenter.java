/*
 * Loads one day's heart-rate records from the daily-record service and keeps them in two lists.
 * tableDatas, from the base presenter, holds them in server order, and chartData holds the same
 * beans reversed, with x/y chart points. requestDailyData feeds convertDailyData, which must run
 * before submitDailyData or dataHveTime, because both read the lists it fills. A submit sends
 * every loaded record of the chosen date, plus one new record for type 0, together with a warning
 * flag. A "0" reply lets the view report success through submitSuccess.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.adapter.DailyTableAdapter;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.bean.HeartRateBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.HeartRateFragmentView;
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

public class HeartRateFragmentPresenter extends DailyItemBasePresenter<HeartRateFragmentView, HeartRateBean> {


    /**
     * Holds the same bean objects as tableDatas but in reversed order. It is cleared and refilled
     * on every load, and dataHveTime reads it for its same-minute check.
     */
    private List<HeartRateBean> chartData = new ArrayList<>();

    /**
     * An empty value blanks the row instead of showing the bare unit. Otherwise the number is
     * followed by the four-character per-minute unit, the same length submitDailyData cuts off a
     * new value.
     */
    public void setHeartData(ItemDataView itemDataView, String heartRate) {
        if (TextUtils.isEmpty(heartRate)) {
            itemDataView.setRightText("");
        }else {
            itemDataView.setRightText(heartRate+"次/分钟");
        }
    }

    @Override
    public void initTableOnClickListener() {
        // Without an adapter nothing is wired. A tap opens the edit dialog for the tapped record,
        // which must be a HeartRateBean, and a long press offers deletion.
        if (null != tableAdapter) {
            tableAdapter.setDailyClickListener(new DailyTableAdapter.DailyClickListener() {
                @Override
                public void onClickItem(Object data, int position) {
                    getView().showModifHeartDialog((HeartRateBean) data);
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
     * 请求当前日期数据
     */
    public void requestDailyData(String date) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", userInfo.getUserId());
        // The server takes only the yyyy-MM-dd part. An empty argument falls back to getDate(),
        // and whichever value is used must have at least ten characters.
        hashMap.put("record_date", (TextUtils.isEmpty(date) ? getDate() : date).substring(0, 10));
        hashMap.put("record_name", "heartrate");
        HttpModel.requestData("https://api.health-service.example/dailyrecord/getPatientRecord", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" replaces the lists; any other code leaves the records already
                // shown in place.
                switch (code) {
                    case "0":
                        convertDailyData(jsonElement);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    private void convertDailyData(JsonElement jsonElement) {
        DailyNetBean dailyNetBean = null;
        // A JSON null body is skipped, so the lists below are still cleared and the day shows as
        // empty instead of keeping the previous day's records.
        if (null != jsonElement && !jsonElement.toString().startsWith("null")) {
            dailyNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, jsonElement);
        }
        tableDatas.clear();
        chartData.clear();
        if (null != dailyNetBean && null != dailyNetBean.getJson_heartrate()) {
            List<HeartRateBean> heartList = GsonConvertUtil.getInstance().strConvertArray(HeartRateBean.class, dailyNetBean.getJson_heartrate());
            if (null != heartList) {
                // The table is filled in server order first. Reversing afterwards reorders only
                // heartList, so the chart receives the same beans in the opposite order.
                tableDatas.addAll(heartList);

                Collections.reverse(heartList);
                chartData.addAll(heartList);
            }
        }
        tableAdapter.notifyDataSetChanged();
        getView().refreshDataList(tableDatas);
        // Each chart point takes x from its position in chartData and y from record_value parsed
        // as a float. For example, value "72" at position 2 becomes (2, 72).
        for (HeartRateBean heartRateBean : chartData) {
            heartRateBean.setX(chartData.indexOf(heartRateBean));
            heartRateBean.setY(Float.parseFloat(heartRateBean.getRecord_value()));
        }

        tableAdapter.notifyDataSetChanged();
        getView().refreshDataList(tableDatas);

    }

    /**
     * 提交当前数据
     *
     * type = 0 : 新增
     */
    public void submitDailyData(String inputDate, String record_datetime, String record_value, int type) {
        // inputDate must have at least ten characters; only its yyyy-MM-dd part is used for
        // matching and sending.
        String date = inputDate.substring(0, 10);
        // Validation applies only to additions. A value is required, and the date plus
        // record_datetime plus ":00" must not be later than the current time.
        if (type == 0) {
            if (TextUtils.isEmpty(record_value)) {
                getView().showTextHint("请选择心率");
                return;
            }

            if (DateUtil.compareTimeIsBig(date + " " + record_datetime + ":00", CalendarUtil.getTime())) {
                getView().showTextHint("选择的时间不能大于当前时间");
                return;
            }
        }

        if (null == userInfo || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        // Rejects a time whose yyyy-MM-dd HH:mm already appears among the loaded chart records.
        if (dataHveTime(date + " " + record_datetime)) {
            getView().showTextHint("操作太过频繁，请稍后再试");
            return;
        }
        HashMap<String, Object> hashMap = getRequestParams();
        hashMap.put("user_id", userInfo.getUserId());
        hashMap.put("patient_id", userInfo.getUserId());

        // The request carries the whole day's list, so every loaded record whose datetime starts
        // with the chosen date is copied in; records of other dates are left out.
        List<HeartRateBean> requestHeartList = new ArrayList<>();
        for (HeartRateBean bean : tableDatas) {
            if (bean.getRecord_datetime().substring(0, 10).equals(date)) {
                requestHeartList.add(bean);
            }
        }
        String ht_warn_sign = "0";
        if (type == 0) {
            HeartRateBean heartRateBean = new HeartRateBean();
            heartRateBean.setRecord_dose("次/分钟");
            heartRateBean.setRecord_name("心率");
            // Drops the last four characters, the length of the unit suffix setHeartData appends,
            // so only the number is kept.
            heartRateBean.setRecord_value(record_value.substring(0, record_value.length()-4));
            heartRateBean.setRecord_type("0");
            String datetime = date + " " + record_datetime;
            int sameDateCount = 0;
            for (int i = 0; i < requestHeartList.size(); i++) {
                if (requestHeartList.get(i).getRecord_datetime().substring(0, 16).equals(datetime)) {
                    sameDateCount++;
                }
            }
            // The seconds field is a zero-padded count of existing records in the same minute.
            // None gives ":00", three give ":03" and ten give ":10", so records within one minute
            // get distinct datetimes.
            heartRateBean.setRecord_datetime(datetime + ":" + (sameDateCount > 9 ? sameDateCount + "" : "0" + sameDateCount));
            requestHeartList.add(heartRateBean);
        }
        // The day is flagged "1" as soon as any record, old or new, reports isWarning; otherwise
        // the flag stays "0".
        for (HeartRateBean bean : requestHeartList) {
            if (bean.isWarning()) {
                ht_warn_sign = "1";
                break;
            }
        }

        // Sorts newest first. All datetimes share one fixed-width format, so reverse string order
        // matches reverse time order.
        Collections.sort(requestHeartList, (o1, o2) -> o2.getRecord_datetime().compareToIgnoreCase(o1.getRecord_datetime()));

        HashMap<String, Object> map = new HashMap<>();
        map.put("heartrate", requestHeartList);
        map.put("ht_warn_sign", ht_warn_sign);
        map.put("record_date", TextUtils.isEmpty(date) ? getDate() : date);
        hashMap.put("dailyrecord", map);
        hashMap.put("post_item", "heartrate");


        HttpModel.requestData("https://api.health-service.example/dailyrecord/post", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Each type shows its own success hint before submitSuccess. Any code other than
                // "0" shows the same failure hint whatever the type.
                switch (code) {
                    case "0":
                        if (type == 0) {
                            getView().showHintView(5);
                        } else if (type == 1) {
                            getView().showHintView(3);
                        } else if (type == 2) {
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

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }
        });

    }

    @Override
    protected void updateDailyDate(int type) {
        // Re-sends the current date's loaded records with no time or value. A non-zero type skips
        // validation and adds no new record.
        submitDailyData(getView().getCurrentDate(), null, null, type);
    }

    /**
     * 是否有该时间段的值
     */
    private boolean dataHveTime(String record_datetime) {
        // Compares at minute precision: the first 16 characters of each stored datetime against
        // the given yyyy-MM-dd HH:mm string. Records with an empty datetime are skipped.
        for (HeartRateBean bean : chartData) {
            if (!TextUtils.isEmpty(bean.getRecord_datetime())) {
                if (record_datetime.equals(bean.getRecord_datetime().substring(0, 16))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns the presenter's own list, so callers see whatever the latest load put in it.
     */
    public List<HeartRateBean> getChartData() {
        return chartData;
    }
}
