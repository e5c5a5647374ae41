/*
 * Presenter for a patient's pregnancy history list. initList creates the adapter over the beans
 * list, so it has to run before requestOperationData or editOperation, which both dereference that
 * adapter. requestOperationData refills beans in place from the server. editOperation opens the
 * edit screen for one row. saveHealthInfo checks that a stage is chosen, then posts the profile
 * fields from the view and closes the activity stack on success.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.EditPatientBearActvity;
import com.valroza.quasarpatientproject.adapter.PatientBearHistoryAdapter;
import com.valroza.quasarpatientproject.bean.PregnancyBaseBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PatientPregenacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.allaria.library.common.util.ActivityControl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientBearHisPresenter extends BasePresenter<PatientPregenacyView> {

    private PatientBearHistoryAdapter adapter;
    /**
     * This is the same list instance the adapter receives in initList; callbacks mutate it rather
     * than reassigning it, so the adapter keeps seeing current rows.
     */
    private List<PregnancyBaseBean> beans;

    public PatientBearHisPresenter() {
        beans = new ArrayList<>();
    }

    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new PatientBearHistoryAdapter(beans);
        //占位
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_empty_chart, recyclerView, false);
        adapter.setNullView(nullView);
        adapter.setPresenter(this);
        // A fixed footer row is appended after the data rows.
        View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addFoot(inflate2);
        recyclerView.setAdapter(adapter);
    }

    public void requestOperationData(String id,boolean refresh){
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("patient_id",id);
        requestParams.put("ask_user_id",id);
        HttpModel.requestDataNew("https://api.server.example/pregnancy/getPregnancyList", requestParams,
                (data, code) -> {
                    // Only code "0" replaces the list; any other code leaves the previous rows on
                    // screen and shows nothing.
                    if ("0".equals(code)) {
                        List<PregnancyBaseBean> array = GsonConvertUtil.getInstance().jsonConvertArray(PregnancyBaseBean.class, data);
                        // Clearing and then adding all rows keeps the adapter's list reference
                        // valid while swapping its contents wholesale.
                        beans.clear();
                        beans.addAll(array);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void saveHealthInfo(){
        // An empty stage stops here with a hint, so no request is sent without a stage.
        if (TextUtils.isEmpty(getView().getStageType())){
            getView().showTextHint("请选择当前身份");
            return;
        }
        HashMap<String,Object> params = getRequestParams();
        params.put("patient_id",getView().getPatientId());
        params.put("ask_user_id",getView().getPatientId());
        params.put("stage",getView().getStageType());
        params.put("stage_name",getView().getStageTypeName());
        params.put("primary_disease",getView().getDisable());
        params.put("primary_date",getView().getDisableDate());
        params.put("will_transplant",getView().getWilltransplant());
        params.put("dialysis_way",getView().getDialysisway());
        params.put("dialysis_date",getView().getDialysisDate());
        params.put("register_date",getView().getRegisterDate());
        HttpModel.requestDataNew("https://api.server.example/user/editOther", params, (element, s) -> {
            if ("0".equals(s)){
                // On success the view shows hint 3, returns its result and closes every activity
                // tracked by ActivityControl.
                getView().showHintView(3);
                getView().finishResult();
                ActivityControl.getInstance().closeAll();
            }
        });
    }

    public List<PregnancyBaseBean> getBeans() {
        return beans;
    }

    public void editOperation(int position) {
        // Editing is gated by the view's edit mode; otherwise the user is told to enable editing
        // first.
        if (getView().isCanEdit()) {
            Intent intent = new Intent(getView().getContext(), EditPatientBearActvity.class);
            intent.putExtra("patient_id",getView().getPatientId());
            // The position indexes adapter.getData(). The babies list travels as JSON under
            // "DATA", while the whole entry is passed as a Serializable extra.
            intent.putExtra("DATA",GsonConvertUtil.getInstance().beanConvertJson(adapter.getData().get(position).getBabysList()));
            intent.putExtra("INTENT_DATA",(Serializable)adapter.getData().get(position));
            getView().goNext(intent);
        } else {
            getView().showTextHint("请先点击编辑");
        }
    }
}
