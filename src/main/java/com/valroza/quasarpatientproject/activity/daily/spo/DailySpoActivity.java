/*
 * Shows and edits a patient's blood-oxygen saturation records: a header with a line chart, a
 * latest-reading summary and date, time and value pickers, above a list of past readings. onCreate
 * reads the record type and patient id from the Intent, builds the views and asks DailyPresenter
 * for the records. The presenter answers through the DailyView callbacks, which fill the chart
 * (showDailyItemSuccess) and the list (showDailyRvSuccess), or show the empty state. Adding,
 * editing and deleting all go back through the presenter, and each insert callback reloads the
 * records. A value flagged as critical goes through showCrisisDialog and the doctor picker to
 * sendCritical, which uses the date and time saved in mSavedDate and mSavedTime when the record
 * was submitted.
 */
package com.valroza.quasarpatientproject.activity.daily.spo;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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

/**
 * Acts as the presenter's view, as the click listener for the three header buttons, and as the row
 * listener for the list.
 */
public class DailySpoActivity extends BaseMvpActivity<DailyView, DailyPresenter> implements DailyView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {
    //数据接口Rv
    private RecyclerView rvInspectionData;
    /**
     * A date-only picker and an hour/minute-only picker, built once in onCreate and shown again
     * each time the matching header button is tapped.
     */
    TimePickerView mDatePickerView;
    TimePickerView mTimePickerView;
    private View sStatus;
    private TextToolBarLayout toolbar;
    /**
     * Item passed in the Intent under "item". Its type goes with every getRecords and insertRecord
     * call, and its title names the toolbar.
     */
    private DailyBean mDailyBean;
    private String mPatientId;
    private DailySpoRecordAdapter mDataAdapter;
    private LineChart mLineChart;
    private TextView mTvMeasureDate;
    private TextView mTvMeasureTime;
    private TextView mTvMeasureValue;
    private TextView mTvShowDate;
    private TextView mTvShowValue;
    private LinearLayout mViewEmpty;
    private LinearLayout mViewData;
    private TextView mTvChartNoData;
    private LinearLayout mBtnDate;
    private LinearLayout mBtnTime;
    private LinearLayout mBtnValue;
    /**
     * Starts as the "DAILY_DATE" extra and is replaced by each date-picker choice; it is also
     * passed along with deletions.
     */
    private String mDateStr;
    /**
     * The value last picked in the ruler dialog, as text. It is set to null after each insert
     * callback, so the add button refuses until a new value is picked.
     */
    private String mTemperatureStr;
    /**
     * Child records returned by the last insert callback, forwarded with a critical-value report.
     */
    private List<RecordChildBean> recordChildBean;
    /**
     * Date and time of the record last submitted by add or edit, kept because the header labels
     * can change before the doctor dialog sends the critical report.
     */
    private String mSavedDate;
    private String mSavedTime;

    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Adapter position chosen by the latest long press; -1 until one happens, and the delete
     * button reads it.
     */
    private int mDeletePosition = -1;
    private SelectInspectionDoctorDialog doctorDialog;
    /**
     * Not reassigned in this class, so the y-axis labels keep the normal text colour.
     */
    private boolean yLineShow = true;
    /**
     * Doctor list read back from the doctor dialog when its agree button is pressed.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_spo);
        // initView runs first because it finds the views and also reads mDailyBean and mPatientId
        // from the Intent, which the toolbar title and getRecords below need.
        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);
        initDatePicker();
        initTimePicker();
        initDeleteBottomDialog();
        toolbar.setTitleContent(mDailyBean.getTitleName());
        // Loads the records; results come back later through showDailyItemSuccess,
        // showDailyRvSuccess or showDailyItemEmpty.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // The date label defaults to today and the time label to now. A non-empty "DAILY_DATE"
        // extra then overrides only the date, so the time stays current.
        mTvMeasureDate.setText(DateUtil.getCurrentDate());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        mTvMeasureTime.setText(simpleDateFormat.format(new Date()));
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        if (!TextUtils.isEmpty(mDateStr)) {
            mTvMeasureDate.setText(mDateStr);
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The toolbar menu icon opens an in-app web page titled "critical value
                // explanation".
                Intent intent = new Intent(DailySpoActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });
        // Add button: checks that the shown date and time are not later than now and that a value
        // was picked, then submits a new record. Unlike the edit path, no id is set.
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(view -> {
            if (!showTimeErr(this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(mTemperatureStr)) {
                ToastUtils.showTextToast(this, "请选择测量值");
                return;
            }
            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(mTvMeasureDate.getText().toString());
            dailyBean.setRecordDateTime(mTvMeasureTime.getText().toString());
            // The unit is stored as "%". StateValue derives both the state description and the
            // sign from the picked value text.
            dailyBean.setDoseName("%");
            dailyBean.setRecordValue(mTemperatureStr);
            dailyBean.setDescriptions(StateValue.getSpoState(mTemperatureStr));
            dailyBean.setSign(StateValue.getSpoSign(mTemperatureStr));
            // Saved here because the labels can be changed before a critical report is sent.
            mSavedDate = mTvMeasureDate.getText().toString();
            mSavedTime = mTvMeasureTime.getText().toString();
            mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
        }));
        // The value picker opens as soon as the screen is entered, so a value can be chosen
        // without tapping the value button.
        showTemperatureDialog();
    }

    /**
     * The header is inflated without a parent and added to the adapter as a header view, so the
     * chart, pickers and summary scroll with the list. That is why most views are looked up on
     * header rather than on the activity.
     */
    private void initView() {
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        View header = LayoutInflater.from(this).inflate(R.layout.header_daily_record_spo, null);
        // If the "item" extra is missing, mDailyBean is null and the getTitleName call in onCreate
        // throws NullPointerException.
        mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        mPatientId = getIntent().getStringExtra("patient_id");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        mLineChart = header.findViewById(R.id.pt_chart1);
        mViewEmpty = header.findViewById(R.id.pt_view_empty);
        mViewData = header.findViewById(R.id.pt_view_data);
        mTvMeasureDate = header.findViewById(R.id.pt_tv_measure_date);
        mTvMeasureTime = header.findViewById(R.id.pt_tv_measure_time);
        mTvMeasureValue = header.findViewById(R.id.pt_tv_measure_value);
        mTvChartNoData = header.findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = header.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = header.findViewById(R.id.pt_tv_show_date);
        mBtnDate = header.findViewById(R.id.pt_btn_measure_date);
        mBtnTime = header.findViewById(R.id.pt_btn_measure_time);
        mBtnValue = header.findViewById(R.id.pt_btn_measure_value);
        mBtnDate.setOnClickListener(this);
        mBtnTime.setOnClickListener(this);
        mBtnValue.setOnClickListener(this);
        rvInspectionData.setLayoutManager(new LinearLayoutManager(this));
        mDataAdapter = new DailySpoRecordAdapter();
        mDataAdapter.addHeaderView(header);
        rvInspectionData.setAdapter(mDataAdapter);
    }

    @Override
    protected DailyPresenter createPresenter() {
        // Returns a new DailyPresenter on each call.
        return new DailyPresenter();
    }


    /**
     * Expects a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one. The
     * first row fills the summary date and value, which change later when a chart point is
     * selected. The listeners are set again on every refresh. A long press only records the
     * position and opens the delete sheet.
     */
    public void initDataRecycler(List<DailyBean> data) {
        DailyBean dailyBean = data.get(0);
        if (dailyBean != null) {
            mTvShowDate.setText(dailyBean.getRecord_date() + "\t\t" + dailyBean.getRecord_datetime());
            mTvShowValue.setText(dailyBean.getRecord_value());
        }
        mDataAdapter.setList(null);
        mDataAdapter.setList(data);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {//长按弹出删除
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
    }

    /**
     * Rebuilds the chart from scratch. It reverses the passed list in place, so the x values
     * 0..n-1 follow the reversed order. Each entry carries its DailyBean, so selecting a point can
     * show that record. Values are parsed with Float.valueOf, which throws NumberFormatException
     * on non-numeric text.
     */
    private void initChart(List<DailyBean> dataList) {
        ArrayList<Integer> colors = new ArrayList<>();
        // With no records the chart is hidden behind the "no data" text, but the method still
        // configures the axes and sets an empty data set.
        if (dataList.isEmpty()) {
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        } else {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
        }
        Collections.reverse(dataList);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Entry entry = new Entry(i, Float.valueOf(dataList.get(i).getRecord_value()));
            entry.setData(dataList.get(i));
            entries.add(entry);
        }

        LineDataSet set = new LineDataSet(entries, "");
        set.setDrawIcons(false);
        set.setColor(Color.BLACK);
        // One circle colour per point, in the same reversed order as the entries, chosen by
        // StateValue from the value.
        for (int i = 0; i < dataList.size(); i++) {
            colors.add(StateValue.getSpoLineColor(dataList.get(i).getRecord_value()));
        }
        set.setCircleColors(colors);
        set.setCircleRadius(5f);
        set.setValueTextSize(15);
        set.setValueTextColor(Color.BLACK);
        set.setDrawFilled(false);
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);
        // This later setColor call replaces the black set above, so the line is drawn in this
        // blue.
        set.setColor(Color.parseColor("#1D6EF6"));
        set.setDrawCircleHole(false);
        set.setLineWidth(2f);
        // Each point's label is the float value, passed as text to DateUtils.formatFloatStr with 1
        // as the second argument.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr("" + value, 1);
            }
        });
        set.setHighLightColor(Color.parseColor("#C9C9C9"));
        set.setHighlightLineWidth(1f);
        set.setDrawHorizontalHighlightIndicator(false);

        // Filling stays off, so the fill drawable set next is not drawn unless filling is turned
        // on.
        set.setDrawFilled(false);
        set.setFillDrawable(getResources().getDrawable(R.drawable.pt_bg_chart));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        YAxis rightAxis = mLineChart.getAxisRight();//获取右侧y轴
        rightAxis.setEnabled(false);//设置不显示
        YAxis leftAxis = mLineChart.getAxisLeft();//获取左侧y轴
        leftAxis.setEnabled(true);

        XAxis xAxis = mLineChart.getXAxis();//获取x轴
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Gives one label per integer x. The minimum of -0.5 leaves half a step before the first
        // point, and setSpaceMax below leaves the same after the last point.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(-0.5f);
        // From 7 points up, the axis ends at the last index (size - 1). With fewer points the
        // chart picks the maximum itself.
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(set.getXMax());
        }
        // Labels are built in the same reversed order as the entries. Characters 5 to 9 of a
        // "yyyy-MM-dd" record date give "MM-dd", followed by a line break and the record time.
        List data = new ArrayList();
        for (int i = 0; i < dataList.size(); i++) {
            data.add(dataList.get(i).getRecord_date().substring(5, 10) + "\n" + dataList.get(i).getRecord_datetime());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so -0.5 maps to the first label and 2.9 to the
                // third. Positions past the end give a blank, and a negative index such as -1
                // throws inside get and also falls back to a blank.
                int position = (int) value;
                if (position >= data.size()) {
                    return " ";
                } else {
                    try {
                        return (String) data.get(position);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });
        // Installs the custom x-axis renderer, built with the left-axis transformer, and adds 10
        // dp of extra bottom offset.
        Transformer transformer = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), transformer));
        mLineChart.setExtraBottomOffset(10f);

        // Removes the earlier data set before the rebuild; setData below then replaces the chart
        // data as a whole.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }

        YAxis yAxis = mLineChart.getAxisLeft();

        YAxis rightYAxis = mLineChart.getAxisRight();
        yAxis.setEnabled(true);
        rightYAxis.setEnabled(false);
        yAxis.setDrawGridLines(false);
        yAxis.setGranularity(1f);//当zoom再缩小时,Y轴上不会再出现相同的标签

        yAxis.setDrawLimitLinesBehindData(true);//将限制线放置在图表下边
        List<Float> value = new ArrayList<>();
        for (DailyBean dailyBean : dataList) {
            value.add(Float.valueOf(dailyBean.getRecord_value()));
        }
        // The y range comes from the values: the top is 1.2 times the largest value, capped at
        // 100, and the bottom is 0.8 times the smallest. For 90 and 98, 98 × 1.2 = 117.6 is capped
        // to 100 and the bottom is 72. For 70 and 80 the range is 56 to 96. With no values it is
        // 80 to 100.
        if (value.size() > 0) {
            if (Collections.max(value) * 1.2f > 100f) {
                yAxis.setAxisMaximum(100f);
            } else {
                yAxis.setAxisMaximum(Collections.max(value) * 1.2f);
            }
            yAxis.setAxisMinimum(Collections.min(value) * 0.8f);
        } else {
            yAxis.setAxisMaximum(100f);
            yAxis.setAxisMinimum(80f);
        }
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Integer division drops the decimal. For 95.6, round(956) = 956, then 956 / 10 =
                // 95, so the labels are whole numbers.
                int intValue = Math.round(value * 10) / 10;
                return intValue + "  ";
            }
        });
        yAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        if (yLineShow) {
            yAxis.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        } else {
            // 0 is a fully transparent ARGB colour, which hides the labels but keeps their space.
            yAxis.setTextColor(0);
        }
        // create a custom LimitLine
        LimitLine lowerLine = new LimitLine(37.3f, "");
        lowerLine.setLineWidth(0.5f);
        lowerLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        lowerLine.setTextSize(0f);
        lowerLine.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        lowerLine.setLineColor(ContextCompat.getColor(this, R.color.text_color));
        lowerLine.enableDashedLine(15f, 10f, 0f);
        LimitLine upLimit = new LimitLine(35.7f, "");
        upLimit.setLineWidth(0.5f);
        upLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        upLimit.setTextSize(0f);
        upLimit.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        upLimit.setLineColor(ContextCompat.getColor(this, R.color.text_color));
        upLimit.enableDashedLine(15f, 10f, 0f);
        // Clearing first stops repeated rebuilds from stacking copies of the two dashed lines,
        // which are drawn behind the data at fixed values.
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(lowerLine);
        yAxis.addLimitLine(upLimit);
        yAxis.setSpaceTop(20f);

        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);

        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");

        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setPinchZoom(false);
        mLineChart.setDoubleTapToZoomEnabled(false);

        // Only horizontal drag and x scaling are allowed; y scaling, pinch zoom and double-tap
        // zoom are off.
        mLineChart.setScaleEnabled(true);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setExtraBottomOffset(10f);
        mLineChart.getXAxis().setSpaceMax(0.5f);
        // With more than 7 points the visible window is fixed at 6 x units, and moveViewToX is
        // asked to move to x = size, the end of the range.
        if (dataList.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
            mLineChart.moveViewToX(dataList.size());
        }
        // The data is set last, after the axes and view window are configured, then animated along
        // x over 500 ms.
        LineData data1 = new LineData(dataSets);
        mLineChart.setData(data1);
        mLineChart.animateX(500);
        mLineChart.invalidate();
        // Selecting a point shows its record in the summary line, taken from the DailyBean
        // attached to the entry.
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
    }

    @Override
    public void onClick(View v) {
        // Sends each of the three header buttons to the date picker, the time picker or the value
        // dialog.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on a row's child view opens the edit ruler dialog preset to that row's value.
        showUpdateTemperatureDialog(mDataAdapter.getItem(position));
    }

    @Override
    public void showDailyError(String s) {
        ToastUtils.showTextToast(this, s);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> dailyBeans) {
        // Shows the data area and rebuilds the chart; initChart reverses the list passed in, in
        // place.
        mViewData.setVisibility(View.VISIBLE);
        initChart(dailyBeans);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> dailyBeans) {
        // Copies the list before reversing it, so the caller's list keeps its order; the rows
        // appear in reverse of the order received.
        List<DailyBean> list = new ArrayList<>();
        list.addAll(dailyBeans);
        Collections.reverse(list);
        initDataRecycler(list);
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyItemEmpty() {
        // Empty state: clears the list, hides the chart and data area, blanks the summary and
        // calls setViewGone on tv_dose.
        mDataAdapter.setList(null);
        mViewData.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mTvChartNoData.setVisibility(View.VISIBLE);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(R.color.pt_color_order_complete);
        mTvShowDate.setText("");
        mTvShowValue.setText("");
        setViewGone(R.id.tv_dose);
    }

    @Override
    public void showInsertDailySuccess(boolean success, boolean isCrisis, String value, List<RecordChildBean> recordChildBean) {
        this.recordChildBean = recordChildBean;
        // Clears the chosen value so the next add needs a new selection. The date and time labels
        // are left alone.
        mTvMeasureValue.setText("");
        mTemperatureStr = null;
        // Reloads the records after every insert callback, so the list and chart show the change
        // whatever the outcome.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // When success is true the toast says the deletion succeeded. Otherwise a critical value
        // goes to getVipStatus with the value, and a normal value gets a "saved" toast.
        if (success) {
            ToastUtils.showTextBottomToast(this, "删除成功");
        } else {
            if (isCrisis) {
                mPresenter.getVipStatus(value);
            } else {
                ToastUtils.showTextBottomToast(this, "保存成功");
            }
        }
    }

    @Override
    public void showCrisisDialog(String value, Boolean color) {
        // Confirm dialog asking whether to send the abnormal blood-oxygen status to a doctor, with
        // the status shown in the abnormal colour. The text is built through SpannableUtil's
        // static append calls and only assembled at build, so the three appends must stay in this
        // order. Agreeing asks the presenter for the patient's doctors with the same value.
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("取消");
        SpannableUtil.append("您的血氧饱和度数值状态为", ContextCompat.getColor(this, R.color.black222222));
        SpannableUtil.append(value, ContextCompat.getColor(this, R.color.color_unusual), true);
        SpannableUtil.append("，是否发送给医生？", ContextCompat.getColor(this, R.color.black222222));
        dialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mineDoctors(value); // value=危急值
                dialog.dismiss();
            }
        });
        dialog.setDialogContent(SpannableUtil.build());
    }

    private void initDatePicker() {
        // On confirm, the date goes into both mDateStr and the date label, formatted by getDate.
        // Days, months and years can be picked up to the moment the picker was built.
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setRangDate(null,Calendar.getInstance())
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
                .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setContentTextSize(18)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isAlphaGradient(true)//滚轮滚动效果
                .build();
        // Stretches the picker to full width at the bottom of its dialog window, with a slide
        // animation and a dim of 0.3.
        Dialog mDialog = mDatePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mDatePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置昏暗度
            }
        }
    }

    /**
     * Returns false and shows a toast when the date and time are later than now, and true
     * otherwise. The "HH:mm" time gets ":00" appended before the comparison, so 08:30 is compared
     * as 08:30:00.
     */
    private boolean showTimeErr(Context context, String strDate, String strTime) {
        //时间比较
        boolean result = DateUtil.compareTimeIsBig(strDate+" "+strTime + ":00", CalendarUtil.getTime());
        if (result) {
            ToastUtils.showTextToast(context, "选择的时间不能大于当前时间");
            return false;
        }
        return true;
    }

    private void initTimePicker() {
        // Hours and minutes only; the range ends at the moment the picker was built.
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The new time is checked against the shown date; a rejected time leaves the label
                // unchanged.
                boolean b = showTimeErr(DailySpoActivity.this, mTvMeasureDate.getText().toString(), getTime(date));
                if(b){
                    mTvMeasureTime.setText(getTime(date));
                }

            }

        }).setTimeSelectChangeListener(date -> {
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(v -> {
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
                .setRangDate(null,Calendar.getInstance())
                .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setContentTextSize(18)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isAlphaGradient(true)//滚轮滚动效果
                .build();
        // Uses the same full-width, bottom-anchored layout as the date picker.
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置昏暗度
            }
        }
    }

    /**
     * Edit path: the new bean keeps the row's date, time and id and takes the new value. It goes
     * through insertRecord like an add, and the row's date and time are saved for a later critical
     * report.
     */
    private void showUpdateTemperatureDialog(DailyBean item) {
        SelectRulerDialog dialog = new SelectRulerDialog(this, 15);
        dialog.show();
        dialog.setShowDefaultValue(Float.parseFloat(item.getRecord_value()));
        dialog.setClickSureListener(s -> {
            dialog.cancel();
            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(item.getRecord_date());
            dailyBean.setRecordDateTime(item.getRecord_datetime());
            dailyBean.setDoseName("%");
            dailyBean.setRecordValue(s);
            dailyBean.setId(item.getId());
            dailyBean.setDescriptions(StateValue.getSpoState(s));
            dailyBean.setSign(StateValue.getSpoSign(s));
            mSavedDate = item.getRecord_date();
            mSavedTime = item.getRecord_datetime();
            mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
        });
    }

    private void showTemperatureDialog() {
        SelectRulerDialog dialog = new SelectRulerDialog(this, 15);
        dialog.show();
        // The lambda parameter has the same name as the field, so the field is assigned through
        // this. The label shows the value with a "%" suffix.
        dialog.setClickSureListener(mTemperatureStr -> {
            dialog.cancel();
            this.mTemperatureStr = mTemperatureStr;
            mTvMeasureValue.setText(this.mTemperatureStr+"%");
        });
    }

    /**
     * Formats as yyyy-MM-dd with a new formatter on each call, using the default locale and time
     * zone.
     */
    private String getDate(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd").format(date);

    }

    /**
     * Formats as 24-hour HH:mm, with a new formatter on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("HH:mm").format(date);

    }

    /**
     * Reuses the logout bottom-sheet layout with its title and button text changed to a delete
     * confirmation. Delete passes the literal type "spo", the id of the row at mDeletePosition,
     * the patient id and mDateStr. The sheet is shown only from a long press, which sets that
     * position first.
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.pt_tv_title);
        TextView btnDelete = contentView.findViewById(R.id.pt_btn_logout);
        tvTitle.setText("您确定要删除此检测项吗？");
        btnDelete.setText("删除");
        contentView.findViewById(R.id.pt_btn_logout).setOnClickListener(v -> {
            mDeleteSheetDialog.dismiss();
            mPresenter.deleteRecordById("spo", mDataAdapter.getItem(mDeletePosition).getId(), mPatientId, mDateStr);
        });
        contentView.findViewById(R.id.pt_btn_dismiss).setOnClickListener(v -> mDeleteSheetDialog.dismiss());
    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> doctorInfoBeans, String value) {
        // One doctor dialog is created on first use and reused after that.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(this);
        }
        // The dialog is shown and the agree listener registered only when it is not already open,
        // so repeated calls do not stack dialogs. The listener captures value from the call that
        // opened the dialog.
        if (!doctorDialog.isShowing()) {//解决弹窗累计问题
            doctorDialog.show();
            Log.e("doctorDialog.isShowi", doctorDialog + "--------1");

            doctorDialog.setClickAgreeListener(v -> {
                // Reads the dialog's list back and keeps only the selected doctors. With none
                // selected it shows a toast and the dialog stays open.
                allInfoBeans = doctorDialog.getInfoBeans();
                List<DoctorInfoBean> checkList = new ArrayList<>();
                for (DoctorInfoBean bean : allInfoBeans) {
                    if (bean.isSelected()) {
                        checkList.add(bean);
                    }
                }

                if (checkList.size() == 0) {
                    ToastUtils.showTextToast(this, "请选择医生");
                    return;
                }
                //组装添加的数据
                List<InspectionDiagnoseDoctorBean> diagnoseDoctorBeans = new ArrayList<>();
                for (DoctorInfoBean doctorInfoBean : checkList) {
                    InspectionDiagnoseDoctorBean doctorListBean = new InspectionDiagnoseDoctorBean();
                    // Each chosen doctor becomes a record whose doctor id is the friend id, with
                    // status strings "0" and "1". The patient id is the logged-in user's id from
                    // DBManager, not mPatientId.
                    doctorListBean.setDoctor_id(doctorInfoBean.getFriend_id());
                    doctorListBean.setDoctor_name(doctorInfoBean.getReal_name());
                    doctorListBean.setDiagnose_status("0");
                    doctorListBean.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
                    doctorListBean.setStatus("1");
                    diagnoseDoctorBeans.add(doctorListBean);
                }
                // Date and time are those of the record that was just saved or edited.
                mPresenter.sendCritical(diagnoseDoctorBeans, value, mSavedDate, mSavedTime, recordChildBean);
                doctorDialog.cancel();
            });
        }
        // The doctor list is refreshed on every call, even when the dialog was already showing.
        doctorDialog.setInfoBeans(doctorInfoBeans);
    }

    @Override
    public void showNotDoctorDialog() {
        // Shown when there is no doctor to send to. The add and once buttons both open the
        // advisory list screen and the health button opens the consultant index, each by
        // class-name string. The close button does nothing more.
        AddDoctorDialog dialog = new AddDoctorDialog(this);
        dialog.show();
        dialog.setDialogContent("暂无可提交的医生，请添加医生\n或选择健康顾问/单次咨询后提交");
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
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void showData(Map<String, Integer> heartBeatStatisticsMaps) {

    }
}
