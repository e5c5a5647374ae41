/*
 * Sends the haemodialysis screen's requests and hands the parsed replies back through
 * HemodialysisView. Every request starts from getRequestParams and adds the view's patient id; the
 * day's record also uses the view's date, and the calendar uses a month. After a record or plan
 * save succeeds, the matching load runs again, so the screen shows what the server now holds. Only
 * code "0" is acted on; other codes and unparsable data leave the screen as it is.
 */
package com.valroza.quasarpatientproject.activity.hemodialysis;

import com.allaria.library.common.base.BaseApplication;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FMTXCalendarBean;
import com.valroza.quasarpatientproject.bean.HemodialysisBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Haemodialysis records (one a day), the dialysis plan, the calendar marks and the choices the
 * screen's pickers offer.
 */
public class HemodialysisPresenter extends BasePresenter<HemodialysisView> {

    /** Loads the record of the view's date (the day's form when there is none). */
    public void requestLastVersionApk() {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        map.put("record_date", getView().getDateStr());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getBlood", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // Only this load shows a loading dialog; it opens on start and closes in
                // onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    // A reply that does not parse into a bean is dropped without a callback.
                    HemodialysisBean bean = GsonConvertUtil.getInstance().jsonConvertObj(HemodialysisBean.class, data);
                    if (bean != null) getView().showSuccessData(bean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void saveData(HemodialysisBean bean) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        // The date is read from the view at save time, so it is the day the screen shows now.
        map.put("record_date", getView().getDateStr());
        map.put("record", bean);
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/saveBlood", map, (data, code) -> {
            if ("0".equals(code)) {
                getView().showHintView(32);
                // Reloads the same day so the screen shows the stored record.
                requestLastVersionApk();
            }
        });
    }

    public void requestPlan() {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getBloodPlan", map, (data, code) -> {
            if ("0".equals(code)) {
                HemodialysisBean bean = GsonConvertUtil.getInstance().jsonConvertObj(HemodialysisBean.class, data);
                if (bean != null) getView().showSuccessPlanData(bean);
            }
        });
    }

    /** id is the loaded plan's ("" before one exists). */
    public void saveDataPlan(String id, String weekNum, String hdf, String hp) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        map.put("id", id);
        map.put("week_num", weekNum);
        map.put("hdf", hdf);
        map.put("hp", hp);
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/saveBloodPlan", map, (data, code) -> {
            if ("0".equals(code)) {
                getView().showHintView(32);
                // Reloads the plan after a save so the screen shows the stored values.
                requestPlan();
            }
        });
    }

    public void requestCalendarMedicines(String year, String month, String maxDays) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        // Year and month fill the date_calendar_new format string in that order, read from the
        // application's resources.
        map.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new, year, month));
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getBloodCalendar", map, (data, code) -> {
            if ("0".equals(code)) {
                // Calendar marks are parsed as an array; a null result means no callback.
                List<FMTXCalendarBean> list = GsonConvertUtil.getInstance().jsonConvertArray(FMTXCalendarBean.class, data);
                if (list != null) getView().showCalendarData(list);
            }
        });
    }

    /** 抗凝剂 */
    public List<String> get_knj() {
        // Each picker list is a fixed-size Arrays.asList list, built anew on every call. Callers
        // can read or replace entries, but adding or removing throws
        // UnsupportedOperationException.
        return Arrays.asList("普通肝素", "低分子肝素", "枸橼酸", "无肝素");
    }

    /** 透析计划: sessions a week */
    public List<String> get_txjh() {
        return Arrays.asList("每周1次", "每周2次", "每周3次", "每周4次");
    }

    /** HDF / HP frequency; "自定义" lets the user type one */
    public List<String> get_HP() {
        return Arrays.asList("每周1次", "每两周1次", "每月1次", "无", "自定义");
    }

    /** 血管通路 */
    public List<String> get_xgtl() {
        return Arrays.asList("自体动静脉内瘘", "移植物内瘘", "长期导管", "临时导管");
    }
}
