/*
 * Screen for entering one blood-pressure reading for a chosen day, built on the calendar, time and
 * ruler dialogs of DailyBaseActivity. Tapping a row opens one of those dialogs. The timeSelect,
 * rulerSelect and calendarChange callbacks pass the chosen values to BloodPressPresenter, which
 * writes them into the rows. On submit, the presenter sends the date, time, high and low values.
 * The selected day is held in currentDate; it starts from the "DAILY_DATE" extra or
 * presenter.getDate() and changes through setCurrentDate when a calendar day is clicked.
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
import com.valroza.quasarpatientproject.presenter.BloodPressPresenter;
import com.valroza.quasarpatientproject.view.BloodPressView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.List;

public class BloodPressActivity extends DailyBaseActivity implements BloodPressView {
    private TextToolBarLayout toolbar;
    private ItemDataView dateView, timeView, highPressView, lowPressView;
    private TextView submitBtn;

    private BloodPressPresenter presenter;
    private String currentDate;

    /**
     * One ClickProxy dispatches all five clickable views by id. Ruler type 4 is the high-pressure
     * ruler and type 5 the low one, and rulerSelect maps these types back to the same rows.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.date_layout) {
            showCalendarView();
        } else if (view.getId() == R.id.time_layout) {
            showTimeDialog(timeView.getRightTextContent());
        } else if (view.getId() == R.id.high_press_layout) {
            showRulerDialog(4, "");
        } else if (view.getId() == R.id.low_press_layout) {
            showRulerDialog(5, "");
        } else if (view.getId() == R.id.btn_submit) {
            // Row texts are submitted as shown. The date comes from currentDate, not from the text
            // in dateView.
            presenter.submitDailyData(currentDate, timeView.getRightTextContent(), highPressView.getRightTextContent(), lowPressView.getRightTextContent());
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate runs, so it is already in place
        // for any setup the base class performs.
        presenter = new BloodPressPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_blood_press;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolbar = (TextToolBarLayout) findViewById(R.id.toolbar);
        dateView = (ItemDataView) findViewById(R.id.date_layout);
        timeView = (ItemDataView) findViewById(R.id.time_layout);
        highPressView = (ItemDataView) findViewById(R.id.high_press_layout);
        lowPressView = (ItemDataView) findViewById(R.id.low_press_layout);
        submitBtn = (TextView) findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(onClick);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        highPressView.setOnClickListener(onClick);
        lowPressView.setOnClickListener(onClick);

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
        // Must run after currentDate is resolved, because it writes that value into dateView.
        initViewData();
    }

    private void initViewData() {
        dateView.setRightText(currentDate);
        long currentTime = System.currentTimeMillis();
        // The time row starts at the current clock time, and both pressure rows start blank.
        timeView.setRightText(DateUtil.getHourAndMin(currentTime));
        highPressView.setRightText("");
        lowPressView.setRightText("");
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // Loads data for currentDate as it was resolved in initDataLocal.
        presenter.requestDailyData(currentDate);
    }

    @Override
    protected void calendarChange(String year, String month, String day, String date, boolean isClick) {
        // A click joins the parts as year-month-day with no padding added here, reloads that day's
        // data and moves currentDate, which also scrolls the calendar. A swipe only fetches the
        // month's markers under the key "bp_warn_sign".
        if (isClick) {
            //日历的点击
            String dateStr = year + "-" + month + "-" + day;
            presenter.setDateSelect(dateView, dateStr);
            presenter.requestDailyData(dateStr);
            setCurrentDate(dateStr);
        } else {
            //日历的切换
            presenter.requestDailyCalendar(year, month, date, "bp_warn_sign");
        }
    }

    @Override
    protected void timeSelect(String hour, String minut) {
        presenter.setTimeData(timeView, hour, minut);
    }

    @Override
    protected void rulerSelect(int type, String values) {
        // Only types 4 and 5 are handled; any other type is ignored.
        if (type == 4) {
            presenter.setPressData(highPressView, values);
        } else if (type == 5) {
            presenter.setPressData(lowPressView, values);
        }
    }

    /**
     * Keeps currentDate, the date row and the calendar position in step.
     */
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

    /**
     * Left empty, so no list is refreshed on this screen.
     */
    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> beans) {
    }

    /**
     * After a successful submit only the two pressure rows are cleared. The date and time stay set
     * for the next entry.
     */
    @Override
    public void submitSuccess() {
        highPressView.setRightText("");
        lowPressView.setRightText("");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
