/*
 * Fetches one day's blood sugar records into sugerBeans and posts them back with one new reading
 * added, plus helpers that set the value, time and date text of ItemDataView rows. The fetch only
 * stores the list; it refreshes neither an adapter nor the view. submitDailyData builds on
 * whatever sugerBeans held after the last successful fetch, so existing same-day records are
 * included only when requestDailyData has completed first.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.BloodSugerBean;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BloodSugerView;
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

public class BloodSugerPresenter extends DailyItemBasePresenter<BloodSugerView,BloodSugerBean> {
    private List<BloodSugerBean> sugerBeans = new ArrayList<>();
    /**
     * Read from DBManager once, when the presenter is created.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();

    /**
     * 设置选择的血糖值显示
     *
     * @param dataView
     * @param recordValue
     */
    public void setSugerData(ItemDataView dataView, String recordValue) {
        // An empty value clears the row; otherwise the "mmol/L" unit that submitDailyData later
        // strips is appended.
        if (TextUtils.isEmpty(recordValue)){
            dataView.setRightText("");
        }else{
            dataView.setRightText(recordValue + "mmol/L");
        }
    }

    /**
     * 设置记录时间
     * @param dataView
     * @param date
     * @param time
     */
    @Override
    public void setTimeData(ItemDataView dataView, String date, String time){
        // If either part is empty the row is cleared; otherwise the text is the date, a colon,
        // then the time.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)){
            dataView.setRightText("");
        }else{
            dataView.setRightText(date + ":" + time);
        }
    }

    @Override
    public void setDateSelect(ItemDataView dataView, String date){
        if (TextUtils.isEmpty(date)){
            dataView.setRightText("");
        }else{
            dataView.setRightText(date);
        }
    }

    /**
     * 发送获取血糖日常数据的请求 根据选择的时间来
     *
     * @param date
     */
    public void requestDailyData(String date) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", userInfo.getUserId());
        // Only the day part, the first ten characters of the given date or of getDate(), is sent;
        // shorter strings make substring throw.
        params.put("record_date", ((TextUtils.isEmpty(date) ? getDate() : date).substring(0, 10)));
        params.put("record_name", "bloodsugar");
        HttpModel.requestData("https://patient-api.example/dailyrecord/getPatientRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Other statuses leave sugerBeans as it was.
                switch (status) {
                    case "0":
                        convertDailyData(data);
                        break;
                    default:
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
     * 转换请求到的日常数据
     *
     * @param data
     */
    private void convertDailyData(JsonElement data) {
        DailyNetBean recordBean = null;
        // A JSON null prints as "null", so that case leaves recordBean null and sugerBeans empty.
        if (data != null && !data.toString().startsWith("null")) {
            recordBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, data);
        }
        // A new list replaces the old one before parsing, so a day without json_bloodsugar leaves
        // it empty instead of keeping the previous day.
        sugerBeans = new ArrayList<>();
        if (recordBean != null && recordBean.getJson_bloodsugar() != null) {
            List<BloodSugerBean> beans = GsonConvertUtil.getInstance().strConvertArray(BloodSugerBean.class, recordBean.getJson_bloodsugar());
            if (beans != null) {
                sugerBeans.addAll(beans);
            }
        }

    }

    /**
     * 提交血糖日常生活数据
     *
     * @param recordDateTime 日常生活日期
     * @param recordTime     记录时间
     * @param measureTime    测量时段
     * @param recordValue    血糖值（带单位）
     */
    public void submitDailyData(String recordDateTime, String recordTime, String measureTime, String recordValue) {
        String date = recordDateTime.substring(0, 10);
        // Every call is an add; unlike the fragment presenter there is no type, no future-time
        // check and no same-minute check.
        if (TextUtils.isEmpty(recordValue)) {
            getView().showTextHint("请选择血糖");
            return;
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", userInfo.getUserId());
        String bsWarnSign = "0";


        // The post carries the day's full list, so every stored record whose first ten characters
        // match the date is resent with the new one.
        List<BloodSugerBean> beanList = new ArrayList<>();
        for (BloodSugerBean bloodSugerBean : sugerBeans) {
            if (bloodSugerBean.getRecord_datetime().substring(0, 10).equals(date)) {
                beanList.add(bloodSugerBean);
            }
        }
        // recordValue must end with the six-character unit, e.g. "6.1mmol/L" is stored as "6.1";
        // anything shorter makes substring throw.
        BloodSugerBean bean = new BloodSugerBean();
        bean.setRecord_dose("mmol/L");
        bean.setRecord_type("0");
        // Seconds are always ":00", so two readings in the same minute get identical datetimes.
        bean.setRecord_datetime(date + " " + recordTime + ":00");
        // 去掉末尾的 "mmol/L" 单位
        bean.setRecord_value(recordValue.substring(0, recordValue.length() - 6));
        bean.setBloodsugar_label(measureTime);
        beanList.add(bean);
        // One warning bean is enough to send bs_warn_sign "1"; the loop stops at the first.
        for (BloodSugerBean bloodSugerBean : beanList) {
            if (bloodSugerBean.isWarning()) {
                bsWarnSign = "1";
                break;
            }
        }
        // Newest first by comparing the datetime strings, which follows time order while every
        // value has the same fixed-width layout.
        Collections.sort(beanList,(o1, o2)->o2.getRecord_datetime().compareToIgnoreCase(o1.getRecord_datetime()));
        HashMap<String, Object> dailyRecord = new HashMap<>();
        dailyRecord.put("bloodsugar", beanList);
        dailyRecord.put("bs_warn_sign", bsWarnSign);
        dailyRecord.put("record_date", (TextUtils.isEmpty(date) ? getDate() : date));
        params.put("dailyrecord", dailyRecord);
        params.put("post_item", "bloodsugar");
        HttpModel.requestData("https://patient-api.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // On "0" the view shows hint 5 and gets submitSuccess; any other status only shows
                // hint 6.
                switch (status) {
                    case "0":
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
