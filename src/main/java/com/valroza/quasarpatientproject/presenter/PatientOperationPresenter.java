/*
 * Loads a patient's health record, keeps its operation entries sorted newest first for a
 * RecyclerView, saves the patient's stage and other health fields, and opens the surgical edit
 * screen for one entry. The presenter and the adapter share the beans list: each response clears
 * and refills it in place and then notifies the adapter. Because the response callback calls the
 * adapter that initList creates, initList has to run before requestOperationData's response
 * arrives. A successful save reloads the record with isShowOther set and then asks the view to
 * finish.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.EditSurgicalActivity;
import com.valroza.quasarpatientproject.adapter.PatientOperationListAdapter;
import com.valroza.quasarpatientproject.bean.PatientHealthInfo;
import com.valroza.quasarpatientproject.bean.PatientOperationBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PatientOperationView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PatientOperationPresenter extends BasePresenter<PatientOperationView> {

    /**
     * Built over beans in initList; requestOperationData changes beans and then notifies this
     * adapter, so it stays null until initList runs.
     */
    private PatientOperationListAdapter adapter;

    public void initList(RecyclerView recyclerView) {
        CrashLinearLayoutManager layoutManager = new CrashLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PatientOperationListAdapter(beans);

        adapter.setPresenter(this);
        // The footer is inflated with the RecyclerView as parent but attachToRoot false, so it
        // gets the list's layout params without being added to the list directly.
        View footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addFoot(footView);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the same id as both patient_id and ask_user_id. isShowOther decides whether the
     * record's other part is also pushed to the view. Any code other than "0" leaves the list
     * unchanged.
     */
    public void requestOperationData(String patientId, boolean isShowOther) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);

        HttpModel.requestDataNew("https://api.patient.example/patient/getHealths", params, (result, code) -> {
            // "0" is the success code
            if ("0".equals(code)) {
                PatientHealthInfo healthInfo = GsonConvertUtil.getInstance().jsonConvertObj(PatientHealthInfo.class, result);
                // A null parse result leaves both beans and the view untouched.
                if (healthInfo != null) {
                    List<PatientOperationBean> operationBeans = healthInfo.getOperation();
                    //按照操作时间排序
                    beans.clear();
                    beans.addAll(operationBeans);
                    // Sorts descending by operation_date parsed as yyyy-MM-dd. For example, millis
                    // values 200 and 100 compare as -1, so 200 comes first. Equal dates return 0,
                    // and because Collections.sort is stable they keep the server's order.
                    Collections.sort(beans, (o1, o2) -> {
                        long time1 = DateUtil.getDateMillis(o1.getOperation_date(),"yyyy-MM-dd");
                        long time2 = DateUtil.getDateMillis(o2.getOperation_date(),"yyyy-MM-dd");
                        if (time1 > time2) {
                            return -1;
                        } else if (time1 < time2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    });
                    // Runs after both the clear and the sort, so the list redraws once, in its
                    // final order.
                    adapter.notifyDataSetChanged();
                    if (isShowOther) {
                        getView().showOtherInfo(healthInfo.getOther());
                    }
                }
            }
        });
    }

    /**
     * Stage type is the only field checked; when it is empty a hint is shown and no request is
     * sent.
     */
    public void saveHealthInfo() {
        if (TextUtils.isEmpty(getView().getStageType())) {
            getView().showTextHint("请选择当前状态");
            return;
        }

        HashMap<String, Object> params = getRequestParams();
        // The remaining fields are copied from the view as they are, with no checks.
        params.put("patient_id", getView().getPatientId());
        params.put("ask_user_id", getView().getPatientId());
        params.put("stage", getView().getStageType());
        params.put("stage_name", getView().getStageTypeName());
        params.put("blood_type", getView().getBloodType());
        params.put("translpant", getView().getTranType());
        params.put("primary_disease", getView().getDisable());
        params.put("primary_date", getView().getDisableDate());
        params.put("will_transplant", getView().getWilltransplant());
        params.put("dialysis_way", getView().getDialysisway());
        params.put("dialysis_date", getView().getDialysisDate());
        params.put("register_date", getView().getRegisterDate());


        params.put("transfusion_history", getView().getTransfusionHistory());
        params.put("hepatitis", getView().getHepatitis());
        params.put("liaison", getView().getLiaison());
        params.put("contact", getView().getContact());
        params.put("current_address", getView().getCurrentAddress());

        // On success, the view shows hint 3, the record is reloaded with isShowOther true, and
        // finishResult is then called on the view.
        HttpModel.requestDataNew("https://api.patient.example/user/editOther", params, (result, resultCode) -> {
            if ("0".equals(resultCode)) {
                getView().showHintView(3);
                requestOperationData(getView().getPatientId(), true);
                getView().finishResult();
            }
        });
    }

    public List<PatientOperationBean> getBeans() {
        return beans;
    }

    /**
     * Shared with the adapter and returned by getBeans. As a field initializer it runs at
     * construction, so the list exists before initList hands it to the adapter.
     */
    private List<PatientOperationBean> beans = new ArrayList<>();

    /**
     * position indexes beans in its current sorted order. The intent carries the chosen entry and
     * the whole list as JSON, plus that entry's patient_type.
     */
    public void editOperation(int position) {
        Intent intent = new Intent(getView().getContext(), EditSurgicalActivity.class);
        intent.putExtra("patient_id",getView().getPatientId());
        intent.putExtra("OPREATION_ADD",GsonConvertUtil.getInstance().beanConvertJson(getBeans().get(position)));
        intent.putExtra("OPREATION_ALL",GsonConvertUtil.getInstance().beanConvertJson(getBeans()));
        intent.putExtra("patient_type",getBeans().get(position).getPatient_type());
        getView().goNext(intent);
    }
}
