/*
 * Hosts two follow-up record forms as fragments in one container and lets the user switch between
 * them from the toolbar title. initDataLocal reads the patient id from the user database and other
 * values from intent extras, sets up the toolbar, then shows the first form. Tapping the title
 * opens a single-select dialog, and the chosen entry is passed to select, which hides both
 * fragments and shows the chosen one. The toolbar's save action calls saveHla on the fragment of
 * the current index, and the fragments can read patient data back through the public getters.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访记录列表界面
 *
 */
public class FollowUpBaseActivity extends BaseActivity {
    private String patientId;
    private String patientType;
    private String patientName;
    private TextToolBarLayout toolbar;
    private SingleSelectDialog stateTypeDialog;
    /**
     * Index of the visible form, 0 or 1; only select sets it, and the save handler uses it to pick
     * the fragment.
     */
    private int type = 0;
    private String stage;
    private String willTran;
    private String fromType;
    private String dateStr;
    private FollowUpRecordsActivity oneFragment;
    private FollowUpRecords2Activity twoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_follow_info;
    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        patientType = getIntent().getStringExtra("patient_type");
        fromType = getIntent().getStringExtra("fromType");
        dateStr = getIntent().getStringExtra("INTENT_DATE");
        stage = getIntent().getStringExtra("stage");
        willTran = getIntent().getStringExtra("willTran");
        toolbar = findViewById(R.id.outpatient_title);
        // The title starts as the first list entry to match the select(0) call at the end of this
        // method.
        toolbar.setTitleContent(getTypeList().get(0));
        toolbar.setTitleChange(true);
        toolbar.setMenuContent("保存");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onTitleClick() {

                showStageSelectDialog(toolbar.getTitleContent());
            }

            @Override
            public void onMenuTextClick() {
                // oneFragment is always non-null here because select(0) runs before any click;
                // twoFragment exists once index 1 has been selected.
                if (type == 0) {
                    oneFragment.saveHla();
                } else if (type == 1) {
                    twoFragment.saveHla();
                }
            }
        });
        select(0);
    }

    private void showStageSelectDialog(String type) {
        // The dialog is created once and reused; its data and default are reset on every show.
        if (stateTypeDialog == null) {
            stateTypeDialog = new SingleSelectDialog(this);
        }
        stateTypeDialog.show();
        stateTypeDialog.setTitleContent("选择健康状况");
        stateTypeDialog.setDatas(getTypeList());
        stateTypeDialog.setDetault(type);
        stateTypeDialog.setClickSureListener((position, name) -> {
            // Only an exact match with the first entry maps to 0; any other name, such as the
            // second entry, maps to 1.
            int change = name.equals(getTypeList().get(0)) ? 0 : 1;
            select(change);
            toolbar.setTitleContent(name);
            stateTypeDialog.cancel();
        });

    }

    /**
     * Builds a new list on each call; its order defines the indices used by select and the save
     * handler.
     */
    private List<String> getTypeList() {
        List<String> list = new ArrayList<>();
        list.add("西安交大一腹膜透析随访表");
        list.add("西京医院腹膜透析随访表");
        return list;
    }

    /**
     * 通过不同的状态显示不同的Fragment
     */
    private void select(int position) {
        this.type = position;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first keeps only the chosen one visible in the shared
        // container.
        hidtFragment(ft);
        switch (position) {
            case 0:
                // The fragment is added on its first selection; later selections show the same
                // instance, so entered data is kept.
                if (oneFragment == null) {
                    oneFragment = new FollowUpRecordsActivity();
                    ft.add(R.id.fragment_container, oneFragment);
                } else {
                    ft.show(oneFragment);
                }
                break;
            case 1:
                if (twoFragment == null) {
                    twoFragment = new FollowUpRecords2Activity();
                    ft.add(R.id.fragment_container, twoFragment);
                } else {
                    ft.show(twoFragment);
                }
                break;
        }
        ft.commit();
    }

    private void hidtFragment(FragmentTransaction ft) {
        if (oneFragment != null) {
            ft.hide(oneFragment);
        }
        if (twoFragment != null) {
            ft.hide(twoFragment);
        }
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientType() {
        // A missing or empty patient_type extra falls back to "2".
        if (TextUtils.isEmpty(patientType)) {
            return "2";
        }
        return patientType;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Stays null until a caller sets it through setPatientName.
     */
    public String getPatientName() {
        return patientName;
    }
}
