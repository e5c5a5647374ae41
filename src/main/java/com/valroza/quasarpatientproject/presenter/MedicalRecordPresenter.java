/*
 * Drives the medical record screen: a single-select list of time-range filters and the list of the
 * patient's records. A tap on a filter marks it selected and tells the view.
 * createRequestDataParams turns the selected filter into begin and end date strings and passes
 * them to requestData, which fetches the records and replaces the list contents. Both init methods
 * must run first, since the date and request methods read the lists they create.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.MedicalRecordAdapter;
import com.valroza.quasarpatientproject.adapter.RecordSearchAdapter;
import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.quasarpatientproject.bean.RecordSearchBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MedicalRecordView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalRecordPresenter extends BasePresenter<MedicalRecordView> {


    /**
     * Filter options in display order; the first ("全部") starts selected, and the click handler
     * keeps one option selected.
     */
    private List<RecordSearchBean> searchBeans;
    private List<MedicalRecordBean> recordBeans;
    private RecordSearchAdapter searchAdapter;
    private MedicalRecordAdapter recordAdapter;

    public void initSearchList(RecyclerView recyclerView) {
        searchBeans = new ArrayList<>();
        searchBeans.add(new RecordSearchBean("全部", true));
        searchBeans.add(new RecordSearchBean("一周", false));
        searchBeans.add(new RecordSearchBean("两周", false));
        searchBeans.add(new RecordSearchBean("一月", false));
        searchBeans.add(new RecordSearchBean("三月", false));
        searchBeans.add(new RecordSearchBean("半年", false));
        searchBeans.add(new RecordSearchBean("自定义", false));

        searchAdapter = new RecordSearchAdapter(searchBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(searchAdapter);
        // Selects only the tapped item, compared with RecordSearchBean.equals, clears every other
        // item, redraws the list and gives the view the tapped label.
        searchAdapter.setClickListener(obj -> {

            for (RecordSearchBean item : searchBeans) {
                if (item.equals(obj)) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }

            searchAdapter.notifyDataSetChanged();
            getView().changeSearchData(obj.getContent());
        });
    }

    /**
     * Sets up the records list with a footer row and an empty-state layout; tapping a record
     * passes it to the view for viewing or editing.
     */
    public void initRecordList(RecyclerView recyclerView) {
        recordBeans = new ArrayList<>();
        recordAdapter = new MedicalRecordAdapter(recordBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(recordAdapter);
        View footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        recordAdapter.addFoot(footView);
        recordAdapter.setNullView(BaseApplication.instance.getApplicationContext(), R.layout.layout_medical_record_empty);
        //查看编辑
        recordAdapter.setListener(obj -> getView().editRecord(obj));
    }

    /**
     * Reads the first selected filter; if none is selected, both dates stay empty strings and are
     * sent as they are.
     */
    public void createRequestDataParams() {

        String begintime_1 = "";
        String endtime_1 = "";
        for (RecordSearchBean bean : searchBeans) {
            if (bean.isSelect()) {

                switch (bean.getContent()) {
                    case "全部":
                        // "全部" covers everything, from a fixed early start date up to today.
                        begintime_1 = "1900-01-01";
                        endtime_1 = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        break;
                    case "一周":
                        endtime_1 = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        // Each preset subtracts whole days from now in milliseconds, e.g. 7 days
                        // is 604,800,000 ms. The L suffix keeps the product a long; 180 days is
                        // 15,552,000,000 ms, which would overflow an int.
                        begintime_1 = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000);
                        break;
                    case "两周":
                        endtime_1 = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        begintime_1 = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 14L * 24 * 60 * 60 * 1000);
                        break;
                    case "一月":
                        endtime_1 = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        begintime_1 = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000);
                        break;
                    case "三月":
                        endtime_1 = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        begintime_1 = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 90L * 24 * 60 * 60 * 1000);
                        break;
                    case "半年":
                        endtime_1 = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        begintime_1 = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 180L * 24 * 60 * 60 * 1000);
                        break;
                    // The custom option takes both dates from the view as entered.
                    case "自定义":
                        begintime_1 = getView().getBeginDate();
                        endtime_1 = getView().getEndDate();
                        break;

                }
                // 只取第一个选中项
                break;
            }
        }

        requestData(begintime_1, endtime_1);
    }

    /**
     * Sends the patient id and date range. On success the list the adapter already holds is
     * cleared and refilled, which is why notifyDataSetChanged can redraw it without a new adapter.
     */
    public void requestData(String begintime, String endTime) {
        Map paramsMap = new HashMap();
        paramsMap.put("patient_id", getView().getPatientId());
        paramsMap.put("begin_date", begintime);
        paramsMap.put("end_date", endTime);

        HttpModel.requestDataNew("https://api.transplant-care.example/patient/getMedicals", paramsMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement json, String code) {

                if ("0".equals(code)) {
                    // 成功
                    //解析数据JSONArray
                    List<MedicalRecordBean> result = GsonConvertUtil.getInstance().jsonConvertArray(MedicalRecordBean.class, json);

                    recordBeans.clear();
                    recordBeans.addAll(result);
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
