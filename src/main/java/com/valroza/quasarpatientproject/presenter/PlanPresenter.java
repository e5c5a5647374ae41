/*
 * Loads and saves the view's dialysis plan over HTTP. getPlan sends the patient id and, when the
 * server answers with code "0", converts the JSON to a PlanBean for the view. savePlan gathers the
 * plan fields from the view, and after a successful save it shows a hint and calls getPlan so the
 * screen shows the stored plan. Only getPlan shows the loading dialog.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.PlanBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PlanBaseView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * The peritoneal dialysis treatment plan: its exchanges, total, reserve status and the catheter
 * dates.
 */
public class PlanPresenter extends BasePresenter<PlanBaseView> {

    public void getPlan() {
        // getRequestParams supplies the shared base parameters, and the patient id is added on top
        // of them.
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getPlan", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Any other code is ignored here, and a null conversion result leaves the view as
                // it was.
                if ("0".equals(code)) {
                    PlanBean bean = GsonConvertUtil.getInstance().jsonConvertObj(PlanBean.class, data);
                    if (bean != null) getView().showSuccessData(bean);
                }
            }

            @Override
            public void onComplete() {
                // Dismissed in onComplete, apart from the reply code checked in onNext.
                LoadingManager.calcelLoading();
            }
        });
    }

    public void savePlan() {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        map.put("reserve", getView().getStatus());
        map.put("total_irrigation", getView().getTotal());
        map.put("tube_date", getView().getTubeDateStr());
        map.put("catheterization_date", getView().getCatheterizationDateStr());
        map.put("content", getView().getContentData());
        // This lambda form receives only data and code, so no loading dialog is shown while
        // saving.
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/savePlan", map, (data, code) -> {
            if ("0".equals(code)) {
                getView().showHintView(32);
                // Reloads after a successful save so the view shows the server's copy of the plan.
                getPlan();
            }
        });
    }
}
