/*
 * Lists the medicines of the patient's current prescriptions so the user can tick some and send
 * them back to the caller. initDataNet fills the shared medicines list from the server, and the
 * adapter shows it with each row's check taken from picked. A row tap toggles that row in picked.
 * Submit returns picked as JSON together with the caller's "type", unchanged.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.MedicineBaseBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks medicines of the patient's current prescriptions for one medicine group of the follow-up
 * form. The result holds the picked medicines as JSON ("result") and the group slot ("type").
 */
public class FollowMedicineActivity extends BaseActivity implements BaseView {
    /**
     * The adapter is backed directly by this list, so it is cleared and refilled in place and then
     * notifyDataSetChanged is called.
     */
    private final List<CurrentMedicineBean> medicines = new ArrayList<>();
    /**
     * Keeps the order of ticking. contains and remove compare by equals.
     */
    private final List<CurrentMedicineBean> picked = new ArrayList<>();
    private BaseQuickAdapter<CurrentMedicineBean, BaseViewHolder> adapter;

    @Override
    protected int initView() {
        return R.layout.activity_follow_medicine;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBar = findViewById(R.id.toolbar);
        toolBar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        adapter = new BaseQuickAdapter<CurrentMedicineBean, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice, medicines) {
            @Override
            protected void convert(BaseViewHolder holder, CurrentMedicineBean bean) {
                CheckedTextView text = holder.getView(android.R.id.text1);
                text.setText(bean.getMname());
                // The check mark comes from picked, not from the view, so recycled rows show the
                // right state.
                text.setChecked(picked.contains(bean));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            CurrentMedicineBean bean = medicines.get(position);
            // remove returns true when the bean was already picked, which unpicks it. Otherwise it
            // is added, so each tap flips the row.
            if (!picked.remove(bean)) picked.add(bean);
            // Only the tapped row is rebound.
            adapter.notifyItemChanged(position);
        });
        RecyclerView list = findViewById(R.id.medicine_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            Intent data = new Intent();
            // Submitting also works with nothing picked.
            data.putExtra("result", GsonConvertUtil.getInstance().beanConvertJson(picked));
            // Returns the caller's group slot, or -1 when the caller gave none.
            data.putExtra("type", getIntent().getIntExtra("type", -1));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        Map<String, String> map = new HashMap<>();
        map.put("patient_id", getIntent().getStringExtra("patient_id"));
        // Asks for the prescriptions in force today.
        map.put("prescription_date", DateUtil.getCurrentDate());
        HttpModel.requestDataNew("https://patient-api.example/prescription/get", map, (JsonElement json, String code) -> {
            // Any reply code other than "0" leaves the list as it was.
            if (!"0".equals(code)) return;
            medicines.clear();
            // Each current medicine is a prescription with its use details.
            for (MedicineBaseBean base : GsonConvertUtil.getInstance().jsonConvertArray(MedicineBaseBean.class, json)) {
                CurrentMedicineBean bean = base.getPrescription();
                // Copies the use details onto the prescription bean, so the returned JSON carries
                // both.
                bean.setUse_detail(base.getUse_detail());
                medicines.add(bean);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
