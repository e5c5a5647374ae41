/*
 * Switches between two fragments in one container, FMTXFragment and a treatment plan, chosen by a
 * radio group. select hides every fragment already created, then lazily adds or re-shows the
 * requested one in a single transaction, so each fragment is built at most once and keeps its
 * state. The type field mirrors the checked tab and tells the toolbar's menu button which
 * fragment's saveCurrentData to call. The intentType extra, on launch and on new intents, decides
 * whether the plan tab opens first.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MatchBean;
import com.valroza.quasarpatientproject.fragment.FMTXFragment;
import com.valroza.quasarpatientproject.fragment.TreatmentPlanFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

public class PeritonealDialysisActivity extends BaseActivity {
    private FMTXFragment fmtxFragment;
    private TreatmentPlanFragment
            planFragment;
    private String patientId;
    private String patientType;
    private String patientName;
    private MatchBean intentMatchBean;
    private RadioGroup radioGroup;
    /**
     * 0 while the first tab is shown, 1 for the plan tab; read by the toolbar menu handler.
     */
    private int type = 0;
    private String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_peritoneal_dialysis;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
       String intentMatchData  = getIntent().getStringExtra("matchData");
        // The patient id comes from the logged-in user stored in DBManager, not from the launching
        // intent.
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        patientName = getIntent().getStringExtra("patient_name");
        patientType = getIntent().getStringExtra("patient_type");
        if(!TextUtils.isEmpty(intentMatchData)){
            intentMatchBean = GsonConvertUtil.getInstance().strConvertObj(MatchBean.class,intentMatchData);
        }
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        radioGroup = findViewById(R.id.rg_type);
        // Checked before the listener is attached, so this initial check does not trigger select.
        radioGroup.check(R.id.rb1);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb1) {
                toolbar.setTitleContent("腹膜透析");
                type = 0;
                select(0);
            } else if (checkedId == R.id.rb2) {
                toolbar.setTitleContent("腹膜透析");
                type = 1;
                select(1);
            }
        });
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                PeritonealDialysisActivity.this.clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                if (type == 0) {
                    // Relies on the fragment for the current type having been created by select,
                    // which runs at the end of initDataLocal.
                    fmtxFragment.saveCurrentData();
                } else if (type == 1) {
                    planFragment.saveCurrentData();
                }
            }
        });
        intentType = getIntent().getStringExtra("intentType");
        if (!TextUtils.isEmpty(intentType) || "1".equals(intentType)) {
            select(1);
            // Checking rb2 after select(1) also fires the listener, which runs select(1) again;
            // the fragment already exists, so that second pass only hides and re-shows it.
            radioGroup.check(R.id.rb2);
        } else {
            select(0);
            radioGroup.check(R.id.rb1);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentType = intent.getStringExtra("intentType");
        // Only a non-empty intentType switches tabs; an empty or missing one leaves the current
        // tab as it is.
        if (!TextUtils.isEmpty(intentType) && !intentType.isEmpty()) {
            select(1);
            radioGroup.check(R.id.rb2);
        }
    }

    private void select(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hidtFragment(ft);
        switch (i) {
            case 0:
                if (fmtxFragment == null) {
                    fmtxFragment = new FMTXFragment();
                    // Only the first fragment receives the patient id here.
                    fmtxFragment.setPatientId(patientId);
                    ft.add(R.id.fragment_container, fmtxFragment);
                } else {
                    ft.show(fmtxFragment);
                }
                break;
            case 1:
                if (planFragment == null) {
                    planFragment = new TreatmentPlanFragment();
                    ft.add(R.id.fragment_container, planFragment);
                } else {
                    ft.show(planFragment);
                }
                break;
        }
        // commit schedules the transaction to run later, but the fragment fields are set
        // immediately, so a following select call already sees them.
        ft.commit();
    }

    private void hidtFragment(FragmentTransaction ft) {
        if (fmtxFragment != null) {
            ft.hide(fmtxFragment);
        }
        if(planFragment != null){
            ft.hide(planFragment);
        }
    }

    public String getPatientType() {
        return patientType;
    }
    public String getPatientId() {
        return patientId;
    }
}
