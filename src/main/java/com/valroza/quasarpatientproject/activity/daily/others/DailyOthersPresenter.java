/*
 * Presenter for the daily record screens. It loads, adds and deletes records over HTTP and reports
 * the results to the attached DailyOthersView. Every public method first checks its inputs, then
 * builds a string-keyed parameter map and passes it to HttpModel.requestDataNew together with a
 * listener. In every listener, onNext acts only when the error code is "0", and onError forwards
 * the throwable's message to showDailyError. A successful insert or delete ends in
 * showInsertDailySuccess, whose boolean tells the view which kind of change it was. The methods
 * share no state besides the inherited mView, and no call depends on an earlier one.
 */
package com.valroza.quasarpatientproject.activity.daily.others;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpPresenter;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.bean.TemptureBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyOthersPresenter extends BaseMvpPresenter<DailyOthersView>{



    /**
     * Fetches the records of one kind for a patient. A null or empty recordName returns at once,
     * with no request and no view callback. patientId is sent as given, even when it is empty or
     * null.
     */
    public void getTempRecords(String recordName, String patientId) {
        if (TextUtils.isEmpty(recordName)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id",  patientId);
        params.put("record_name", recordName);
        HttpModel.requestDataNew("https://api.records.example/dailyrecord/items", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String errorCode) {
                // Any code other than "0" is dropped here, so the view gets neither data nor the
                // empty callback.
                if ("0".equals(errorCode)) {
                    List<TemptureBean> dataList = GsonConvertUtil.getInstance().jsonConvertArray(TemptureBean.class, jsonElement);
                    // A null result from the conversion and an empty array are both reported as
                    // empty. With three records, the same three-item list goes first to
                    // showDailyItemSuccess and then to showDailyRvSuccess.
                    if (dataList != null && dataList.size() > 0) {
                        mView.showDailyItemSuccess(dataList);
                        mView.showDailyRvSuccess(dataList);        // 表格数据
                    } else {
                        mView.showDailyItemEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The error path calls the view only while mView is non-null. The message passed
                // on may be null if the throwable carries none.
                if (mView != null) {
                    mView.showDailyError(throwable.getMessage());
                }
            }
        });
    }



    /**
     * Posts a single-value record built from a DailyBean. A null bean or an empty recordName skips
     * the request silently. The bean's getters supply dose, description, sign value, date, time,
     * value and label, each under its own key. HashMap accepts null values, so null getter results
     * are put into the map as they are.
     */
    public void insertRecord(String recordName, DailyBean bloodSugarBean, String patientId) {
        if (bloodSugarBean == null || TextUtils.isEmpty(recordName)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("patient_id",         patientId);
        params.put("record_dose",        bloodSugarBean.getDoseName());
        params.put("sign_description",   bloodSugarBean.getDescriptions());
        params.put("sign_value",         bloodSugarBean.getSign());

        params.put("record_name",            recordName);
        params.put("record_date",            bloodSugarBean.getRecordDate());
        params.put("record_datetime",        bloodSugarBean.getRecordDateTime());
        params.put("record_value",           bloodSugarBean.getRecordValue());
        params.put("bloodsugar_label",       bloodSugarBean.getBloodsugar_label());
        HttpModel.requestDataNew("https://api.records.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String errorCode) {
                // false marks this success as coming from an insert rather than a delete.
                if ("0".equals(errorCode)) {        // 成功返回码
                    mView.showInsertDailySuccess(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.showDailyError(throwable.getMessage());
                }
            }
        });
    }


    /**
     * Posts a record that carries systolic and diastolic readings instead of record_value and
     * bloodsugar_label. It uses the same guards as insertRecord: a null bean or an empty
     * recordName sends nothing.
     */
    public void insertXYRecord(String recordName, DailyBean bloodSugarBean, String patientId) {
        if (bloodSugarBean == null || TextUtils.isEmpty(recordName)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("patient_id",         patientId);
        params.put("record_dose",        patientId);
        params.put("sign_description",   bloodSugarBean.getDescriptions());
        params.put("sign_value",         bloodSugarBean.getSign());

        params.put("record_name",           recordName);
        params.put("record_date",           bloodSugarBean.getRecordDate());
        params.put("record_datetime",       bloodSugarBean.getRecordDateTime());

        // The two readings go under separate keys, and nothing here checks whether either one is
        // set.
        params.put("record_systolic",   bloodSugarBean.getSystolicValue());
        params.put("record_diastolic",  bloodSugarBean.getDiastolicValue());

        // This put comes after the earlier record_dose put, and a HashMap keeps the last value for
        // a key, so the bean's dose name is the value that gets sent.
        params.put("record_dose",        bloodSugarBean.getDoseName());
        HttpModel.requestDataNew("https://api.records.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String errorCode) {
                if ("0".equals(errorCode)) {        // 成功返回码
                    mView.showInsertDailySuccess(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.showDailyError(throwable.getMessage());
                }
            }
        });
    }




    /**
     * Sends a whole list of entries in one request, under data, with a single record date. Only a
     * null list is rejected, so an empty list still goes out. patientId and recordDate are passed
     * along unchecked.
     */
    public void insertWaterRecord(String recordName, List<DailyBean> mBloodSugarList, String patientId, String recordDate) {
        if (mBloodSugarList == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("patient_id",             patientId);
        params.put("record_date",            recordDate);
        params.put("data",                   mBloodSugarList);
        params.put("record_name",            "urinevolume");
        HttpModel.requestDataNew("https://api.records.example/dailyrecord/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String errorCode) {

                // Only code "0" reports a successful insert. Other codes leave the view without
                // any callback.
                if ("0".equals(errorCode)) {        // 成功返回码
                    mView.showInsertDailySuccess(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.showDailyError(throwable.getMessage());
                }
            }
        });

    }




    /**
     * Deletes one record by its id. Both recordName and recordId must be non-empty, or nothing is
     * sent. patientId and recordDate go along unchecked, so a null date is sent as null.
     */
    public void deleteRecordById(String recordName, String recordId, String patientId, String recordDate) {
        if (TextUtils.isEmpty(recordName) || TextUtils.isEmpty(recordId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id",  patientId);
        params.put("record_date",  recordDate);
        params.put("record_name", recordName);
        params.put("id",          recordId);
        HttpModel.requestDataNew("https://api.records.example/dailyrecord/deleRecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String errorCode) {
                // true tells the view this result comes from a delete. It fires only for code "0".
                if (!"0".equals(errorCode)) return;
                mView.showInsertDailySuccess(true);
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.showDailyError(throwable.getMessage());
                }
            }
        });
    }


}
