/*
 * Presenter for the heart-rate entry of a daily record. It formats picker values into ItemDataView
 * rows, loads one day's stored readings into heartBeans, and on submit merges the new reading into
 * that day's readings before posting them. Submit computes a warning flag over the merged list and
 * sorts it newest first. requestDailyData should finish before submitDailyData, because earlier
 * readings for the day are only included if they were loaded into heartBeans.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.bean.HeartRateBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.HeartView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 心率
 */
public class HeartPresenter extends DailyItemBasePresenter<HeartView, HeartRateBean> {
    private UserInfo userInfo;

    public HeartPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }

    /**
     * Appends the unit, so "72" becomes "72次/分钟"; submitDailyData removes that four-character
     * suffix again.
     */
    public void setHeartData(ItemDataView dataView, String hour) {
        if (TextUtils.isEmpty(hour)) {
            dataView.setRightText("");
        } else {
            dataView.setRightText(hour + "次/分钟");
        }
    }

    /**
     * Both parts are required, for example "8" and "30" give "8:30"; if either is empty the text
     * is cleared.
     */
    @Override
    public void setTimeData(ItemDataView dataView, String hour, String minute) {
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minute)) {
            dataView.setRightText("");
        } else {
            dataView.setRightText(hour + ":" + minute);
        }
    }

    @Override
    public void setDateSelect(ItemDataView dataView, String date) {
        if (TextUtils.isEmpty(date)) {
            dataView.setRightText("");
        } else {
            dataView.setRightText(date);
        }
    }

    /**
     * An empty date falls back to getDate(). Only the first ten characters are sent, so the date
     * string must be at least ten characters long. A non-zero errorNo leaves heartBeans unchanged.
     */
    public void requestDailyData(String selectDate) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", userInfo.getUserId());
        selectDate = TextUtils.isEmpty(selectDate) ? getDate() : selectDate;
        hashMap.put("record_date", selectDate.substring(0, 10));
        hashMap.put("record_name", "heartrate");
        HttpModel.requestData("https://api.health-records.example/dailyrecord/getPatientRecord", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String errorNo) {
                switch (errorNo) {
                    case "0":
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
     * Replaced with a new list on each successful load and read by submitDailyData; it is empty
     * until the first load.
     */
    private List<HeartRateBean> heartBeans = new ArrayList<>();

    private void convertDailyData(JsonElement result) {
        DailyNetBean dailyNetBean = null;
        // A JSON null reply prints as "null" and is not parsed, which leaves dailyNetBean null.
        if (result != null && !result.toString().startsWith("null")) {
            dailyNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, result);
        }

        // Reset before parsing, so a day without heart-rate data gives an empty list instead of
        // keeping the previous day's readings.
        heartBeans = new ArrayList<>();
        if (dailyNetBean != null && dailyNetBean.getJson_heartrate() != null) {
            List<HeartRateBean> heartRateBean = GsonConvertUtil.getInstance().strConvertArray(HeartRateBean.class, dailyNetBean.getJson_heartrate());
            if (heartRateBean != null) {
                heartBeans.addAll(heartRateBean);
            }
        }
    }

    /**
     * The minute argument carries the heart-rate text with its unit, and the hour argument
     * supplies the time. Loaded readings are kept only if their first ten characters equal the
     * selected day; the new reading is then added. If the user or user id is missing, the method
     * returns without posting.
     */
    public void submitDailyData(String date, String hour, String minute) {
        String selectDate = date.substring(0, 10);
        if (TextUtils.isEmpty(minute)) {
            getView().showTextHint("请选择心率");
            return;
        }

        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", userInfo.getUserId());
        hashMap.put("patient_id", userInfo.getUserId());

        List<HeartRateBean> list = new ArrayList<>();
        for (HeartRateBean bean : heartBeans) {
            if (!bean.getRecord_datetime().substring(0, 10).equals(selectDate)) continue;
            list.add(bean);
        }

        HeartRateBean heartRateBean = new HeartRateBean();
        heartRateBean.setRecord_dose("次/分钟");
        heartRateBean.setRecord_name("心率");
        // strip the trailing unit "次/分钟"
        heartRateBean.setRecord_value(minute.substring(0, minute.length() - 4));
        heartRateBean.setRecord_type("0");
        heartRateBean.setRecord_datetime(selectDate + " " + hour + ":" + "00");
        list.add(heartRateBean);

        // The day is flagged "1" when any reading in the merged list, including the new one,
        // reports isWarning.
        String ht_warn_sign = "0";
        for (HeartRateBean bean : list) {
            if (bean.isWarning()) {
                ht_warn_sign = "1";
                break;
            }
        }

        // A descending string comparison of datetimes puts the newest first, which is
        // chronological only when all values share the same format.
        Collections.sort(list, (u1, u2) -> u2.getRecord_datetime().compareToIgnoreCase(u1.getRecord_datetime()));

        HashMap<String, Object> params = new HashMap<>();
        params.put("heartrate", list);
        params.put("ht_warn_sign", ht_warn_sign);
        params.put("record_date", TextUtils.isEmpty(selectDate) ? getDate() : selectDate);
        hashMap.put("dailyrecord", params);
        hashMap.put("post_item", "heartrate");
        HttpModel.requestData("https://api.health-records.example/dailyrecord/post", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String errorNo) {
                switch (errorNo) {
                    case "0":
                        // Success shows hint 5 and lets the view react through submitSuccess; any
                        // other code shows hint 6.
                        getView().showHintView(5);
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
}
