/*
 * Screen for entering a blood-sugar reading, laid out like the blood-pressure screen but with a
 * label row tied to the time of day through SugerLableUtils. Choosing a time sets the label from
 * that time's hour, and choosing a label sets the time for that label, which keeps the two rows
 * consistent. BloodSugerPresenter writes dialog results into the rows, loads the day's data and
 * submits the entry. currentDate comes from the "DAILY_DATE" extra or presenter.getDate() and
 * follows calendar clicks.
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
import com.valroza.quasarpatientproject.presenter.BloodSugerPresenter;
import com.valroza.quasarpatientproject.view.BloodSugerView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SugerLableUtils;

import java.util.List;

public class BloodSugerActivity extends DailyBaseActivity implements BloodSugerView {

    private TextToolBarLayout toolbar;
    private ItemDataView dateView, timeView, sugerView, lableView;
    private TextView submitBtn;

    private BloodSugerPresenter presenter;
    private String currentDate;

    /**
     * Ruler type 6 is the sugar ruler. The label dialog receives the current time text.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.date_layout) {
            showCalendarView();
        } else if (view.getId() == R.id.time_layout) {
            showTimeDialog(timeView.getRightTextContent());
        } else if (view.getId() == R.id.suger_layout) {
            showRulerDialog(6, "");
        } else if (view.getId() == R.id.lable_layout) {
            showSugerLableDialog(timeView.getRightTextContent());
        } else if (view.getId() == R.id.btn_submit) {
            // Argument order is date, time, label, then the sugar value.
            presenter.submitDailyData(currentDate, timeView.getRightTextContent(), lableView.getRightTextContent(), sugerView.getRightTextContent());
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and bound before super.onCreate so it exists before any base-class setup runs.
        presenter = new BloodSugerPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_blood_suger;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolbar = (TextToolBarLayout) findViewById(R.id.toolbar);
        dateView = (ItemDataView) findViewById(R.id.date_layout);
        timeView = (ItemDataView) findViewById(R.id.time_layout);
        sugerView = (ItemDataView) findViewById(R.id.suger_layout);
        lableView = (ItemDataView) findViewById(R.id.lable_layout);
        submitBtn = (TextView) findViewById(R.id.btn_submit);

        submitBtn.setOnClickListener(onClick);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        sugerView.setOnClickListener(onClick);
        lableView.setOnClickListener(onClick);

        LinearLayout calendarLayout = (LinearLayout) findViewById(R.id.calendar_layout);
        initCalendarView(calendarLayout);

        // A missing or empty "DAILY_DATE" extra falls back to the presenter's date.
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
        // Must run after currentDate is resolved.
        initViewData();
    }

    private void initViewData() {
        dateView.setRightText(currentDate);
        long currentTime = System.currentTimeMillis();
        timeView.setRightText(DateUtil.getHourAndMin(currentTime));
        sugerView.setRightText("");
        // The label comes from the hour: the time text is split on ':' and the first part is
        // parsed, so "07:30" gives hour 7. A time text without a numeric hour part would throw
        // NumberFormatException.
        String lableType = SugerLableUtils.getTimeLable(Integer.parseInt(timeView.getRightTextContent().split(":")[0]));
        lableView.setRightText(lableType);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestDailyData(currentDate);
    }

    @Override
    protected void calendarChange(String year, String month, String day, String date, boolean isClick) {
        // A click joins year-month-day, reloads that day and moves currentDate. A swipe fetches
        // the month's markers under the key "bs_warn_sign".
        if (isClick) {
            //日历的点击
            String dateStr = year + "-" + month + "-" + day;
            presenter.setDateSelect(dateView, dateStr);
            presenter.requestDailyData(dateStr);
            setCurrentDate(dateStr);
        } else {
            //日历的切换
            presenter.requestDailyCalendar(year, month, date, "bs_warn_sign");
        }
    }

    @Override
    protected void selectSugerLable(String lable) {
        // Picking a label moves the time row to that label's time, so the time row and the label
        // row agree.
        String time = SugerLableUtils.getLableTime(lable);
        timeView.setRightText(time);
        lableView.setRightText(lable);
    }

    @Override
    protected void timeSelect(String hour, String minut) {
        presenter.setTimeData(timeView, hour, minut);
        // The hour string is parsed to an int to pick the matching label; for example, "18" gives
        // 18.
        String lableType = SugerLableUtils.getTimeLable(Integer.parseInt(hour));
        lableView.setRightText(lableType);
    }

    @Override
    protected void rulerSelect(int type, String values) {
        // The type is not checked, so every ruler result goes to the sugar row.
        presenter.setSugerData(sugerView, values);
    }

    @Override
    public void setCurrentDate(String date) {
        currentDate = date;
        dateView.setRightText(date);
        calendarScroll(date);
    }

    @Override
    public void showCalendarData(List<DailyCalendarBean> list) {
        setCalendarData(list);
    }

    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> beans) {
    }

    @Override
    public void submitSuccess() {
        // Only the sugar value is cleared; the date, time and label remain.
        sugerView.setRightText("");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
