/*
 * Handles the intake and urine volume entry screen: it formats picked values into ItemDataView
 * rows, loads the stored volume records and posts them back with new entries. requestDailyData
 * fills volumeBeans from the server. submitDailyData re-sends that day's loaded records together
 * with the new intake, day and night values, so loading must come first or earlier entries are
 * left out. The user is read from DBManager once, when the presenter is built.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.DailyNetBean;
import com.valroza.quasarpatientproject.bean.VolumePostBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.OutInWaterView;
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
import java.util.Map;

public class OutInWaterPresenter extends DailyItemBasePresenter<OutInWaterView, VolumePostBean> {

    private List<VolumePostBean> volumeBeans = new ArrayList<>();
    /**
     * Read once in the constructor and reused by both the load and the submit requests.
     */
    private UserInfo userInfo;

    public OutInWaterPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }

    /**
     * Empty input clears the row; otherwise the value gets an ml suffix, e.g. "250" shows as
     * "250ml".
     */
    public void setOutInData(ItemDataView itemDataView, String result) {
        if (TextUtils.isEmpty(result)) {
            itemDataView.setRightText("");
        } else {
            itemDataView.setRightText(result + "ml");
        }
    }

    @Override
    public void setTimeData(ItemDataView itemDataView, String result, String head) {
        // Both parts must be non-empty, e.g. "08" and "30" show as "08:30".
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(head)) {
            itemDataView.setRightText("");
        } else {
            itemDataView.setRightText(result + ":" + head);
        }
    }

    @Override
    public void setDateSelect(ItemDataView itemDataView, String result) {
        if (TextUtils.isEmpty(result)) {
            itemDataView.setRightText("");
        } else {
            itemDataView.setRightText(result);
        }
    }

    public void requestDailyData(String recordDate) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", userInfo.getUserId());
        // Falls back to getDate() when recordDate is empty and keeps only the first 10 characters,
        // so whichever string is used needs at least 10 characters.
        hashMap.put("record_date", (TextUtils.isEmpty(recordDate) ? getDate() : recordDate).substring(0, 10));
        hashMap.put("record_name", "urinevolume");
        HttpModel.requestData("https://patient-api.example/dailyrecord/getPatientRecord", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Only status "0" is handled; any other status leaves volumeBeans as it was.
                switch (status) {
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

    private void convertDailyData(JsonElement data) {
        DailyNetBean beanFromNet;
        // JSON null, whose text starts with "null", is treated the same as missing data.
        if (null == data || data.toString().startsWith("null")) {
            beanFromNet = null;
        } else {
            beanFromNet = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, data);
        }
        // volumeBeans is replaced on each successful load, so records from an earlier load do not
        // carry over.
        volumeBeans = new ArrayList<>();
        if (null != beanFromNet && beanFromNet.getJson_urinevolume() != null) {
            List<VolumePostBean> volumeBeansFromNet = GsonConvertUtil.getInstance().strConvertArray(VolumePostBean.class, beanFromNet.getJson_urinevolume());
            if (null != volumeBeansFromNet) volumeBeans.addAll(volumeBeansFromNet);
        }
    }

    public void submitDailyData(String selectDate, String time, String inTake, String day, String night) {
        // Only the first 10 characters of selectDate are compared and sent, so anything after them
        // is ignored.
        String recordDate = selectDate.substring(0, 10);
        // At least one of the three values is required; otherwise a hint asks for one.
        if (TextUtils.isEmpty(inTake) && TextUtils.isEmpty(day) && TextUtils.isEmpty(night)) {
            getView().showTextHint("请选择入量 白天尿量  或 夜尿量");
            return;
        }
        if (null == userInfo || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", userInfo.getUserId());
        hashMap.put("patient_id", userInfo.getUserId());

        List<VolumePostBean> volume = new ArrayList<>();
        // Keeps loaded records whose record_datetime starts with the same 10 characters, so the
        // post carries that day's earlier entries along with the new ones.
        for (VolumePostBean volumeBean : volumeBeans) {
            if (volumeBean.getRecord_datetime().substring(0, 10).equals(recordDate)) {
                volume.add(volumeBean);
            }
        }

        if (!TextUtils.isEmpty(inTake)) {
            VolumePostBean volumeBean = new VolumePostBean();
            volumeBean.setRecord_dose("ml");
            volumeBean.setRecord_name("入量");
            volumeBean.setRecord_type("0");
            // With time "08:30" the record time becomes the date, a space and "08:30:00".
            volumeBean.setRecord_datetime(recordDate + " " + time + ":00");
            // Drops the last two characters of the input, e.g. "250ml" is sent as "250".
            volumeBean.setRecord_value(inTake.substring(0, inTake.length() - 2));
            volume.add(volumeBean);
        }

        if (!TextUtils.isEmpty(day)) {
            VolumePostBean volumeBean = new VolumePostBean();
            volumeBean.setRecord_dose("ml");
            volumeBean.setRecord_name("白天尿量");
            volumeBean.setRecord_type("0");
            volumeBean.setRecord_datetime(recordDate + " " + time + ":00");
            volumeBean.setRecord_value(day.substring(0, day.length() - 2));
            volume.add(volumeBean);
        }

        if (!TextUtils.isEmpty(night)) {
            VolumePostBean volumeBean = new VolumePostBean();
            volumeBean.setRecord_dose("ml");
            volumeBean.setRecord_name("夜尿量");
            volumeBean.setRecord_type("0");
            volumeBean.setRecord_datetime(recordDate + " " + time + ":00");
            volumeBean.setRecord_value(night.substring(0, night.length() - 2));
            volume.add(volumeBean);
        }

        // 根据数据提交时间，对数据进行排序
        Collections.sort(volume, (o1, o2) -> o2.getRecord_datetime().compareToIgnoreCase(o1.getRecord_datetime()));

        // The list sent here was sorted above by comparing record_datetime text in reverse,
        // ignoring case, so on the same day "20:00:00" comes before "08:30:00".
        Map<String, Object> dailyrecordHashMap = new HashMap<>();
        dailyrecordHashMap.put("urinevolume", volume);
        dailyrecordHashMap.put("record_date", TextUtils.isEmpty(recordDate) ? getDate() : recordDate);
        hashMap.put("dailyrecord", dailyrecordHashMap);
        hashMap.put("post_item", "urinevolume");
        HttpModel.requestData("https://patient-api.example/dailyrecord/post", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // Status "0" shows hint 5 and tells the view the submit succeeded; any other
                // status shows hint 6.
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
