/*
 * Hosts a DialysisDetailFragment line chart for the patient and item named in the intent extras.
 * initDataLocal reads the extras and wires the back button, and onResume then places the fragment
 * in fragment_container and sets the toolbar title.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.fragment.DialysisDetailFragment;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

/**
 * 说明：腹透记录折线图
 */
public class DialysisLineActivity extends BaseActivity {
    private String patientId;
    private String itemName;
    private TextToolBarLayout toolBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面布局
     *
     * @return int
     */
    @Override
    protected int initView() {
        return R.layout.activity_daily_line;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        itemName = getIntent().getStringExtra("itemName");
        toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new fragment replaces the old one on every resume, so coming back to this screen
        // rebuilds the chart.
        DialysisDetailFragment dailyDetailFragment = new DialysisDetailFragment();
        dailyDetailFragment.setPatientId(patientId);
        // The page type is fixed at 10 for this screen, while the patient id and item name come
        // from the extras.
        dailyDetailFragment.setPageType(10);
        dailyDetailFragment.setPageName(itemName);
        fragmentTransaction.replace(R.id.fragment_container, dailyDetailFragment);
        fragmentTransaction.commit();
        // The toolbar title is the item name from the "itemName" extra.
        toolBarLayout.setTitleContent(itemName);
    }
}
