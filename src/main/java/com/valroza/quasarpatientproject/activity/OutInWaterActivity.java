/*
 * Records a patient's daily fluid intake and output: the entry date and time, the total daily
 * intake, the output for the day and the night output. The calendar, time picker and ruler dialogs
 * come from DailyBaseActivity, and this class overrides its hooks calendarChange, timeSelect and
 * rulerSelect. Each hook passes the chosen value, with the target row, to the presenter. Submit
 * sends the texts the five rows display to the presenter; submitSuccess then blanks the three
 * amounts but keeps the date and time for the next entry.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.presenter.OutInWaterPresenter;
import com.valroza.quasarpatientproject.view.OutInWaterView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.List;

/**
 * 出入量
 */
public class OutInWaterActivity extends DailyBaseActivity implements OutInWaterView {
    private ItemDataView dateView, timeView, allInView, todayView, nightView;
    private TextToolBarLayout toolbar;
    private TextView submitBtn;

    /**
     * The day that requests and submissions refer to; it is replaced whenever a calendar day is
     * tapped.
     */
    private String currentDate;

    private OutInWaterPresenter presenter;

    /**
     * The presenter is created before super.onCreate so it is ready before the base class starts;
     * initDataLocal and initDataNet both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new OutInWaterPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_out_in_water;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolbar = findViewById(R.id.toolbar);
        dateView = findViewById(R.id.date_layout);
        timeView = findViewById(R.id.time_layout);
        allInView = findViewById(R.id.all_in_layout);
        todayView = findViewById(R.id.today_layout);
        nightView = findViewById(R.id.night_layout);

        submitBtn = findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(onClick);

        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        allInView.setOnClickListener(onClick);
        todayView.setOnClickListener(onClick);
        nightView.setOnClickListener(onClick);

        // 初始化日历控件
        LinearLayout calendarLayout = findViewById(R.id.calendar_layout);
        initCalendarView(calendarLayout);

        // The caller's date wins; if the extra is absent or empty, the presenter supplies the
        // date.
        currentDate = getIntent().getStringExtra("DAILY_DATE");
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = presenter.getDate();
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // 初始化布局
        initViewData();
    }

    /**
     * 初始化日常数据
     */
    private void initViewData() {
        dateView.setRightText(currentDate);
        // The time row starts at the current hour and minute.
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        allInView.setRightText("");
        todayView.setRightText("");
        nightView.setRightText("");
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestDailyData(currentDate);
    }

    @Override
    protected void calendarChange(String year, String month, String type, String date, boolean isListener) {
        // When isListener is true, a day was tapped: the date is built from year, month and the
        // third argument joined by hyphens, then shown, reloaded and scrolled to. When it is
        // false, the calendar moved, so that month's data is fetched with the "ur_warn_sign" key.
        if (isListener) {
            String today = year + "-" + month + "-" + type;
            // 点击日历
            presenter.setDateSelect(dateView, today);
            // 刷新全部数据
            presenter.requestDailyData(today);
            setCurrentDate(today);
        } else{
            // 设置日历产生变化，需要拉取当月数据
            presenter.requestDailyCalendar(year, month, date, "ur_warn_sign");
        }
    }

    @Override
    protected void timeSelect(String hourStr, String minuteStr) {
        presenter.setTimeData(timeView, hourStr, minuteStr);
    }

    @Override
    protected void rulerSelect(int rulerType, String madeStr) {
        // Codes 8, 9 and 10 must match the codes the click handler passes to showRulerDialog; any
        // other code is ignored.
        switch (rulerType) {
            case 8:
                presenter.setOutInData(allInView, madeStr);
                break;
            case 9:
                presenter.setOutInData(todayView, madeStr);
                break;
            case 10:
                presenter.setOutInData(nightView, madeStr);
                break;
        }
    }

    /**
     * Keeps the field, the date row and the calendar's scroll position pointing at the same day.
     */
    @Override
    public void setCurrentDate(String date) {
        this.currentDate = date;
        dateView.setRightText(date);
        calendarScroll(date);
    }

    /**
     * 设置日历数据
     */
    @Override
    public void showCalendarData(List<DailyCalendarBean> calendarList) {
        setCalendarData(calendarList);
    }

    /**
     * Only the amounts are cleared, so the next entry reuses the date and time already shown.
     */
    @Override
    public void submitSuccess() {
        allInView.setRightText("");
        todayView.setRightText("");
        nightView.setRightText("");
    }

    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> dataList) {

    }

    /**
     * One listener serves all six views and dispatches on the clicked view's id.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if (v.getId() == R.id.date_layout) {
            // 选择日期
            showCalendarView();
        } else if (v.getId() == R.id.time_layout) {
            // 选择时间
            showTimeDialog(timeView.getRightTextContent());
        } else if (v.getId() == R.id.all_in_layout) {
            // 每天总入量
            showRulerDialog(8, "");
        } else if (v.getId() == R.id.today_layout) {
            // 今日出量
            showRulerDialog(9, "");
        } else if (v.getId() == R.id.night_layout) {
            // 夜间出量
            showRulerDialog(10, "");
        } else if (v.getId() == R.id.btn_submit) {
            // 上报
            presenter.submitDailyData(currentDate,
                    timeView.getRightTextContent(),
                    allInView.getRightTextContent(),
                    todayView.getRightTextContent(),
                    nightView.getRightTextContent());
        }
    });


    @Override
    public Context getContext() {
        return this;
    }
}
