/*
 * Shows the step-count record list. initDataLocal wires the toolbar back button and hands the
 * RecyclerView to StepRecordPresenter to set up. initDataNet then asks the presenter for daily
 * data, and the presenter reports back through the StepRecordView this activity implements.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.StepRecordPresenter;
import com.valroza.quasarpatientproject.view.StepRecordView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

/**
 * @Description: 运动步数纪录界面
 */
public class StepRecordActivity extends BaseActivity implements StepRecordView {

    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private StepRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and bound before super.onCreate, so initDataLocal and initDataNet can call it
        // whenever the base class runs them.
        presenter = new StepRecordPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_step_record;
    }

    @Override
    protected void initDataLocal() {
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.step_list);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The presenter owns the list's layout manager and adapter setup; this activity only
        // supplies the view.
        presenter.initList(recyclerView);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // Loads data only after initList has run in initDataLocal, provided the base class calls
        // initDataLocal first.
        presenter.requestDailyData();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
