/*
 * Records heart-rate readings for a patient: the user picks a date, a time and a value, the
 * reading is saved through DailyPresenter, and saved readings appear both as a scrollable line
 * chart and as a list. The chart, the input rows and the summary text sit in a header view
 * attached to the list adapter, so the whole screen scrolls as one RecyclerView. Requests go out
 * through presenter calls and results come back through the DailyView callbacks, which redraw
 * chart and list. Each save or edit keeps its date and time, and the insert callback keeps the
 * returned child list, for a later sendCritical from the doctor dialog.
 */
package com.valroza.quasarpatientproject.activity.daily.heart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.DailyPresenter;
import com.valroza.quasarpatientproject.activity.daily.DailyView;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.InspectionDiagnoseDoctorBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.widget.CustomXAxisRenderer;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.AddDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.db.DBManager;
import com.allaria.library.common.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DailyHeartActivity extends BaseMvpActivity<DailyView, DailyPresenter>
        implements DailyView, OnItemChildClickListener , OnItemClickListener, View.OnClickListener {

    /**
     * Refilled from the doctor dialog each time its agree button is pressed; only its selected
     * entries are sent on.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();
    /**
     * Read from the "item" intent extra; its title names the toolbar and its type is passed to
     * every getRecords and insertRecord call.
     */
    private DailyBean mDailyBean;
    LineChart mLineChart;
    RecyclerView rvInspectionData;
    LinearLayout mViewEmpty;
    LinearLayout mViewData;
    private DailyHeartAdapter mDataAdapter;
    TimePickerView mDatePickerView;
    TimePickerView mTimePickerView;
    TextView mTvMeasureDate;
    TextView mTvMeasureValue;
    TextView mTvChartNoData;
    TextView mTvMeasureTime;
    TextView mTvShowDate;
    TextView mTvShowValue;
    LinearLayout mLLMeasureDate;
    LinearLayout mLLMeasureTime;
    LinearLayout mLLMeasureValue;
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Row position of the long-pressed item waiting for delete confirmation; -1 until a long press
     * sets it.
     */
    private int mDeletePosition = -1;
    TextToolBarLayout toolbar;
    /**
     * Date passed to deleteRecordById; starts from the DAILY_DATE extra and is replaced by each
     * date confirmed in the date picker, but not by the fallback current date shown when the extra
     * is absent.
     */
    private String mDateStr;
    /**
     * Value chosen in the ruler dialog, kept as text; null until chosen and reset to null after
     * each successful save, so the add button refuses to save until a new value is picked.
     */
    private String mTemperatureStr;

    private String mPatientId;
    /**
     * Created on first use and reused, so repeated doctor-list callbacks update one dialog.
     */
    private SelectInspectionDoctorDialog doctorDialog;
    View sStatus;
    /**
     * Last list handed to showInsertDailySuccess; forwarded unchanged to sendCritical.
     */
    private List<RecordChildBean> recordChildBean;
    /**
     * Date and time of the most recently saved or edited reading, set just before insertRecord so
     * that sendCritical reports that reading.
     */
    private String mSavedDate;
    private String mSavedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_temp1);
        // initView must run first: it reads the intent extras into mDailyBean and mPatientId,
        // which the title and getRecords below depend on, and finds the header views the later
        // steps configure.
        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);
        // The delete sheet and both pickers are built once here and only shown later from click
        // handlers.
        initDeleteBottomDialog();
        initDatePicker();
        initTimePicker();
        toolbar.setTitleContent(mDailyBean.getTitleName());
        // Only the request is made here; the chart, list and summary are filled in by the
        // DailyView callbacks further down.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);

        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        // The measure time defaults to the current clock time, in the same HH:mm pattern the time
        // picker writes.
        mTvMeasureTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        // Without a DAILY_DATE extra the date label falls back to today's date while mDateStr
        // stays empty.
        if (!TextUtils.isEmpty(mDateStr)) {
            mTvMeasureDate.setText(mDateStr);
        } else {
            mTvMeasureDate.setText(DateUtil.getCurrentDate());
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                DailyHeartActivity.this.onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The toolbar menu icon opens an in-app web page with a fixed address and title.
                Intent intent = new Intent(DailyHeartActivity.this,WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "\u5371\u6025\u503c\u8bf4\u660e");
                startActivity(intent);
            }
        });
        // The save checks run in order: the chosen date and time must not be later than now, then
        // a value must have been chosen; either failure shows a toast and saves nothing.
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(v -> {
            if (!showTimeErr(DailyHeartActivity.this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(mTemperatureStr)) {
                ToastUtils.showTextToast(DailyHeartActivity.this, "\u8bf7\u9009\u62e9\u6d4b\u91cf\u503c");
                return;
            }
            // A fresh bean without an id, unlike the edit path, which copies one; the state
            // description and sign are both derived from the same value string by StateValue.
            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(mTvMeasureDate.getText().toString());
            dailyBean.setRecordDateTime(mTvMeasureTime.getText().toString());
            dailyBean.setDoseName("\u6b21/\u5206\u949f");
            dailyBean.setRecordValue(mTemperatureStr);
            dailyBean.setDescriptions(StateValue.getHeartState(mTemperatureStr));
            dailyBean.setSign(StateValue.getHeartSign(mTemperatureStr));
            // Kept for showDoctorListDialog, which sends this reading's date and time with a
            // critical-value report.
            mSavedDate = dailyBean.getRecordDate();
            mSavedTime = dailyBean.getRecordDateTime();
            mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
        }));
        // The value picker opens as soon as the screen starts, so the user is prompted for a
        // reading straight away.
        showTemperatureDialog();
    }



    private void initView() {
        // The header is inflated without a parent and later added to the adapter, so its views are
        // looked up on headerView, not through the activity.
        View headerView = LayoutInflater.from(this).inflate(R.layout.pt_activity_daily_heart, null);
        // onCreate reads this bean's title and type without checking for null, so the "item" extra
        // must be supplied.
        mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        mPatientId = getIntent().getStringExtra("patient_id");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        mLineChart = headerView.findViewById(R.id.pt_chart1);
        mViewEmpty = headerView.findViewById(R.id.pt_view_empty);
        mViewData = headerView.findViewById(R.id.pt_view_data);
        mTvMeasureDate = headerView.findViewById(R.id.pt_tv_measure_date);
        mTvMeasureTime = headerView.findViewById(R.id.pt_tv_measure_time);
        mTvMeasureValue = headerView.findViewById(R.id.pt_tv_measure_value);
        mTvChartNoData = headerView.findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = headerView.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = headerView.findViewById(R.id.pt_tv_show_date);
        mLLMeasureDate = headerView.findViewById(R.id.pt_btn_measure_date);
        mLLMeasureTime = headerView.findViewById(R.id.pt_btn_measure_time);
        mLLMeasureValue = headerView.findViewById(R.id.pt_btn_measure_value);

        // The three header rows share the activity's onClick, which tells them apart by view id.
        mLLMeasureDate.setOnClickListener(this);
        mLLMeasureTime.setOnClickListener(this);
        mLLMeasureValue.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvInspectionData.setLayoutManager(linearLayoutManager);
        mDataAdapter = new DailyHeartAdapter();
        // Adding the header puts the chart and input rows above the record rows in the same
        // scroll.
        mDataAdapter.addHeaderView(headerView);
        rvInspectionData.setAdapter(mDataAdapter);
    }

    @Override
    protected DailyPresenter createPresenter() {
        return new DailyPresenter();
    }


    @Override
    public void showData(Map<String, Integer> mapData) {

    }

    /**
     * Fills the list and the header summary from records already in display order; the first
     * record's date, time and value go into the summary, and get(0) is read unconditionally, so
     * the list must not be empty.
     */
    public void initDataRecycler(List<DailyBean> data) {
        DailyBean dailyBean = data.get(0);
        if (dailyBean != null) {
            mTvShowDate.setText(dailyBean.getRecord_date() + "\t\t" + dailyBean.getRecord_datetime());
            mTvShowValue.setText(dailyBean.getRecord_value());
        }
        // The adapter listeners are set again on every refresh, each call replacing the one
        // before.
        mDataAdapter.setList(data);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // A long press only remembers the row and opens the confirmation sheet; the delete itself
        // happens in the sheet's button handler.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
    }

    /**
     * Rebuilds the chart with one entry per record at x = index and y = numeric value, each entry
     * carrying its DailyBean for taps. The given list is reversed in place, so the caller's list
     * is reordered too; axes are still configured when it is empty, only the visibility differs.
     */
    private void initChart(List<DailyBean> data) {
        if (data.isEmpty()) {
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        } else {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
        }
        List<DailyBean> chartDataList = data;
        Collections.reverse(chartDataList);
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < chartDataList.size(); i++) {
            // record_value is parsed with Float.valueOf, so every record needs a numeric value
            // string or a NumberFormatException is thrown.
            Entry data1 = new Entry(i, Float.valueOf(chartDataList.get(i).getRecord_value()));
            data1.setData(chartDataList.get(i));
            values.add(data1);
        }

        // Drops the previous data set so a refresh does not keep the old line alongside the new
        // one.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }
        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setDrawIcons(false);
        set1.setColor(Color.BLACK);
        ArrayList<Integer> cirdleColor = new ArrayList<>();
        // Point colours are chosen per reading by StateValue, in the same order as the entries.
        for (int i = 0; i < chartDataList.size(); i++) {
            cirdleColor.add(StateValue.getHeartLineColor(chartDataList.get(i).getRecord_value()));
        }
        set1.setCircleColors(cirdleColor);
        set1.setCircleRadius(5f);
        set1.setValueTextSize(15);
        set1.setValueTextColor(Color.BLACK);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        // This line colour replaces the black set a few lines earlier.
        set1.setColor(Color.parseColor("#1D6EF6"));
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setHighlightLineWidth(1f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(false);
        set1.setFillDrawable(getResources().getDrawable(R.drawable.pt_bg_chart));

        // Point labels are the value converted to a string and passed to DateUtils.formatFloatStr
        // with 0 as the second argument; the left axis labels below use the same formatter.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String ss = "" + value;
                return DateUtils.formatFloatStr(ss, 0);
            }
        });
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Starting at -0.5 leaves half a step of room left of the first point at x = 0.
        xAxis.setAxisMinimum(-0.5f);
        // With 7 or more points the right edge is pinned to the last index, e.g. 10 points give a
        // maximum of 9; with fewer it is left to the chart, which adds the spaceMax of 0.5 set
        // further down.
        if (chartDataList.size() >= 7) {
            xAxis.setAxisMaximum(set1.getXMax());
        }
        xAxis.setLabelCount(7, false);
        // each x label shows "MM-dd" above the measure time
        List<String> xAxisLabelList = new ArrayList<>();
        // substring(5, 10) needs record_date to have at least 10 characters; for a yyyy-MM-dd
        // string it keeps characters 5 to 9.
        for (int i = 0; i < chartDataList.size(); i++) {
            xAxisLabelList.add(chartDataList.get(i).getRecord_date().substring(5, 10) + "\n" + chartDataList.get(i).getRecord_datetime());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to an index: 2.0 gives label 2 and -0.5 truncates to
                // 0, while values past the last label return a blank, and negative ones such as -1
                // throw in get and are caught into a blank as well.
                int position = (int) value;
                if (position >= xAxisLabelList.size()) {
                    return " ";
                }
                try {
                    return xAxisLabelList.get(position);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        Transformer transformer = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), transformer));
        // Overridden by the 24 set further down, which is the value in effect.
        mLineChart.setExtraBottomOffset(10);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        List<Float> yAxisList = new ArrayList<>();
        for (DailyBean dailyBean : chartDataList) {
            yAxisList.add(Float.valueOf(dailyBean.getRecord_value()));
        }
        // The y range runs from 80% of the lowest to 120% of the highest reading: readings 60 and
        // 100 give 48 to 120. With no readings it falls back to 0 to 200.
        if (yAxisList.size() > 0) {
            leftAxis.setAxisMinimum(Collections.min(yAxisList) * 0.8f);
            leftAxis.setAxisMaximum(Collections.max(yAxisList) * 1.2f);
        } else {
            leftAxis.setAxisMinimum(0);
            leftAxis.setAxisMaximum(200);
        }

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String ss = "" + value;
                return DateUtils.formatFloatStr(ss, 0);
            }
        });
        leftAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_color));

        // Two dashed reference lines, at 100 and at 50, each with a dash length of 15, a gap of 10
        // and no phase.
        LimitLine ll1 = new LimitLine(100, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0);
        ll1.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(this, R.color.text_color));
        ll1.enableDashedLine(15, 10, 0);
        LimitLine ll2 = new LimitLine(50, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0);
        ll2.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(this, R.color.text_color));
        ll2.enableDashedLine(15, 10, 0);
        // Clearing first keeps repeated refreshes from stacking copies of the two lines.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setSpaceTop(20f);

        // The data set has an empty label, the legend form is NONE and the description is turned
        // off, so none of them show text on the chart.
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("\u6682\u65e0\u6570\u636e");
        // Dragging is on but every zoom gesture is off, so long histories can only be panned,
        // never rescaled.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setPinchZoom(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setExtraBottomOffset(24);

        mLineChart.getXAxis().setSpaceMax(0.5f);
        // Tapping a point copies the DailyBean stored on its entry into the header summary, the
        // same fields initDataRecycler shows for the first list row.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyBean dailyBean = (DailyBean) e.getData();
                if (dailyBean != null) {
                    mTvShowDate.setText(dailyBean.getRecord_date() + "\t\t" + dailyBean.getRecord_datetime());
                    mTvShowValue.setText(dailyBean.getRecord_value());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // With more than 7 points the window is fixed at 6 x units (7 points) and moved to the
        // highest index: 10 points at x 0 to 9 first show x 3 to 9.
        if (chartDataList.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(false);
            mLineChart.moveViewToX(chartDataList.size());
        }
        // create a data object with the data sets
        LineData lineData = new LineData(set1);
        // set data
        mLineChart.setData(lineData);
        // animate calls invalidate()...
        mLineChart.animateX(1000);
        mLineChart.invalidate();


    }

    @Override
    public void showDailyError(String msg) {
        // Presenter errors only produce a toast; chart, list and inputs stay as they were.
        ToastUtils.showTextToast(this, msg);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> data) {
        // The data area is made visible before the chart is drawn; the list arrives separately
        // through showDailyRvSuccess.
        mViewData.setVisibility(View.VISIBLE);
        initChart(data);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> data) {
        // Copying first means reversing for the list leaves the presenter's list untouched;
        // tv_dose is made visible here and hidden again by showDailyItemEmpty.
        List tempList = new ArrayList<DailyBean>();
        tempList.addAll(data);
        Collections.reverse(tempList);
        initDataRecycler(tempList);
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyItemEmpty() {
        // Resets every record view: empty list, hidden data area and chart, visible no-data label,
        // blank summary.
        mDataAdapter.setList(null);
        mViewData.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mTvChartNoData.setVisibility(View.VISIBLE);
        mLineChart.setNoDataText("\u6682\u65e0\u6570\u636e");
        mLineChart.setNoDataTextColor(R.color.pt_color_order_complete);
        mTvShowDate.setText("");
        mTvShowValue.setText("");
        setViewGone(R.id.tv_dose);
    }

    @Override
    public void showInsertDailySuccess(boolean isDelete, boolean needVipStatus, String doseType, List<RecordChildBean> recordChildBeans) {
        // Handles both saves and deletes, told apart by isDelete. The chosen value is cleared so
        // the next save needs a fresh pick, and the records are reloaded so chart and list show
        // the change; a save with needVipStatus asks the presenter for VIP status instead of
        // showing the save toast.
        this.recordChildBean = recordChildBeans;
        mTvMeasureValue.setText("");
        mTemperatureStr = null;
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        if (isDelete) {
            ToastUtils.showTextBottomToast(this, "\u5220\u9664\u6210\u529f");
        } else {
            if (needVipStatus) {
                mPresenter.getVipStatus(doseType);
            } else {
                ToastUtils.showTextBottomToast(this, "\u4fdd\u5b58\u6210\u529f");
            }
        }
    }
    @Override
    public void showCrisisDialog(String msg, Boolean b) {
        // Asks whether to send an abnormal reading to doctors; agreeing passes msg to mineDoctors
        // and closes the dialog. The three static SpannableUtil.append calls are read back by
        // build at the end, so they must stay before it.
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("\u53d6\u6d88");
        SpannableUtil.append("\u60a8\u7684\u5fc3\u7387\u6570\u503c\u72b6\u6001\u4e3a", ContextCompat.getColor(this, R.color.black222222));
        SpannableUtil.append(msg, ContextCompat.getColor(this, R.color.color_unusual), true);
        SpannableUtil.append("\uff0c\u662f\u5426\u53d1\u9001\u7ed9\u533b\u751f\uff1f", ContextCompat.getColor(this, R.color.black222222));
        dialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mineDoctors(msg);
                dialog.dismiss();
            }
        });
        dialog.setDialogContent(SpannableUtil.build());
    }
    /**
     * Builds a year-month-day picker whose range ends at the moment it is built, so later dates
     * cannot be chosen; confirming updates both mDateStr and the date label.
     */
    private void initDatePicker() {
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})// year, month and day only
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("\u786e\u5b9a")
                .setCancelText("\u53d6\u6d88")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setRangDate(null, Calendar.getInstance())
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        // In dialog mode the picker's container is stretched to full width and its window is
        // docked at the bottom with a slide animation and a 0.3 dim.
        Dialog mDialog = mDatePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mDatePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Returns true when the chosen moment is acceptable and false, after a toast, when
     * DateUtil.compareTimeIsBig reports it as larger than CalendarUtil.getTime(). The time gets
     * ":00" appended, so a date plus "08:30" becomes the date, a space and "08:30:00".
     */
    private boolean showTimeErr(Context context, String dateStr, String timeStr) {
        boolean flag = DateUtil.compareTimeIsBig(dateStr + " " + timeStr + ":00", CalendarUtil.getTime());
        if (flag) {
            ToastUtils.showTextToast(context, "\u9009\u62e9\u7684\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u5f53\u524d\u65f6\u95f4");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Hour-minute picker; a picked time is checked against the date currently in the label and
     * only written if showTimeErr accepts it, otherwise the previous time stays.
     */
    private void initTimePicker() {
        mTimePickerView = new TimePickerBuilder(this, (date, v) -> {
            if (showTimeErr(DailyHeartActivity.this, mTvMeasureDate.getText().toString(), getTime(date))) {
                mTvMeasureTime.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{false, false, false, true, true, false})// hours and minutes only
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("\u786e\u5b9a")
                .setCancelText("\u53d6\u6d88")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setRangDate(null, Calendar.getInstance())
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Each call builds a new ruler dialog, passing 7 to its constructor; confirming closes it,
     * stores the chosen string and shows it in the value label with a fixed suffix.
     */
    private void showTemperatureDialog() {
        SelectRulerDialog ruleDialog = new SelectRulerDialog(this, 7);
        ruleDialog.show();
        ruleDialog.setClickSureListener(temperature -> {
            ruleDialog.cancel();
            mTemperatureStr = temperature;
            mTvMeasureValue.setText(mTemperatureStr + "\u6b21/\u5206\u949f");
        });
    }

    /**
     * SimpleDateFormat built from a pattern alone uses the device's default locale and time zone.
     */
    private String getDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Same as getDate with an HH:mm pattern, matching the format onCreate uses for the initial
     * time.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * The sheet is built once on a layout whose button ids are reused with new text; its confirm
     * button deletes the item at mDeletePosition, so it is only meant to open after a long press
     * has set that position.
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View sheetDialogView = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(sheetDialogView);
        TextView tvTitle = sheetDialogView.findViewById(R.id.pt_tv_title);
        TextView tvLogout = sheetDialogView.findViewById(R.id.pt_btn_logout);
        tvTitle.setText("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u6b64\u68c0\u6d4b\u9879\u5417\uff1f");
        tvLogout.setText("\u5220\u9664");
        sheetDialogView.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteSheetDialog.dismiss();
                // Deletes with the literal type "heartrate", not mDailyBean.getType() as used for
                // loading and saving, together with the record id and mDateStr.
                mPresenter.deleteRecordById("heartrate", mDataAdapter.getItem(mDeletePosition).getId(), mPatientId, mDateStr);
            }
        });
        sheetDialogView.findViewById(R.id.pt_btn_dismiss).setOnClickListener(v -> {
            mDeleteSheetDialog.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three header rows are handled; any other view reaching this listener does
        // nothing.
        int id = v.getId();
        if (id == R.id.pt_btn_measure_date) {
            mDatePickerView.show();
        } else if (id == R.id.pt_btn_measure_time) {
            mTimePickerView.show();
        } else if (id == R.id.pt_btn_measure_value) {
            showTemperatureDialog();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any child click inside a row opens the edit dialog for that row's record.
        showUpdateTemperatureDialog(mDataAdapter.getItem(position));
    }

    /**
     * Edits an existing reading: the dialog opens at the stored value, which must parse as a
     * float, and on confirm a new bean copies the record's id, date and time and takes the new
     * value with its derived state and sign. It goes through insertRecord like a new reading, and
     * mSavedDate and mSavedTime take the edited record's date and time.
     */
    private void showUpdateTemperatureDialog(DailyBean dailyBean) {
        SelectRulerDialog ruleDialog = new SelectRulerDialog(this, 7);
        ruleDialog.show();
        ruleDialog.setShowDefaultValue(Float.parseFloat(dailyBean.getRecord_value()));
        ruleDialog.setClickSureListener(temperature -> {
            ruleDialog.cancel();
            DailyBean newDailyBean = new DailyBean();
            newDailyBean.setRecordDate(dailyBean.getRecord_date());
            newDailyBean.setRecordDateTime(dailyBean.getRecord_datetime());
            newDailyBean.setDoseName("\u6b21/\u5206\u949f");
            newDailyBean.setRecordValue(temperature);
            newDailyBean.setId(dailyBean.getId());
            newDailyBean.setDescriptions(StateValue.getHeartState(temperature));
            newDailyBean.setSign(StateValue.getHeartSign(temperature));
            mSavedDate = newDailyBean.getRecordDate();
            mSavedTime = newDailyBean.getRecordDateTime();
            mPresenter.insertRecord(mDailyBean.getType(), newDailyBean, mPatientId);
        });
    }
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }
    @Override
    public void showNotDoctorDialog() {
        AddDoctorDialog dialog = new AddDoctorDialog(this);
        dialog.show();
        dialog.setDialogContent("\u6682\u65e0\u53ef\u63d0\u4ea4\u7684\u533b\u751f\uff0c\u8bf7\u6dfb\u52a0\u533b\u751f\n\u6216\u9009\u62e9\u5065\u5eb7\u987e\u95ee/\u5355\u6b21\u54a8\u8be2\u540e\u63d0\u4ea4");
        dialog.setShowAdd(true);
        dialog.setClickOnceListener(new ClickProxy(v -> {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
            startActivity(intent);
        }));
        dialog.setClickAddDoctorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
                startActivity(intent);
            }
        });
        dialog.setClickHealthListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
                startActivity(intent);
            }
        });
        dialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> doctorList, String recordValue) {
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(this);
        }
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            Log.e("doctorDialog.isShowi", doctorDialog.toString()+"--------1");
            doctorDialog.setClickAgreeListener(view -> {
                // On agree the selected doctors are collected; with none selected a toast is shown
                // and the dialog stays open.
                List<DoctorInfoBean> list = new ArrayList<>();
                allInfoBeans = doctorDialog.getInfoBeans();
                for (DoctorInfoBean bean : allInfoBeans) {
                    if (bean.isSelected()) {
                        list.add(bean);
                    }
                }
                if (list.size() == 0) {
                    ToastUtils.showTextToast(this, "\u8bf7\u9009\u62e9\u533b\u751f");
                    return;
                }
                List<InspectionDiagnoseDoctorBean> doctorBeans = new ArrayList<>();
                for (DoctorInfoBean doctorInfoBean : list) {
                    // Each selected doctor becomes one request: doctor id from the friend id, the
                    // doctor's real name, diagnose status "0", status "1", and a patient id read
                    // from DBManager's stored user info.
                    InspectionDiagnoseDoctorBean inspectionDiagnoseDoctorBean = new InspectionDiagnoseDoctorBean();
                    inspectionDiagnoseDoctorBean.setDoctor_id(doctorInfoBean.getFriend_id());
                    inspectionDiagnoseDoctorBean.setDoctor_name(doctorInfoBean.getReal_name());
                    inspectionDiagnoseDoctorBean.setDiagnose_status("0");
                    inspectionDiagnoseDoctorBean.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
                    inspectionDiagnoseDoctorBean.setStatus("1");
                    doctorBeans.add(inspectionDiagnoseDoctorBean);
                }
                // The date and time are those of the record that was just saved or edited.
                mPresenter.sendCritical(doctorBeans, recordValue, mSavedDate, mSavedTime, recordChildBean);
                doctorDialog.cancel();
            });
        }
        doctorDialog.setInfoBeans(doctorList);
    }
}
