/*
 * Records one body-temperature reading for a chosen date and time. It builds on DailyBaseActivity,
 * whose calendar, time and ruler pickers report back through calendarChange, timeSelect and
 * rulerSelect; the presenter then writes each chosen value into its ItemDataView row. currentDate
 * comes from the "DAILY_DATE" extra, or from the presenter when the extra is absent. Submitting
 * sends the date, time and value texts shown in the rows, and submitSuccess clears only the value.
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
import com.valroza.quasarpatientproject.presenter.TemperaturePresenter;
import com.valroza.quasarpatientproject.view.TemperatureView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.List;

/**
 * @Description: 体温检测界面
 */
public class TemperatureActivity extends DailyBaseActivity implements TemperatureView {

    private TemperaturePresenter presenter;
    /**
     * Date the screen currently works on; kept in step with dateView and the calendar position
     * through setCurrentDate.
     */
    private String currentDate;
    private TextView submitBtn;
    private ItemDataView dateView,timeView,templateView;
    private TextToolBarLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new TemperaturePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_tempture;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolbar = findViewById(R.id.toolbar);
        dateView = findViewById(R.id.date_layout);
        timeView = findViewById(R.id.time_layout);
        templateView = findViewById(R.id.template_layout);
        submitBtn = findViewById(R.id.btn_submit);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        templateView.setOnClickListener(onClick);
        submitBtn.setOnClickListener(onClick);
        // The calendar is attached before currentDate is known; it is moved to a date later, in
        // setCurrentDate.
        initCalendarView((LinearLayout) findViewById(R.id.calendar_layout));
        currentDate = getIntent().getStringExtra("DAILY_DATE");
        // A missing or empty extra falls back to presenter.getDate(), so currentDate always has a
        // value when initViewData shows it.
        if (TextUtils.isEmpty(currentDate)){
            currentDate = presenter.getDate();
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        initViewData();
    }

    private void initViewData(){
        dateView.setRightText(currentDate);
        // The time row starts at the current wall-clock time, formatted by DateUtil.getHourAndMin.
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        // The value row starts empty, so a reading must be picked with the ruler before it is
        // submitted.
        templateView.setRightText("");
    }

    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.date_layout) {
            showCalendarView();
        } else if (view.getId() == R.id.time_layout) {
            showTimeDialog(timeView.getRightTextContent());
        } else if (view.getId() == R.id.template_layout) {
            // Opens the ruler picker with type 3 and an empty starting value; the pick comes back
            // through rulerSelect.
            showRulerDialog(3,"");
        }else if (view.getId() == R.id.btn_submit){
            // Submits the texts shown in the rows, not separate fields, so whatever the presenter
            // last wrote into the views is what gets sent.
            presenter.submitDailyData(currentDate,timeView.getRightTextContent(),templateView.getRightTextContent());
        }
    });

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestDailyData(currentDate);
    }

    @Override
    protected void calendarChange(String year, String month, String selectYearMonth, String maxDays, boolean isSelect) {
        // A true isSelect means a day was tapped; false means the calendar only changed month.
        if (isSelect){
            // Joins the parts with dashes and adds no padding, so each part's format is whatever
            // the calendar supplies; selectYearMonth gives the last segment.
            String date = year + "-" + month + "-" + selectYearMonth;
            presenter.setDateSelect(dateView,date);
            presenter.requestDailyData(date);
            // Runs after the request; setCurrentDate also rewrites dateView's text and scrolls the
            // calendar to the new date.
            setCurrentDate(date);
        }else {
            // A month change only fetches that month's calendar markers, passing "t_warn_sign" as
            // the last argument.
            presenter.requestDailyCalendar(year,month,maxDays,"t_warn_sign");
        }
    }

    @Override
    protected void timeSelect(String timeStr, String whereStr) {
        presenter.setTimeData(timeView,timeStr,whereStr);
    }


    @Override
    protected void rulerSelect(int templateType, String result) {
        presenter.setTemplateData(templateView,result);
    }


    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> dataList) {
    }

    /**
     * Also called by the presenter as a TemperatureView callback, so the field, the date row and
     * the calendar position are updated together.
     */
    @Override
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        dateView.setRightText(currentDate);
        calendarScroll(currentDate);
    }

    @Override
    public void showCalendarData(List<DailyCalendarBean> warnDataList) {
        setCalendarData(warnDataList);
    }

    @Override
    public void submitSuccess() {
        // Keeps the date and time after a successful submit, so the next reading for the same slot
        // only needs a new value.
        templateView.setRightText("");
    }

    @Override
    public Context getContext() {
        return this;
    }

}
