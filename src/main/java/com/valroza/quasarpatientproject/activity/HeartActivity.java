/*
 * Records a heart reading for a chosen day and time, with a calendar for moving between days. Taps
 * on the date, time and heart rows open the base class's calendar, time and ruler pickers. Their
 * callbacks pass the picked values to HeartPresenter, which formats them into the rows, fetches
 * day and calendar data, and calls back through the HeartView methods. currentDate is shared
 * state: it starts from the intent or from the presenter's date, follows calendar picks, and is
 * the day sent on submit.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.presenter.HeartPresenter;
import com.valroza.quasarpatientproject.view.HeartView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.List;

/**
 *  心跳记录
 */
public class HeartActivity extends DailyBaseActivity implements HeartView {

    /**
     * Created in onCreate and bound to this view; it drives loading, formatting and submitting.
     */
    private HeartPresenter presenter;

    private TextToolBarLayout toolbar;
    private ItemDataView dateView;
    private ItemDataView timeView;
    private ItemDataView heartView;
    private TextView submitBtn;

    /**
     * The day the form refers to, used for the data request and the submission; setCurrentDate
     * keeps it in step with dateView.
     */
    private String currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate so it already exists if the base class runs initDataLocal or
        // initDataNet from there, since both use it.
        presenter = new HeartPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolbar = findViewById(R.id.toolbar);
        dateView = findViewById(R.id.date_layout);
        timeView = findViewById(R.id.time_layout);
        heartView = findViewById(R.id.heart_layout);
        submitBtn = findViewById(R.id.btn_submit);

        submitBtn.setOnClickListener(onClick);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        heartView.setOnClickListener(onClick);

        LinearLayout calendarLayout = findViewById(R.id.calendar_layout);
        initCalendarView(calendarLayout);

        // 判断是否是补录数据进入告之新建记录时间，否则取当前时间
        currentDate = getIntent().getStringExtra("DAILY_DATE");
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = presenter.getDate();
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                HeartActivity.this.onBackPressed();
            }
        });
        initViewData();
    }

    /**
     * Resets the form: the date row gets currentDate, the time row gets the current hour and
     * minute, and the heart row is cleared so no old value carries over.
     */
    private void initViewData(){
        dateView.setRightText(currentDate);
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        heartView.setRightText("");
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // 请求该日历事件是否有数据
        presenter.requestDailyData(currentDate);
    }

    @Override
    protected int initView() {
        return R.layout.activity_heart;
    }

    @Override
    protected void calendarChange(String date, String year, String month, String week, boolean isPick) {
        if (isPick) {  // true  选中了某一天
            // Joins the three parameters with hyphens in the order received, so "a", "b", "c"
            // becomes "a-b-c". That same string is used for the row, the request and currentDate.
            String date_content = date + "-" + year + "-" + month;
            presenter.setDateSelect(dateView, date_content);

            // 更新时间绑定的数据
            presenter.requestDailyData(date_content);
            // Updating currentDate here makes later submits use the picked day and scrolls the
            // calendar to it.
            setCurrentDate(date_content);
        } else {
            // 日历切换触发
            presenter.requestDailyCalendar(date, year, week, "ht_warn_sign");
        }
    }

    @Override
    protected void timeSelect(String hour, String minute) {
        presenter.setTimeData(timeView,hour,minute);
    }

    @Override
    protected void rulerSelect(int type, String result) {
        // The type argument is ignored; only the result string reaches the heart row.
        presenter.setHeartData(heartView, result);
    }

    @Override
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        dateView.setRightText(currentDate);
        calendarScroll(currentDate);
    }

    @Override
    public void showCalendarData(List<DailyCalendarBean> calendarBeans) {
        setCalendarData(calendarBeans);
    }

    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> results) {

    }

    @Override
    public void submitSuccess() {
        // Only the heart value is cleared after a successful submit. Date and time stay, so
        // another reading for the same day can be entered at once.
        heartView.setRightText("");
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * One listener serves all four clickable views and dispatches on the view id; it is wrapped in
     * ClickProxy before being attached.
     */
    private ClickProxy onClick = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.date_layout) {
                showCalendarView();
            } else if (v.getId() == R.id.time_layout) {
                showTimeDialog(timeView.getRightTextContent());
            } else if (v.getId() == R.id.heart_layout) {
                showRulerDialog(7, "");
            } else if (v.getId() == R.id.btn_submit) {
                // Submits currentDate with whatever text the time and heart rows show; an empty
                // heart row is passed as it is.
                presenter.submitDailyData(currentDate,timeView.getRightTextContent(),heartView.getRightTextContent());
            }
        }
    });
}
