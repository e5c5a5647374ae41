/*
 * Adds a single blood-pressure reading for a day. requestDailyData fetches that day's records into
 * pressBeans without touching any table or view. submitDailyData then checks the two values,
 * appends the new reading to the day's list, sorts the list and posts it with a warning flag. If
 * no load has succeeded yet, pressBeans is empty and the post carries only the new reading.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.BloodPressBean;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BloodPressView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BloodPressPresenter extends DailyItemBasePresenter<BloodPressView, BloodPressBean> {
    /**
     * Replaced with a new list on each successful load rather than cleared. Its only use here is
     * to build the day's list in submitDailyData.
     */
    private List<BloodPressBean> pressBeans = new ArrayList<>();

    public BloodPressPresenter() {

    }

    /**
     * Shows a non-empty value with the "mmHg" suffix and clears the text otherwise. That suffix is
     * what submitDailyData later strips before parsing.
     */
    public void setPressData(ItemDataView itemView, String value) {
        if (TextUtils.isEmpty(value)) {
            itemView.setRightText("");
        } else {
            itemView.setRightText(value + "mmHg");
        }
    }

    /**
     * An empty date falls back to getDate(). The result must have at least 10 characters, because
     * only those are sent as record_date.
     */
    public void requestDailyData(String date) {
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("patient_id", userInfo.getUserId());

        if (TextUtils.isEmpty(date)) {
            date = getDate();
        }
        date = date.substring(0, 10);
        mapParam.put("record_date", date);
        mapParam.put("record_name", "bloodpressure");

        HttpModel.requestData("https://api.example/dailyrecord/getPatientRecord", mapParam,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement data, String code) {
                        // Only code "0" updates pressBeans. Any other code keeps the previous
                        // list.
                        switch (code) {
                            case "0":
                                convertDailyData(data);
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
     * A JSON null response, or a missing or unparsable bloodpressure field, leaves pressBeans as a
     * new empty list. Nothing in the view is refreshed here.
     */
    private void convertDailyData(JsonElement data) {
        DailyNetBean dailyNetBean = null;
        if (data != null && !data.toString().startsWith("null")) {
            dailyNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, data);
        }

        {
            pressBeans = new ArrayList<>();
            if (dailyNetBean != null && dailyNetBean.getJson_bloodpressure() != null) {

                List<BloodPressBean> records =
                        GsonConvertUtil.getInstance().strConvertArray(BloodPressBean.class,
                                dailyNetBean.getJson_bloodpressure());

                if (records != null) {
                    pressBeans.addAll(records);
                }
            }
        }
    }

    /**
     * Always adds a reading; it has no modify or delete mode. Unlike the fragment presenter, it
     * does not check for future times or for an existing reading at the same minute.
     */
    public void submitDailyData(String date, String time, String systolicStr, String diastolicStr) {
        date = date.substring(0, 10);
        if (TextUtils.isEmpty(systolicStr)) {
            getView().showTextHint("请选择收缩压(高压)");
            return;
        }
        if (TextUtils.isEmpty(diastolicStr)) {
            getView().showTextHint("请选择舒张压(低压)");
            return;
        }
        // Drops a four-character suffix before parsing, so "120mmHg" gives 120. systolic must then
        // be strictly greater than diastolic.
        int systolic = Integer.parseInt(systolicStr.substring(0, systolicStr.length() - 4));
        int diastolic = Integer.parseInt(diastolicStr.substring(0, diastolicStr.length() - 4));

        if (systolic <= diastolic) {
            getView().showTextHint("舒张压(低压)不能大于等于收缩压(高压)");
            return;
        }

        // The user check comes after input validation, so hints still appear when no user id is
        // set, but nothing is sent.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) return;

        // Starts from an empty map instead of getRequestParams, so only patient_id, dailyrecord
        // and post_item are sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", userInfo.getUserId());

        // Filters pressBeans down to records whose first 10 characters match date. The whole day's
        // list is posted along with the new reading.
        List<BloodPressBean> temp = new ArrayList<>();
        for (BloodPressBean bean : pressBeans) {
            if (bean.getRecord_datetime().substring(0, 10).equals(date)) {
                temp.add(bean);
            }
        }
        boolean warning = false;

        BloodPressBean bean = new BloodPressBean();
        bean.setRecord_dose("mmHg");
        bean.setRecord_name("血压");
        bean.setRecord_systolic(systolic + "");
        bean.setRecord_diastolic(diastolic + "");
        bean.setRecord_type("0");
        // Seconds are always ":00". A second reading at the same minute therefore gets the same
        // datetime as the first one.
        bean.setRecord_datetime(date + " " + time + ":00");

        temp.add(bean);


        // bp_warn_sign becomes "1" if any record of the day, including the new one, reports
        // isWarning.
        for (BloodPressBean listBean : temp) {
            if (listBean.isWarning()) {
                warning = true;
                break;
            }
        }

        //倒叙处理
        Collections.sort(temp, (bean1, bean2) -> {
            return bean2.getRecord_datetime().compareToIgnoreCase(bean1.getRecord_datetime());
        });

        HashMap<String, Object> dailyRecord = new HashMap<>();
        dailyRecord.put("bloodpressure", temp);
        dailyRecord.put("bp_warn_sign", warning ? "1" : "0");
        dailyRecord.put("record_date", TextUtils.isEmpty(date) ? getDate() : date);
        map.put("dailyrecord", dailyRecord);

        map.put("post_item", "bloodpressure");
        HttpModel.requestData("https://api.example/dailyrecord/post", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Code "0" shows hint 5 and calls submitSuccess. Any other code shows hint 6, and
                // submitSuccess is not called.
                switch (code) {
                    case "0":
                        getView().showHintView(5);
                        getView().submitSuccess();

                        break;
                    default:
                        //保存异常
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
