/*
 * Reads and writes a patient's peritoneal dialysis records, taking every input from the view. Each
 * request starts from the base presenter's getRequestParams and adds patient_id. Loading a day
 * shows a loading dialog until the request completes. Saving an exchange reloads the day, so the
 * view shows what the server holds. The week summary goes to the same save endpoint, and the
 * calendar call returns the month's marked days.
 */
package com.valroza.quasarpatientproject.presenter;

import com.allaria.library.common.base.BaseApplication;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FMTXBean;
import com.valroza.quasarpatientproject.bean.FMTXCalendarBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.FMTXView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Peritoneal dialysis day records: the day's week, exchanges, weight and blood pressure; the
 * week summary; the month's calendar marks.
 */
public class FMTXPresenter extends BasePresenter<FMTXView> {

    /** Loads the record of the view's date (an empty form on a day without one). */
    public void getPeritonealDialysis() {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        map.put("record_date", getView().getDateStr());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getPeritoneal", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // A non-zero code or a null bean leaves the view unchanged, and onComplete still
                // closes the dialog.
                if ("0".equals(code)) {
                    FMTXBean bean = GsonConvertUtil.getInstance().jsonConvertObj(FMTXBean.class, data);
                    if (bean != null) getView().showSuccessData(bean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /** Saves the exchange at index order of the view's day, with the day's weight and blood pressure. */
    public void savePeritonealDialysis(int order) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        map.put("record_date", getView().getDateStr());
        // order is the exchange's index within the day; the day's weight, blood pressure, week
        // sign and content travel with every exchange save.
        map.put("order", order);
        map.put("weight", getView().getWeight());
        map.put("systolic", getView().getSystolic());
        map.put("diastole", getView().getDiastole());
        map.put("week_sign", getView().getWeekSign());
        map.put("content", getView().getContentData());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/savePeritoneal", map, (data, code) -> {
            if ("0".equals(code)) {
                getView().showHintView(32);
                // Reloads the day after a successful save, so the view shows the stored record.
                getPeritonealDialysis();
            }
        });
    }

    /** Saves the week summary of the bean (its days name the week). */
    public void savePeritonealDialysisWeek(FMTXBean bean) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        // The week is named by the first day of the bean's date list; with no days, no record_date
        // is sent.
        if (bean.getDateList() != null && !bean.getDateList().isEmpty()) {
            map.put("record_date", bean.getDateList().get(0).getDate());
        }
        map.put("week_summary", bean.getWeek_summary());
        // Uses the same endpoint as the exchange save, but sends week_summary in place of order
        // and content.
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/savePeritoneal", map, (data, code) -> {
            if ("0".equals(code)) getView().showHintView(32);
        });
    }

    /** The month's days with a record. */
    public void requestCalendarMedicines(String year, String month, String maxDays) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        // The month is formatted from year and month through the date_calendar_new string
        // resource.
        map.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new, year, month));
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getCalendar", map, (data, code) -> {
            if ("0".equals(code)) {
                List<FMTXCalendarBean> list = GsonConvertUtil.getInstance().jsonConvertArray(FMTXCalendarBean.class, data);
                // A null list is ignored.
                if (list != null) getView().showCalendarData(list);
            }
        });
    }
}
