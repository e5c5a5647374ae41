/*
 * Shows one daily measurement in a two-page pager. Page 0 is a record fragment chosen by the
 * "DAILY_TYPE" extra, and page 1 is a DailyDetailFragment trend view. initDataLocal builds both
 * pages, links the pager to the tab layout, sets the toolbar title from the same extra, then opens
 * the page given by "DAILY_DETAIL_PAGE_INIT". Every page change, from a swipe, a tab or that start
 * value, goes through changeTabStatus, which refreshes the trend page after a short delay. The
 * toolbar menu icon asks the presenter for a detail URL keyed by the current title text.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.DailyStatePagerAdapter;
import com.valroza.quasarpatientproject.fragment.BloodPressFragment;
import com.valroza.quasarpatientproject.fragment.BloodSugerFragment;
import com.valroza.quasarpatientproject.fragment.DailyDetailFragment;
import com.valroza.quasarpatientproject.fragment.DailyFragment;
import com.valroza.quasarpatientproject.fragment.HeartRateFragment;
import com.valroza.quasarpatientproject.fragment.TemperatureFragment;
import com.valroza.quasarpatientproject.fragment.VolumeFragment;
import com.valroza.quasarpatientproject.presenter.DailyTwoDetailPresenter;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextTabLayout;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * <B>说明：日常记录双折线页面 </B>
 */
public class DailyTwoDetailActivity extends BaseActivity implements BaseView {
    //顶部工具栏
    private TextToolBarLayout toolBar;
    //ViewPager
    private ViewPager viewPager;
    private TextTabLayout patientTab;
    private DailyTwoDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to this view before super.onCreate, so it exists
        // before any setup in the base class runs.
        presenter = new DailyTwoDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面布局
     *
     * @return int
     */
    @Override
    protected int initView() {
        return R.layout.activity_daily_two_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.daily_detail_pager);
        patientTab = findViewById(R.id.patient_tab);

        // Back goes to onBackPressed. The menu icon sends the title text set by initTitle to the
        // presenter, so the title mapping decides which detail is requested.
        toolBar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                //根据当前标题请求对应的详情Url
                presenter.requestItemDetailUrl(toolBar.getTitleContent());
            }
        });

        // A missing extra gives 0, which opens the record page; any other value opens the trend
        // page (see changeTabStatus).
        int initPageType = getIntent().getIntExtra("DAILY_DETAIL_PAGE_INIT", 0);
        //初始化Fragment数据
        initFragment(initPageType);

        //监听页面切换并绑定Tab
        viewPager.addOnPageChangeListener(pageChangeListener);
        patientTab.setViewPager(viewPager);

        //初始化顶部栏标题并切换到初始页
        initTitle();
        // Runs after the page listener is added, so opening the start page follows the same path
        // as a user swipe, including the delayed trend refresh.
        changeTabStatus(initPageType);
    }

    /**
     * 初始化Fragment数据
     *
     * @param initPageType
     */
    private void initFragment(int initPageType) {
        // Missing or unknown types, including 5 to 10, fall back to the temperature record page.
        int type = getIntent().getIntExtra("DAILY_TYPE", 0);
        List<DailyFragment> fragments = new ArrayList<>();
        switch (type) {
            case 0:
                //温度
                fragments.add(TemperatureFragment.getInstance("记录"));
                break;
            case 1:
                //血压
                fragments.add(BloodPressFragment.getInstance("记录"));
                break;
            case 2:
                //血糖
                fragments.add(BloodSugerFragment.getInstance("记录"));
                break;
            case 3:
                //心率
                fragments.add(HeartRateFragment.getInstance("记录"));
                break;
            case 4:
                //出入量
                fragments.add(VolumeFragment.getInstance("记录"));
                break;
            default:
                fragments.add(TemperatureFragment.getInstance("记录"));
                break;
        }

        // The trend page must stay at index 1, because changeTabStatus casts adapter item 1 to
        // DailyDetailFragment.
        fragments.add(DailyDetailFragment.getInstance("趋势"));

        //设置初始页类型并初始化adapter
        for (DailyFragment fragment : fragments) {
            // Every page, record and trend alike, receives the same start page value.
            fragment.setInitPageType(initPageType);
        }
        DailyStatePagerAdapter pagerAdapter = new DailyStatePagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Reads the same extra as initFragment but maps 0 to 10 to titles. For example, type 7
        // gives the title BMI while initFragment shows the temperature record page, and values
        // outside 0 to 10 give 日常记录.
        int type = getIntent().getIntExtra("DAILY_TYPE", 0);
        String titleName;
        switch (type) {
            case 0:
                titleName = "体温";
                break;
            case 1:
                titleName = "血压";
                break;
            case 2:
                titleName = "血糖";
                break;
            case 3:
                titleName = "心率";
                break;
            case 4:
                titleName = "出入量";
                break;
            case 5:
                titleName = "身高";
                break;
            case 6:
                titleName = "体重";
                break;
            case 7:
                titleName = "BMI";
                break;
            case 8:
                titleName = "睡眠时间";
                break;
            case 9:
                titleName = "运动量";
                break;
            case 10:
                titleName = "引流量";
                break;
            default:
                titleName = "日常记录";
                break;
        }
        //设置顶部栏标题
        toolBar.setTitleContent(titleName);
    }


    /**
     * viewpager监听-页面选中时更新状态
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Routing selection through changeTabStatus means a swipe to page 1 also schedules a
            // trend refresh.
            changeTabStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 更改状态
     *
     * @param position int
     */
    private void changeTabStatus(int position) {
        // Example: position 0 shows the record page, while position 1, or a larger start value
        // such as 3, shows the trend page.
        if (position == 0) {
            //记录Tab
            viewPager.setCurrentItem(0);
        } else {
            //趋势界面刷新界面
            viewPager.setCurrentItem(1);
            // refreshData runs 500 ms later through the view's message queue rather than during
            // the page switch; the adapter is looked up again inside the callback.
            viewPager.postDelayed(() -> {
                DailyStatePagerAdapter adapter = (DailyStatePagerAdapter) viewPager.getAdapter();
                ((DailyDetailFragment) adapter.getItem(1)).refreshData();
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener held in the field so the pager keeps no callback into this
        // activity after destruction.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
