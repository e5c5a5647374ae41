/*
 * Hosts a sliding tab strip over a ViewPager of daily-record pages. All pager and fragment setup
 * is handed to the presenter, which gets the tab layout, the pager and the support fragment
 * manager.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.DailyAllPresenter;
import com.valroza.quasarpatientproject.view.DailyAllView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

public class DailyAllActivity extends BaseActivity implements DailyAllView {

    private DailyAllPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int initView() {
        // The presenter is created inside initView rather than in onCreate. initDataLocal relies
        // on it already being set when it calls initPager.
        presenter = new DailyAllPresenter();
        presenter.setView(this);
        return R.layout.activity_daily_all;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.daily_pager);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                DailyAllActivity.this.onBackPressed();
            }
        });
        presenter.initPager(tabLayout, viewPager, getSupportFragmentManager());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
