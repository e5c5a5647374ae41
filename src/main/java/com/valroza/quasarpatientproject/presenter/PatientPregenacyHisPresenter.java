/*
 * Loads a patient's pregnancy history into a list shown by a RecyclerView and opens the add/edit
 * pregnancy screen for a chosen entry. initList builds the adapter over the shared beans list; the
 * request callback refreshes that adapter, so initList has to run first. editOperations builds a
 * numbered title, a sex-dependent list of stage options and the serialized entry from the
 * adapter's data and the patient sex the view reports.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.AddPatientPregnancyActvity;
import com.valroza.quasarpatientproject.adapter.PatientPregenacyHistoryAdapter;
import com.valroza.quasarpatientproject.bean.PregnancyBaseBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PatientPregenacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientPregenacyHisPresenter extends BasePresenter<PatientPregenacyView> {

    private List<PregnancyBaseBean> beans = new ArrayList<>();
    private PatientPregenacyHistoryAdapter adapter;

    /**
     * On a "0" code the parsed array replaces the contents of beans and the adapter is refreshed.
     * Other codes leave the list as it was.
     */
    public void requestOperationData(String patientId, boolean isShowOther) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);


        HttpModel.requestDataNew("https://api.patient.example/pregnancy/getPregnancyList", params, (result, code) -> {
            if ("0".equals(code)) {
                List<PregnancyBaseBean> patientHealthInfo = GsonConvertUtil.getInstance().jsonConvertArray(PregnancyBaseBean.class, result);
                beans.clear();
                beans.addAll(patientHealthInfo);

                adapter.notifyDataSetChanged();
            }
        });
    }

    public List<PregnancyBaseBean> getBeans() {
        return beans;
    }

    public void initList(RecyclerView recyclerView) {
        CrashLinearLayoutManager layoutManager = new CrashLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the patient's sex at creation, so it uses whatever value the view
        // reports at that moment.
        adapter = new PatientPregenacyHistoryAdapter(beans, getView().getPatientSex());

        // An empty-state layout is handed to the adapter alongside the footer.
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_empty_chart, recyclerView, false);
        adapter.setNullView(nullView);

        adapter.setPresenter(this);

        View footView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addFoot(footView);

        recyclerView.setAdapter(adapter);
    }

    /**
     * The title number is size minus index, so the newest entry gets the highest number. For
     * example, with 3 entries, index 0 is numbered 3 and index 2 is numbered 1.
     */
    public void editOperations(int index) {
        Intent intent = new Intent(getView().getContext(), AddPatientPregnancyActvity.class);
        // Stage options are sent as a String array. getTypeList runs twice here and builds two
        // lists with the same content.
        String[] stageList = getTypeList().toArray(new String[getTypeList().size()]);
        intent.putExtra("stage_list", stageList);
        // entries are numbered from the oldest one
        intent.putExtra("title", getTimeStr(adapter.getData().size() - index));
        intent.putExtra("patient_id", getView().getPatientId());
        intent.putExtra("patient_sex", getView().getPatientSex());
        String babyListStr = GsonConvertUtil.getInstance().beanConvertJson(adapter.getData().get(index).getBabysList());
        intent.putExtra("DATA", babyListStr);

        // The entry is passed whole as a Serializable extra; the cast throws ClassCastException
        // unless PregnancyBaseBean implements Serializable.
        Serializable serializable = (Serializable) adapter.getData().get(index);
        intent.putExtra("INTENT_DATA", serializable);
        getView().goNext(intent);
    }

    /**
     * Joins the number converted by PatternUtil.int2chineseNum with a word picked by comparing the
     * patient's sex to one fixed value.
     */
    private String getTimeStr(int i) {
        return "第" + PatternUtil.int2chineseNum(i) + "次" + ("男".equals(getView().getPatientSex()) ? "生育" : "怀孕") + "情况";
    }

    /**
     * Only an exact match of the one fixed sex value picks the first pair of options. An empty or
     * null sex, or any other value, gets the second pair.
     */
    private List<String> getTypeList() {
        List<String> lists = new ArrayList<>();
        if (!TextUtils.isEmpty(getView().getPatientSex()) && getView().getPatientSex().equals("女")) {
            lists.add("已分娩");
            lists.add("流产");
        } else {
            lists.add("已生育");
            lists.add("配偶流产");
        }
        return lists;
    }

}
