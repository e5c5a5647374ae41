/*
 * Reads one day's record object, keeps its temperature readings, and posts that day's full reading
 * list with a new reading added. requestDailyData fetches the record, and convertDailyData parses
 * its json_temperature string into temptureBeans. submitDailyData sends the stored readings whose
 * datetime starts with the chosen date, plus the new reading, sorted newest first. It sets a
 * warning flag when any reading reports isWarning. A submit before any load sends only the new
 * reading, because the list starts empty.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.bean.TemptureBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.TemperatureView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TemperaturePresenter extends DailyItemBasePresenter<TemperatureView, TemptureBean> {

    /**
     * Replaced with a new list on every conversion rather than being cleared.
     */
    private List<TemptureBean> temptureBeans = new ArrayList<>();

    public void setTemplateData(ItemDataView itemDataView, String itemValue) {
        if (TextUtils.isEmpty(itemValue)) {
            itemDataView.setRightText("");
        } else {
            itemDataView.setRightText(itemValue + "°C");
        }
    }

    public void requestDailyData(String currentDate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", userInfo.getUserId());
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = getDate();
        }
        params.put("record_date", currentDate.substring(0, 10));
        params.put("record_name", "temperature");
        String finalCurrentDate = currentDate;
        HttpModel.requestData("https://daily.example/dailyrecord/getPatientRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        convertDailyData(jsonElement, finalCurrentDate);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

        });
    }


    private void convertDailyData(JsonElement jsonElement, String currentDate) {
        DailyNetBean dailyNetBean = null;
        // A null or JSON-null body leaves dailyNetBean null, so the list ends up empty.
        if (jsonElement != null && !jsonElement.toString().startsWith("null")) {
            dailyNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, jsonElement);
        }
        temptureBeans = new ArrayList<>();
        if (dailyNetBean != null && dailyNetBean.getJson_temperature() != null) {
            // json_temperature holds a JSON string, which is parsed into the beans.
            List<TemptureBean> temptureBeansTemp = GsonConvertUtil.getInstance().strConvertArray(TemptureBean.class, dailyNetBean.getJson_temperature());
            if (temptureBeansTemp != null) {
                temptureBeans.addAll(temptureBeansTemp);
            }
        }

    }

    /**
     * 提交数据到后台
     */
    public void submitDailyData(String currentDate, String dateTime, String bodyTemperature) {

        TemptureBean temptureBean;

        // The date is cut to ten characters before the temperature check, so currentDate must be
        // non-null and at least ten characters long.
        currentDate = currentDate.substring(0, 10);
        if (TextUtils.isEmpty(bodyTemperature)) {
            getView().showTextHint("请选择体温");
            return;
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", userInfo.getUserId());
        params.put("patient_id", userInfo.getUserId());
        List<TemptureBean> temptureBeansTemp = new ArrayList<>();
        for (TemptureBean temptureBean1 : temptureBeans) {
            // Keeps the readings whose datetime starts with the chosen date; every stored reading
            // needs a non-null datetime.
            if (temptureBean1.getRecord_datetime().substring(0, 10).equals(currentDate)) {
                temptureBeansTemp.add(temptureBean1);
            }
        }
        temptureBean = new TemptureBean();
        temptureBean.setRecord_dose("°C");
        temptureBean.setRecord_name("体温");
        // Takes the first four characters, so "36.5°C" becomes "36.5".
        temptureBean.setRecord_value(bodyTemperature.substring(0, 4));
        temptureBean.setRecord_type("0");
        // Appends ":00" seconds to the HH:mm time.
        temptureBean.setRecord_datetime(currentDate + " " + dateTime + ":00");
        temptureBeansTemp.add(temptureBean);

        // Becomes "1" as soon as any reading, the new one included, reports isWarning; otherwise
        // it stays "0".
        String t_warn_sign = "0";
        for (TemptureBean temptureBean1 : temptureBeansTemp) {
            if (temptureBean1.isWarning()) {
                t_warn_sign = "1";
                break;
            }
        }
        // Compares the datetime strings with o2 before o1, which sorts same-format yyyy-MM-dd
        // HH:mm:ss values newest first.
        Collections.sort(temptureBeansTemp, (o1, o2) -> (o2.getRecord_datetime().compareToIgnoreCase(o1.getRecord_datetime())));
        HashMap<String, Object> data = new HashMap<>();
        data.put("temperature", temptureBeansTemp);
        data.put("t_warn_sign", t_warn_sign);
        data.put("record_date", TextUtils.isEmpty(currentDate) ? getDate() : currentDate);
        // The whole day's list is nested under "dailyrecord", and "post_item" names the section
        // being posted.
        params.put("dailyrecord", data);
        params.put("post_item", "temperature");

        HttpModel.requestData("https://daily.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Any code other than "0" shows hint 6. Code "0" shows hint 5 and then calls
                // submitSuccess.
                switch (code) {
                    default:
                        getView().showHintView(6);
                        break;
                    case "0":
                        getView().showHintView(5);
                        getView().submitSuccess();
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
