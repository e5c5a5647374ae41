/*
 * Loads and saves a day's "other" measurements: height, weight, BMI, sleep time, exercise amount
 * and a volume in ml. getDailyOtherRecords fetches one day's records as a map of DailyOtherBean
 * that the view shows, and sumbitData turns each filled DailyOtherItemLayout into a bean and posts
 * them in one request. refreshBmi derives the BMI field from height and weight. Both requests show
 * a loading dialog when they start and cancel it when they complete. userInfo is read once, when
 * the presenter is built.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.DailyOtherView;
import com.valroza.quasarpatientproject.widget.DailyOtherItemLayout;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyOtherPresenter extends BasePresenter<DailyOtherView> {

    /**
     * Loaded from the local database in the constructor and only exposed through getUserInfo.
     */
    private UserInfo userInfo;


    public DailyOtherPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }

    public void setItemValue(DailyOtherItemLayout view, int position, String value) {
        // Position is not used; only the value is applied to the row.
        view.setValue(value);
    }


    /**
     * 日记录 -- 其他查看接口
     *
     * @param patient_id
     * @param date
     */
    public void getDailyOtherRecords(String patient_id, String date) {
        HashMap<String, Object> params = new HashMap();
        params.put("patient_id", patient_id);
        if (TextUtils.isEmpty(date)) {
            // A missing date falls back to CalendarUtil.getDate().
            date = CalendarUtil.getDate();
        }
        // Only the first ten characters are sent, so the date must be at least ten characters long
        // or substring throws.
        params.put("record_date", date.substring(0, 10));
        HttpModel.requestDataNew("https://api.daily-health.example/dailyrecord/getOther", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String state) {
                // Only state "0" updates the view, and only when parsing gives a non-null map.
                switch (state) {
                    case "0":
                        Map<String, DailyOtherBean> map = parseData(jsonElement);
                        if (map != null) {
                            getView().showOtherData(map);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are shown through the view with the exception message.
                getView().showOtherDataError(e.getMessage());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * 解析数据
     *
     * @param json
     * @return
     */
    private static Map<String, DailyOtherBean> parseData(JsonElement json) {
        // Deserialises the whole response object into a map from record name to DailyOtherBean; a
        // JSON null gives a null map.
        Gson gson = new GsonBuilder().create();
        Map<String, DailyOtherBean> map = gson.fromJson(json, new TypeToken<Map<String, DailyOtherBean>>() {
        }.getType());
        return map;
    }


    public void sumbitData(String patientId, DailyOtherItemLayout heightView, DailyOtherItemLayout weightView
            , DailyOtherItemLayout bmiView, DailyOtherItemLayout sleepView, DailyOtherItemLayout amountView
            , DailyOtherItemLayout volume, String curDate) {

        String date = curDate;
        if (TextUtils.isEmpty(date)) {
            // With no current date, getDate() from the base presenter supplies one.
            date = getDate();
        }

        HashMap params = new HashMap();
        params.put("patient_id", patientId);
        List<DailyOtherBean> list = new ArrayList<>();
        //身高
        boolean heightIsNull = true;
        // Each filled field becomes one bean holding the record date, unit, record name and value;
        // empty fields are skipped.
        if (!TextUtils.isEmpty(heightView.getValue())) {
            DailyOtherBean bean = new DailyOtherBean();
            bean.setRecord_date(getDetailDate(date));
            bean.setRecord_dose("cm");
            bean.setRecord_name("json_other_height");
            bean.setRecord_value(heightView.getValue());
            // When the row carries a tag, it becomes the bean id; the tag must be a String or the
            // cast throws ClassCastException.
            if (heightView.getTag() != null) {
                bean.setId((String) heightView.getTag());
            }
            list.add(bean);
            heightIsNull = false;
        }
        boolean weightIsNull = true;
        //体重
        if (!TextUtils.isEmpty(weightView.getValue())) {
            DailyOtherBean bean = new DailyOtherBean();
            bean.setRecord_date(getDetailDate(date));
            bean.setRecord_dose("Kg");
            bean.setRecord_name("json_other_weight");
            bean.setRecord_value(weightView.getValue());
            if (weightView.getTag() != null) {
                bean.setId((String) weightView.getTag());
            }
            list.add(bean);
            weightIsNull = false;
        }
        //体质指数
        boolean bmiIsNull = true;

        if (!TextUtils.isEmpty(bmiView.getValue())) {
            DailyOtherBean bean = new DailyOtherBean();
            bean.setRecord_date(getDetailDate(date));
            bean.setRecord_dose("Kg/㎡");
            bean.setRecord_name("json_other_bmi");
            bean.setRecord_value(bmiView.getValue());
            if (bmiView.getTag() != null) {
                bean.setId((String) bmiView.getTag());
            }
            list.add(bean);
            bmiIsNull = false;
        }
        //睡眠时间
        boolean sleepIsNull = true;
        if (!TextUtils.isEmpty(sleepView.getValue())) {
            DailyOtherBean bean = new DailyOtherBean();
            bean.setRecord_date(getDetailDate(date));
            bean.setRecord_dose("小时");
            bean.setRecord_name("json_other_sleep_time");
            bean.setRecord_value(sleepView.getValue());
            if (sleepView.getTag() != null) {
                bean.setId((String) sleepView.getTag());
            }
            list.add(bean);
            sleepIsNull = false;
        }
        //运动量
        boolean amountIsNull = true;
        if (!TextUtils.isEmpty(amountView.getValue())) {
            DailyOtherBean bean = new DailyOtherBean();
            bean.setRecord_date(getDetailDate(date));
            bean.setRecord_dose("km");
            bean.setRecord_name("json_other_amount_exercise");
            bean.setRecord_value(amountView.getValue());
            if (amountView.getTag() != null) {
                bean.setId((String) amountView.getTag());
            }
            list.add(bean);
            amountIsNull = false;
        }
        boolean volumeIsNull = true;
        if (!TextUtils.isEmpty(volume.getValue())) {
            DailyOtherBean bean = new DailyOtherBean();
            bean.setRecord_date(getDetailDate(date));
            bean.setRecord_dose("ml");
            bean.setRecord_name("json_other_traffic");
            bean.setRecord_value(volume.getValue());
            if (volume.getTag() != null) {
                bean.setId((String) volume.getTag());
            }
            list.add(bean);
            volumeIsNull = false;
        }
        // If every field is empty, the user is asked to fill in data and no request is sent.
        if (heightIsNull && weightIsNull && bmiIsNull && sleepIsNull && amountIsNull && volumeIsNull) {
            getView().showTextHint("请填写数据后提交");
            return;
        }
        // Beans use getDetailDate(date), while record_date at the top level holds the date as it
        // was passed in.
        params.put("data", list);
        params.put("record_date", date);
        params.put("warn_sign", 0);
        params.put("patient_id", patientId);
        params.put("record_name", "other");

        HttpModel.requestDataNew("https://api.daily-health.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String status) {
                // Only status "0" counts as success, which shows hint 5 and tells the view the
                // record was added.
                if ("0".equals(status)) {
                    getView().showHintView(5);
                    getView().showAddSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().showTextHint(e.getMessage());
            }

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }
        });

    }

    public void refreshBmi(DailyOtherItemLayout height, DailyOtherItemLayout weight, DailyOtherItemLayout bmi) {
        String heightValue = height.getValue();
        String weightValue = weight.getValue();
        // The BMI is recalculated only when both height and weight are filled; otherwise the BMI
        // field is cleared.
        if (!TextUtils.isEmpty(heightValue) && !TextUtils.isEmpty(weightValue)) {
            // Height must parse as a whole number of centimetres, so a value like "175.5" throws
            // NumberFormatException, while weight may have a decimal part.
            int hValue = Integer.parseInt(heightValue);
            float wValue = Float.parseFloat(weightValue);
            // Height is converted to square metres, then the result is cut to one decimal place,
            // not rounded: 180 cm and 75 kg give 75 / 3.24 = 23.148, times 10 is 231.48, cast to
            // 231, divided by 10 gives 23.1.
            double bmiValue = (int) (wValue / (hValue * hValue * 1.0 / 10000) * 10) / 10.0;

            bmi.setValue(bmiValue + "");

            // A temporary bean holding the new value supplies the colour for that BMI through
            // getBMIColor.
            DailyOtherBean dailyOtherBean = new DailyOtherBean();
            dailyOtherBean.setRecord_value(bmi.getValue());
            bmi.setValueColor(dailyOtherBean.getBMIColor());
        } else {
            bmi.setValue("");
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
