/*
 * Handles a single pregnancy record: fetching it, saving the patient's stage and related fields,
 * editing or deleting it on the server, and opening the surgical edit screen. Each request calls
 * back into the PatientPregenacyView only when the response code is "0"; other codes produce no
 * view call. A successful save reloads the record, finishes the view and then closes activities
 * through ActivityControl. A successful delete finishes the activity that BaseApplication reports.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.valroza.quasarpatientproject.activity.EditSurgicalActivity;
import com.valroza.quasarpatientproject.bean.BabysListDTO;
import com.valroza.quasarpatientproject.bean.PregnancyBaseBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PatientPregenacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.ActivityControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientPregenacyPresenter extends BasePresenter<PatientPregenacyView> {

    /**
     * Parses the response as one PregnancyBaseBean and passes it to showOtherInfo only when
     * isShowOther is true and parsing gave a non-null result.
     */
    public void requestOperationData(String patientId, boolean isShowOther) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);

        HttpModel.requestDataNew("https://api.patient.example/pregnancy/getPregnancy", params, (result, code) -> {
            if ("0".equals(code)) {
                PregnancyBaseBean patientHealthInfo = GsonConvertUtil.getInstance().jsonConvertObj(PregnancyBaseBean.class, result);
                if (patientHealthInfo != null) {
                    List<BabysListDTO> babyDatas = patientHealthInfo.getBabysList();
                    if (isShowOther) {
                        getView().showOtherInfo(patientHealthInfo);
                    }
                }
            }
        });
    }

    /**
     * An empty stage type shows a hint and sends nothing; no other field is checked.
     */
    public void saveHealthInfo() {
        if (TextUtils.isEmpty(getView().getStageType())) {
            getView().showTextHint("请选择当前身份");
            return;
        }

        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", getView().getPatientId());
        params.put("ask_user_id", getView().getPatientId());
        params.put("stage", getView().getStageType());
        params.put("stage_name", getView().getStageTypeName());
        params.put("primary_disease", getView().getDisable());
        params.put("primary_date", getView().getDisableDate());
        params.put("will_transplant", getView().getWilltransplant());
        params.put("dialysis_way", getView().getDialysisway());
        params.put("dialysis_date", getView().getDialysisDate());
        params.put("register_date", getView().getRegisterDate());

        // On success the steps run in this order: hint 3, reload with isShowOther true,
        // finishResult, then closeAll on ActivityControl.
        HttpModel.requestDataNew("https://api.patient.example/user/editOther", params, (result, resultCode) -> {
            if ("0".equals(resultCode)) {
                getView().showHintView(3);
                requestOperationData(getView().getPatientId(), true);
                getView().finishResult();
                ActivityControl.getInstance().closeAll();
            }
        });
    }

    /**
     * Returns a new, empty list on every call, so nothing added to it is kept between calls.
     */
    public List<BabysListDTO> getBeans() {
        return new ArrayList<>();
    }

    /**
     * Opens the surgical edit screen only when the view reports isCanEdit; otherwise it shows a
     * text hint and opens nothing.
     */
    public void editOperation(int position) {
        if (getView().isCanEdit()) {
            Intent intent = new Intent(getView().getContext(), EditSurgicalActivity.class);
            intent.putExtra("patient_id", getView().getPatientId());
            intent.putExtra("OPREATION_ADD", GsonConvertUtil.getInstance().beanConvertJson(getBeans().get(position)));
            intent.putExtra("OPREATION_ALL", GsonConvertUtil.getInstance().beanConvertJson(getBeans()));
            getView().goNext(intent);
        } else {
            getView().showTextHint("请先点击编辑");
        }
    }


    /**
     * Sends the caller's map as given, without getRequestParams, so the caller supplies every
     * field. On success with a parsable body, it shows hint 32, redraws with the returned record
     * and reports the add as succeeded.
     */
    public void editPregnancy(Map<String, Object> params) {
        HttpModel.requestDataNew("https://api.patient.example/pregnancy/editPregnancy", params, (result, resultCode) -> {
            if ("0".equals(resultCode)) {
                PregnancyBaseBean patientHealthInfo = GsonConvertUtil.getInstance().jsonConvertObj(PregnancyBaseBean.class, result);
                if (patientHealthInfo != null) {
                    getView().showHintView(32);
                    getView().showOtherInfo(patientHealthInfo);
                    getView().showAddSuccessInfo();
                }
            }
        });
    }

    /**
     * Deletes by record id. On success it shows hint 33 and finishes the activity that
     * BaseApplication.instance reports, which need not be this view's own.
     */
    public void deletePregnancy(String id) {
        HashMap<String, Object> params = getRequestParams();
        params.put("id", id);

        HttpModel.requestDataNew("https://api.patient.example/pregnancy/delPregnancy", params, (result, resultCode) -> {
            if ("0".equals(resultCode)) {
                getView().showHintView(33);
                BaseApplication.instance.getActivity().finish();
            }
        });
    }

    /**
     * Sends the same request to the same endpoint as requestOperationData and handles the reply
     * the same way.
     */
    public void requestOperationDetail(String patientId, boolean isShowOther) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);

        HttpModel.requestDataNew("https://api.patient.example/pregnancy/getPregnancy", params, (result, code) -> {
            if ("0".equals(code)) {
                PregnancyBaseBean patientHealthInfo = GsonConvertUtil.getInstance().jsonConvertObj(PregnancyBaseBean.class, result);
                if (patientHealthInfo != null) {
                    List<BabysListDTO> babyData = patientHealthInfo.getBabysList();
                    if (isShowOther) {
                        getView().showOtherInfo(patientHealthInfo);
                    }
                }
            }
        });
    }
}
