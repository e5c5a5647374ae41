/*
 * Shows the medicines scheduled for one day and lets the user mark doses as taken, one at a time
 * or all at once. selectDate comes from the "INTENT_DATE" extra or from CalendarUtil.getDate().
 * The presenter reloads that day's list on every resume and refreshData, filling the RecyclerView
 * it set up. A drop-down calendar opens from the date row: tapping a day hides it and reloads the
 * list, and paging months fetches that month's markers. The presenter drives the wave ball through
 * showAnimView and the per-dose dialog through showWarnDialog.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.quasarpatientproject.presenter.TodayMedicinePresenter;
import com.valroza.quasarpatientproject.view.TodayMedicineView;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.DateHourMineSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.MedicineAllUseDialog;
import com.valroza.quasarpatientproject.widget.dialog.MedicineUseDialog;
import com.valroza.quasarpatientproject.widget.progress.WaveProgressView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

/**
 * @Description: 今日用药界面
 */
public class TodayMedicineActivity extends BaseActivity implements TodayMedicineView {

    private RecyclerView medicineList;
    private TodayMedicinePresenter presenter;
    private TextView statusView, dateView;
    private LinearLayout dateSelectContainer, calendarContainer;
    private ImageView returnImg;
    private RelativeLayout waveContainer, mToolbar;
    private FrameLayout topContaienr;
    private WaveProgressView waveProgress;
    private WidgetCalendarView calendarView;
    /**
     * Day whose medicines are listed. It is passed to requestDayMedicine and used as the base day
     * when the dose-time picker works out a dose status.
     */
    private String selectDate;
    private View calendarBgView;
    /**
     * cYears, cMonth and cMaxDays hold the last month the calendar reported, so reopening the
     * calendar can refresh that month's markers; they stay null until the first month change.
     */
    private String cYears;
    private String cMonth;
    private String cMaxDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreenWhiteText(this);
        presenter = new TodayMedicinePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_today_medicine;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        mToolbar = findViewById(R.id.toolbar);
        // titleBar(mToolbar) lets ImmersionBar offset the toolbar below the status bar, so
        // mToolbar must be looked up before this call.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mToolbar)
                .init();
        selectDate = getIntent().getStringExtra("INTENT_DATE");
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = CalendarUtil.getDate();
        }
        returnImg = findViewById(R.id.return_img);
        waveProgress = findViewById(R.id.wave_progress);
        waveContainer = findViewById(R.id.wave_container);
        statusView = findViewById(R.id.status_view);
        medicineList = findViewById(R.id.today_medicine_list);
        dateSelectContainer = findViewById(R.id.medicine_date_container);
        dateView = findViewById(R.id.medicine_date_view);
        calendarContainer = findViewById(R.id.calendar_layout);
        calendarView = findViewById(R.id.calendar_view);
        calendarBgView = findViewById(R.id.calendar_back_view);
        topContaienr = findViewById(R.id.top_container);
        returnImg.setOnClickListener(onClick);
        calendarBgView.setOnClickListener(onClick);
        waveContainer.setOnClickListener(onClick);
        topContaienr.setOnClickListener(onClick);
        dateSelectContainer.setOnClickListener(onClick);
        waveProgress.setDrawSecondWave(true);
        // The ball starts at 0 until the presenter reports a real percentage through showAnimView.
        waveProgress.setProgressNum(0, 2000);
        statusView.setText("一键\n用药");
        calendarView.setTagStr("有未用药");
        calendarView.setTagName("未");
        // Tapping a day hides the calendar and loads that day; any other change, such as paging
        // months, only refreshes calendar markers.
        calendarView.setChangeListener((year, month, selectYearMonth, maxDays, isSelect) -> {
            if (isSelect) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(year, month, selectYearMonth, maxDays, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(year, month, selectYearMonth, maxDays, false);
            }
        });
        dateView.setText(selectDate);
        presenter.initList(medicineList);
    }

    private void calendarChange(String year, String month, String selectYearMonth, String maxDays, boolean isSelect) {
        if (isSelect) {
            // Built as year-month-selectYearMonth with no padding added here; the result becomes
            // both the displayed date and the date sent to the presenter.
            String date = year + "-" + month + "-" + selectYearMonth;
            calendarScroll(date);
            selectDate = date;
            dateView.setText(date);
            presenter.requestDayMedicine(selectDate);
        } else {
            // Saved so the date-row click can fetch this month's markers again without waiting for
            // another calendar callback.
            this.cYears = year;
            this.cMonth = month;
            this.cMaxDays = maxDays;
            presenter.requestCalendarMedicines(cYears, cMonth, cMaxDays);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so doses recorded on other screens appear
        // when the user comes back.
        presenter.requestDayMedicine(selectDate);
    }

    @Override
    public void refreshData() {
        presenter.requestDayMedicine(selectDate);
    }

    /**
     * Does nothing while calendarContainer is still null, that is, before initDataLocal has bound
     * the views.
     */
    protected void calendarScroll(String date) {
        if (calendarContainer != null) {
            calendarView.setScroll(date);
        }
    }

    private void showAllUseDialog() {
        final MedicineAllUseDialog dialog = new MedicineAllUseDialog(this);
        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            // The dialog is cancelled first, then the presenter records the whole day's doses
            // through addUseMedicine.
            presenter.addUseMedicine();
        });
        dialog.show();
    }


    private void showUseDialog(int createTime, MedicineTodayBean bean) {
        MedicineUseDialog dialog = new MedicineUseDialog(this);
        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            // createTime 0 makes the confirm button mark the dose "1" at once; any other value
            // opens the time picker so the user can enter the actual time.
            if (createTime == 0) {
                bean.setStatus("1");
                presenter.saveMedicineStatus(bean);
            } else {
                showSelectTimeDialog(bean);
            }
        });
        // The centre button always marks status "1", whatever createTime is.
        dialog.setClickCenterListener(new ClickProxy(view -> {
            dialog.cancel();
            bean.setStatus("1");
            presenter.saveMedicineStatus(bean);
        }));
        dialog.show(createTime);
        dialog.setShowData(bean);
    }


    private void showSelectTimeDialog(MedicineTodayBean bean) {
        DateHourMineSelectDialog selectDialog = new DateHourMineSelectDialog(this);
        selectDialog.show();
        // selectDate must hold at least ten characters here, or substring throws.
        selectDialog.setCenterDate(selectDate.substring(0, 10));
        selectDialog.setClickListener((year, month, day, selectTime) -> {
            // The picker gives no seconds, so ":00" is appended before the comparison; a time
            // later than now is rejected with a hint.
            boolean isBig = DateUtil.compareIsBig(selectTime + ":00", CalendarUtil.getTime());
            if (isBig) {
                showTextHint("用药时间不能大于当前时间");
            } else {
                // Times that fail isTrueMedicineTime for selectDate are rejected, and the hint
                // states the allowed range.
                boolean isTrue = DateUtil.isTrueMedicineTime(selectTime + ":00", selectDate);
                if (isTrue) {
                    // 以计划用药时间前后半小时为界判断用药状态
                    long nextSelectTime = DateUtil.date2TimeStamp(selectDate + " " + bean.getUse_time());
                    // 1800000 ms is 30 minutes. With a planned time of 08:00, 07:30 or earlier
                    // gives "1", 07:31 through 08:30 gives "3", and 08:31 or later gives "2"; the
                    // exact lower edge falls in "1" and the exact upper edge in "3".
                    long moreTime = nextSelectTime + 1800000L;
                    long time = DateUtil.date2TimeStamp(selectTime + ":00");
                    if (time <= nextSelectTime - 1800000L) {
                        bean.setStatus("1");
                    } else {
                        if (time > moreTime) {
                            bean.setStatus("2");
                        } else {
                            bean.setStatus("3");
                        }
                    }
                    bean.setReal_use_time(selectTime + ":00");
                    presenter.saveMedicineStatus(bean);
                    // The picker closes only after a valid time is saved; after either hint it
                    // stays open for another try.
                    selectDialog.cancel();
                } else {
                    showTextHint("请选择正确的用药时间\n可选择时间为药单前后各一天");
                }
            }
        });
    }


    /**
     * While the calendar is visible, a tap on the back icon, the wave ball, the date row or the
     * top area closes the calendar instead of doing its usual action.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.return_img) {
            if (calendarContainer.getVisibility() == View.VISIBLE) {
                startHideCalendarAnim(calendarContainer);
                calendarContainer.setSelected(false);
            } else {
                onBackPressed();
            }
        } else if (view.getId() == R.id.wave_container) {
            if (calendarContainer.getVisibility() == View.VISIBLE) {
                startHideCalendarAnim(calendarContainer);
                calendarContainer.setSelected(false);
            } else {
                showAllUseDialog();
            }
        } else if (view.getId() == R.id.medicine_date_container) {
            if (calendarContainer.getVisibility() == View.VISIBLE) {
                startHideCalendarAnim(calendarContainer);
                calendarContainer.setSelected(false);
                dateView.setSelected(false);
            } else {
                startShowCalendarAnim(calendarContainer);
                calendarContainer.setSelected(true);
                dateView.setSelected(true);
                // Refreshes markers for the last month seen, but only after a month change has
                // stored cMaxDays.
                if (!TextUtils.isEmpty(cMaxDays)) {
                    presenter.requestCalendarMedicines(cYears, cMonth, cMaxDays);
                }
            }
        } else if (view.getId() == R.id.calendar_back_view) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
        } else if (view.getId() == R.id.top_container) {
            if (calendarContainer.getVisibility() == View.VISIBLE) {
                startHideCalendarAnim(calendarContainer);
                calendarContainer.setSelected(false);
            }
        }
    });

    @Override
    public String getSelectDate() {
        return selectDate;
    }

    @Override
    public void showCalendarData(List<TodatMedicineCalendarBean> warnDataList) {
        calendarView.setCalendarData(warnDataList);
    }

    @Override
    public void showWarnDialog(int createTime, MedicineTodayBean bean) {
        showUseDialog(createTime, bean);
    }

    @Override
    public void showAnimView(int percent) {
        // -1 hides the ball and removes its listener. 100 draws 110, shows the taken label and
        // removes the listener, so a finished day cannot start a bulk use. Any other value, for
        // example 40, draws 40, shows the one-tap prompt and restores the listener.
        if (percent == -1) {
            //隐藏进度球
            waveContainer.setVisibility(View.GONE);
            waveContainer.setOnClickListener(null);
        } else {
            waveContainer.setVisibility(View.VISIBLE);
            if (percent == 100) {
                waveProgress.setProgressNum(110, 1000);
                waveContainer.setOnClickListener(null);
                statusView.setText("已用药");
            } else {
                //进度0-100
                waveProgress.setProgressNum(percent, 1000);
                statusView.setText("一键\n用药");
                waveContainer.setOnClickListener(onClick);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
