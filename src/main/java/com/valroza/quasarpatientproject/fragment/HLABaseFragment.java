/*
 * An activity that holds two pager pages, Match1Fragment and MatchListFragment, under a tab bar
 * and a toolbar, with a pop-up calendar choosing the day for both. The start day comes from the
 * INTENT_DATE extra, or today. Tapping a day writes it into tv_date and makes both pages reload;
 * any other calendar change asks MatchBasePresenter for that month's markers, which
 * showCalendarData displays. The toolbar menu button and saveHla save whichever page is showing,
 * and getPatientId always returns the logged-in user's id.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.HLAFragmentAdapter;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.quasarpatientproject.presenter.MatchBasePresenter;
import com.valroza.quasarpatientproject.view.MatchBaseView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextTabLayout;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.NumberDateSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

import java.util.List;

public class HLABaseFragment extends BaseActivity implements MatchBaseView {

    private View view;
    private MatchBasePresenter presenter;

    private TextTabLayout patientTab;
    private TextToolBarLayout toolbar;
    private TextView tv_date;

    private HLAFragmentAdapter patientAdapter;

    private LinearLayout calendarContainer;
    private WidgetCalendarView calendarView;
    private String cYears, cMonth, cMaxDays;
    private View calendarBgView;

    private LinearLayout dateSelectContainer;
    private NumberDateSelectDialog registerDateSelectDialog2; // 时间选择器ui界面

    public ViewPager patientPager;

    private boolean pageChangeClear = false;

    private String selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is bound before super.onCreate so it exists for anything the base class
        // triggers; initViews looks up views, so it runs after.
        presenter = new MatchBasePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int initView() {

        // Gives BaseActivity the layout id instead of inflating the layout here.
        return R.layout.fragment_hla_type;
    }

    private void initViews() {

        selectDate = getIntent().getStringExtra("INTENT_DATE");
        // isEmpty also covers a missing extra (null), so both cases fall back to today.
        if (TextUtils.isEmpty(selectDate))
            selectDate = CalendarUtil.getDate();
        toolbar = findViewById(R.id.toolbar);
        tv_date = findViewById(R.id.tv_date);

        patientPager = findViewById(R.id.patient_pager);
        patientTab = findViewById(R.id.patient_tab);
        calendarContainer = findViewById(R.id.calendar_layout);
        calendarView = findViewById(R.id.calendar_view);
        calendarBgView = findViewById(R.id.calendar_back_view);

        patientAdapter = new HLAFragmentAdapter(getSupportFragmentManager());
        patientPager.setAdapter(patientAdapter);
        // Keeps one page on each side alive, which covers both pages.
        patientPager.setOffscreenPageLimit(1);
        patientTab.setViewPager(patientPager);
        patientPager.setCurrentItem(0);

        tv_date.setText(selectDate);
        tv_date.setOnClickListener(view -> {
            showDateSelectDialog2(tv_date.getText().toString());
        });

        patientTab.setOnTabChangeListener(new TextTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The casts require page 0 to be Match1Fragment and page 1 to be
                // MatchListFragment; any other index saves nothing.
                if (patientPager.getCurrentItem() == 0) {
                    ((Match1Fragment) patientAdapter.getItem(0)).saveData();
                } else if (patientPager.getCurrentItem() == 1) {
                    ((MatchListFragment) patientAdapter.getItem(1)).saveData();
                }
            }
        });
        initCalendarView();
        // Moves the calendar to the start day once its listener is in place.
        calendarScroll(selectDate);

    }

    /**
     * 日历
     */
    private void initCalendarView() {
        calendarView.setTagStr("");
        calendarView.setTagName("");
        // This calendar shows blank marker labels and hides the sign.
        calendarView.setHideSign();

        calendarView.setChangeListener((years, month, day, maxDays, isClick) -> {
            if (isClick) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(years, month, day, maxDays, true);
                calendarContainer.setSelected(true);
            } else
                calendarChange(years, month, day, maxDays, false);
        });
    }

    private void calendarChange(String years, String month, String days, String maxDays, boolean isClick) {
        if (isClick) {
            // The parts are joined as given, so years Y, month M and day D give "Y-M-D".
            selectDate = years + "-" + month + "-" + days;
            calendarScroll(selectDate);
            // tv_date is set first, so getDateStr already returns the new day when both pages
            // reload.
            tv_date.setText(selectDate);
            ((Match1Fragment) patientAdapter.getItem(0)).loadData();
            ((MatchListFragment) patientAdapter.getItem(1)).loadData();
        } else {
            cYears = years;
            cMonth = month;
            cMaxDays = maxDays;
            // Other changes only refresh the markers for the reported year and month.
            presenter.getHLASign(years, month, maxDays);
        }
    }

    protected void calendarScroll(String date) {
        if (calendarContainer != null) {
            calendarView.setScroll(date);
        }
    }


    // region 日期选择点击弹出事件
    /**
     * 日期选择点击弹出事件
     */
    private void showDateSelectDialog2(String defaulDate) {
        // Toggles the calendar based on its current visibility, and the container's selected state
        // follows whether it is open.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
        }
    }

    @Override
    public void showCalendarData(List<TodatMedicineCalendarBean> data) {
        calendarView.setCalendarData(data);
    }

    @Override
    public String getPatientId() {
        return DBManager.getInstance().getUserInfo().getUserId();
    }

    @Override
    public String getDateStr() {
        return tv_date.getText().toString();
    }

    public void saveHla() {
        // The same page-based save as the toolbar menu button, for callers outside the toolbar.
        if (patientPager.getCurrentItem() == 0) {
            ((Match1Fragment) patientAdapter.getItem(0)).saveData();
        } else if (patientPager.getCurrentItem() == 1) {
            ((MatchListFragment) patientAdapter.getItem(1)).saveData();
        }
    }

    @Override
    public Context getContext() {
        // The activity is its own context.
        return this;
    }
}
