/*
 * Records blood-pressure readings for one patient and shows them as a list and a two-line chart.
 * The user picks a date, a time and systolic and diastolic values through picker and ruler
 * dialogs, and the add button checks them and passes a new DailyBean to the presenter. The
 * presenter answers through the DailyView callbacks: showDailyItemSuccess sends a reversed copy of
 * the records to the chart, showDailyRvSuccess fills the list, and showDailyItemEmpty clears both.
 * After an insert, edit or delete, showInsertDailySuccess clears the chosen values and reloads the
 * records, and may lead on to the crisis and doctor dialogs. Those dialogs send the result
 * together with the date, time and result list stored from the last insert. initView must run
 * first, because every later step reads the views and intent values it sets.
 */
package com.valroza.quasarpatientproject.activity.daily.bloodpressure;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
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
import com.valroza.quasarpatientproject.widget.dialog.SelectBloodPressRulerDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.db.DBManager;
import com.allaria.library.common.util.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 血压
 */
public class DailyBloodPressureActivity extends BaseMvpActivity<DailyView, DailyPresenter> implements DailyView, OnItemChildClickListener, OnItemClickListener,
        View.OnClickListener {

    /**
     * The list's adapter carries, as its header, the view inflated in initView, so the chart and
     * input rows scroll as the first row of this list.
     */
    RecyclerView rvInspectionData;
    TextToolBarLayout toolbar;
    View sStatus;
    TimePickerView mDatePickerView;
    TimePickerView mTimePickerView;
    LineChart mLineChart;
    LinearLayout mViewEmpty;
    LinearLayout mViewData;
    TextView mTvChartNoData;
    TextView mTvShowValue;
    TextView mTvShowDate;
    TextView mTvMeasureDate;
    TextView mTvMeasureTime;
    TextView mTvMeasureHigh;
    TextView mTvMeasureLow;
    LinearLayout mLLMeasureDate;
    LinearLayout mLLMeasureTime;
    LinearLayout mLLMeasureHigh;
    LinearLayout mLLMeasureLow;
    /**
     * Comes from the intent extra "item" and supplies the toolbar title and the record type passed
     * to getRecords and insertXYRecord.
     */
    DailyBean mDailyBean;


    /**
     * Starts as the intent extra "DAILY_DATE", is replaced whenever a date is picked, and is
     * passed on to deleteRecordById.
     */
    String mDateStr;
    String mPatientId;
    private DailyBloodPressureAdapter mDataAdapter;
    /**
     * Holds the systolic value chosen in the ruler dialog. It is null until a value is confirmed
     * and is reset to null after each successful insert, which is why the add button checks it for
     * emptiness.
     */
    private String mHighStr;
    private String mLowStr;
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Stays -1 until a long click stores the adapter position; the delete confirmation reads it.
     */
    private int mDeletePosition = -1;
    /**
     * Created on the first doctor-list callback and then reused, so later calls only refresh its
     * list.
     */
    private SelectInspectionDoctorDialog doctorDialog;
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();
    /**
     * Result list from the most recent successful insert, forwarded unchanged to sendCritical.
     */
    private List<RecordChildBean> recordChildBean;
    /**
     * Both saved fields are set just before each insertXYRecord call, on the add path and the edit
     * path, so a later sendCritical reports the measurement that was just stored.
     */
    private String mSavedDate;
    private String mSavedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up the toolbar, the status view and
        // the list in it.
        setContentView(R.layout.activity_daily_record_temp1);
        // Must come before the lines below, which use mDailyBean, sStatus, toolbar and the header
        // text views that initView assigns.
        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);
        // The delete sheet is built once here and shown again on every long click.
        initDeleteBottomDialog();
        initDatePicker();
        initTimePicker();
        toolbar.setTitleContent(mDailyBean.getTitleName());
        // Records load asynchronously; the chart, list and summary fill in only when the DailyView
        // callbacks arrive.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // A missing or empty date extra makes the date label fall back to today's date from
        // DateUtil.
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        if (!TextUtils.isEmpty(mDateStr)) {
            mTvMeasureDate.setText(mDateStr);

        } else {
            mTvMeasureDate.setText(DateUtil.getCurrentDate());
        }
        // The default time is the current clock time as HH:mm, so pressing add straight away
        // passes the future-time check.
        mTvMeasureTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The menu icon opens WebActivity with a fixed page address and title passed as
                // the extras "WEB_URL" and "WEB_TITLE".
                Intent intent = new Intent(DailyBloodPressureActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });
        // The checks run in a fixed order: time not in the future, systolic chosen, diastolic
        // chosen, diastolic below systolic. The first one that fails shows a toast and stops the
        // save.
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(view -> {
            // The check builds its timestamp from the text of the date field, which always holds
            // the date that will be saved.
            if (!showTimeErr(this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString())) {
                return;
            }

            if (TextUtils.isEmpty(mHighStr)) {
                ToastUtils.showTextToast(DailyBloodPressureActivity.this, "请选择收缩压(高压)");
                return;
            }

            if (TextUtils.isEmpty(mLowStr)) {
                ToastUtils.showTextToast(DailyBloodPressureActivity.this, "请选择舒张压(低压)");
                return;
            }

            // Both strings are parsed as integers. For example, 120/80 passes, while 90/90 and
            // 80/120 are rejected because the test is >=.
            if (Integer.valueOf(mLowStr) >= Integer.valueOf(mHighStr)) {
                ToastUtils.showTextToast(DailyBloodPressureActivity.this, "低压不能大于高压");
                return;
            }

            // The new bean gets no id, unlike the edit path in showUpdateTemperatureDialog, which
            // copies the existing record's id.
            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(mTvMeasureDate.getText().toString());
            dailyBean.setRecordDateTime(mTvMeasureTime.getText().toString());
            dailyBean.setDoseName("mmHg");
            dailyBean.setSystolicValue(mHighStr);
            dailyBean.setDiastolicValue(mLowStr);
            // The description and the sign are both derived by StateValue from the same pair of
            // values, so they always match the values stored.
            dailyBean.setDescriptions(StateValue.getBloodPressureState(mHighStr, mLowStr));
            dailyBean.setSign(StateValue.getBloodPressureSign(mHighStr, mLowStr));
            // These are stored before the presenter call, so any crisis flow that starts from this
            // insert sends this measurement.
            mSavedDate = dailyBean.getRecordDate();
            mSavedTime = dailyBean.getRecordDateTime();
            mPresenter.insertXYRecord(mDailyBean.getType(), dailyBean, mPatientId);
        }));

        // Opens the systolic ruler straight away, so the first value can be entered without
        // tapping its row.
        showHighDialog();
    }


    private void initView() {
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        // The header is inflated with no parent, so its views must be found through headerView and
        // not through the activity until addHeaderView attaches it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.pt_activity_daily_blood_pressure,
                null);
        // The three intent extras are read here. A missing "item" extra leaves mDailyBean null,
        // and onCreate then fails when it reads the title.
        mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        mPatientId = getIntent().getStringExtra("patient_id");

        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        mLineChart = headerView.findViewById(R.id.pt_chart1);
        mViewEmpty = headerView.findViewById(R.id.pt_view_empty);
        mViewData = headerView.findViewById(R.id.pt_view_data);
        mTvMeasureDate = headerView.findViewById(R.id.pt_tv_measure_date);
        mTvMeasureTime = headerView.findViewById(R.id.pt_tv_measure_time);
        mTvMeasureHigh = headerView.findViewById(R.id.pt_tv_measure_high);
        mTvMeasureLow = headerView.findViewById(R.id.pt_tv_measure_low);
        mTvChartNoData = headerView.findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = headerView.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = headerView.findViewById(R.id.pt_tv_show_date);
        mLLMeasureDate = headerView.findViewById(R.id.pt_btn_measure_date);
        mLLMeasureTime = headerView.findViewById(R.id.pt_btn_measure_time);
        mLLMeasureHigh = headerView.findViewById(R.id.pt_btn_measure_high);
        // The row with id pt_btn_measure_sz is the diastolic input; onClick routes it to
        // showLowDialog.
        mLLMeasureLow = headerView.findViewById(R.id.pt_btn_measure_sz);
        mLLMeasureDate.setOnClickListener(this);
        mLLMeasureTime.setOnClickListener(this);
        mLLMeasureHigh.setOnClickListener(this);
        mLLMeasureLow.setOnClickListener(this);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        rvInspectionData.setLayoutManager(layoutManager);
        mDataAdapter = new DailyBloodPressureAdapter();
        // The header is added before setAdapter, so it is the list's first row from the start.
        mDataAdapter.addHeaderView(headerView);
        rvInspectionData.setAdapter(mDataAdapter);

    }


    @Override
    protected DailyPresenter createPresenter() {
        return new DailyPresenter();
    }


    /**
     * Fills the summary from the first element in the order the presenter sent it, not the
     * reversed chart order. beanList.get(0) requires at least one element.
     */
    public void initDataRecycler(List<DailyBean> beanList) {
        DailyBean tempDailyBean = beanList.get(0);
        if (tempDailyBean != null) {
            mTvShowDate.setText(tempDailyBean.getRecord_date() + "\t\t" + tempDailyBean.getRecord_datetime());
            mTvShowValue.setText(tempDailyBean.getSystolicValue() + "/" + tempDailyBean.getDiastolicValue());
        }
        // setList replaces the previous rows. The listeners below are set again on every refresh,
        // and each call replaces the earlier listener.
        mDataAdapter.setList(beanList);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // A long click only stores the position and opens the confirmation sheet; the delete
        // itself happens in the sheet's button handler.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
    }

    /**
     * 设置图表
     */
    private void initChart(List<DailyBean> beanList) {
        // Hiding the chart only changes visibility: the data sets, axes and limit lines are still
        // rebuilt below for an empty list.
        if (beanList.isEmpty()) {
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        } else {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
        }

        List<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            // The x value is the index in the list and the y value is the parsed systolic string.
            // The bean is attached so the selection listener can show that reading.
            Entry entry = new Entry(i, Float.valueOf(beanList.get(i).getSystolicValue()));
            entry.setData(beanList.get(i));
            yValues.add(entry);
        }
        // Clears the first data set left from an earlier call; setData at the end replaces the
        // chart's data in any case.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }
        //定义数据集
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        List<Integer> mColors = new ArrayList<>();
        lineDataSet.setDrawIcons(false);
        lineDataSet.setColor(Color.BLACK);//设置折线为黑色色
        for (int i = 0; i < beanList.size(); i++) {
            // One point color per reading, in the same order as the entries, chosen by StateValue
            // from both values of that reading.
            mColors.add(StateValue.getBloodPressureHighLineColor(beanList.get(i).getSystolicValue(),
                    beanList.get(i).getDiastolicValue()));
        }
        lineDataSet.setCircleColors(mColors);  //折线点颜色
        lineDataSet.setCircleRadius(5f); //折点尺寸
        lineDataSet.setValueTextSize(15);  //折现字体大小f
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        // This call overrides the black set a few lines above, so the systolic line is drawn in
        // this color.
        lineDataSet.setColor(Color.parseColor("#1EBCD3"));
        lineDataSet.setDrawCircleHole(false);  //折点是否是空心
        lineDataSet.setLineWidth(2f);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Point labels on the systolic line are formatted through DateUtils.formatFloatStr
                // with 0 as its second argument.
                return DateUtils.formatFloatStr(value + "", 0);
            }
        });
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));  //标记线 颜色
        lineDataSet.setHighlightLineWidth(1);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);  //隐藏 十字线中的 横向线条

        lineDataSet.setDrawFilled(false);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.pt_bg_chart));

        List<Entry> secYValues = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            // The diastolic line uses the same x indices, so the systolic and diastolic points of
            // one reading line up vertically.
            Entry entry = new Entry(i, Float.valueOf(beanList.get(i).getDiastolicValue()));
            entry.setData(beanList.get(i));
            secYValues.add(entry);
        }

        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }
        //定义数据集
        LineDataSet secLineDataSet = new LineDataSet(secYValues, "");
        List<Integer> secMColors = new ArrayList<>();
        secLineDataSet.setDrawIcons(false);
        secLineDataSet.setColor(Color.BLACK);//设置折线为黑色色
        for (int i = 0; i < beanList.size(); i++) {
            // Diastolic point colors come from a separate StateValue method, but it is also given
            // both values of the reading.
            secMColors.add(StateValue.getBloodPressureLowLineColor(beanList.get(i).getSystolicValue(),
                    beanList.get(i).getDiastolicValue()));
        }
        secLineDataSet.setCircleColors(secMColors);  //折线点颜色
        secLineDataSet.setCircleRadius(5f); //折点尺寸
        secLineDataSet.setValueTextSize(15);  //折现字体大小f
        secLineDataSet.setValueTextColor(Color.BLACK);
        secLineDataSet.setDrawFilled(false);
        secLineDataSet.setFormLineWidth(1f);
        secLineDataSet.setFormSize(15.f);
        secLineDataSet.setColor(Color.parseColor("#1D6EF6"));
        secLineDataSet.setDrawCircleHole(false);  //折点是否是空心
        secLineDataSet.setLineWidth(2f);
        secLineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // "##0" prints a whole number with no decimals; for example, 79.6 is shown as 80.
                DecimalFormat rate = new DecimalFormat("##0");
                return rate.format(value);
            }
        });
        secLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));  //标记线 颜色
        secLineDataSet.setHighlightLineWidth(1);
        secLineDataSet.setDrawHorizontalHighlightIndicator(false);  //隐藏 十字线中的 横向线条

        // The systolic set is added first and the diastolic set second, which is their order in
        // the LineData.
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the data sets

        dataSets.add(secLineDataSet); // add the data sets

        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setEnabled(true);
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);

        axisLeft.setGranularity(1f); // 设置y轴间隔
        List<Float> valuesHigh = new ArrayList<>();
        List<Float> valuesLow = new ArrayList<>();
        for (DailyBean info : beanList) {
            valuesHigh.add(Float.valueOf(info.getSystolicValue()));
            valuesLow.add(Float.valueOf(info.getDiastolicValue()));
        }

        // The y range is fitted around the data. With lows down to 70 and highs up to 150, the
        // axis runs from 56 (70 × 0.8) to 180 (150 × 1.2). An empty list falls back to a fixed 30
        // to 300.
        if (valuesHigh.size() > 0) {
            float yMin = Collections.min(valuesLow);
            float yMax = Collections.max(valuesHigh);
            axisLeft.setAxisMinimum(yMin * 0.8f);
            axisLeft.setAxisMaximum(yMax * 1.2f);
        } else {
            axisLeft.setAxisMaximum(300f);
            axisLeft.setAxisMinimum(30f);
        }

        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is rounded to tenths and then divided by 10 in integer arithmetic, so
                // the label is a whole number. For example, 127.96 becomes 1280 and then "128",
                // followed by two spaces of padding.
                int mm = Math.round(value * 10);
                return mm / 10 + "  ";
            }
        });
        axisLeft.setAxisLineColor(ContextCompat.getColor(DailyBloodPressureActivity.this,
                R.color.text_color_gray));
        axisLeft.setTextColor(ContextCompat.getColor(DailyBloodPressureActivity.this,
                R.color.text_color));

        //设置2条限制线，以及对应的颜色、文本等
        LimitLine limitLine = new LimitLine(140f, "");
        limitLine.setLineWidth(0.5f);//宽度
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(0f);
        limitLine.setTextSize(ContextCompat.getColor(DailyBloodPressureActivity.this,
                R.color.line_color));

        limitLine.setLineColor(ContextCompat.getColor(DailyBloodPressureActivity.this,
                R.color.text_color));

        // Dashes of 15 with gaps of 10, starting at phase 0; the line at 80 uses the same pattern.
        limitLine.enableDashedLine(15f, 10f, 0f);

        // A second reference line at a fixed 80, with its label position set to the bottom right.
        LimitLine limitLine2 = new LimitLine(80f, "");
        limitLine2.setLineWidth(0.5f);//宽度
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine2.setTextSize(0f);
        limitLine2.setTextSize(ContextCompat.getColor(DailyBloodPressureActivity.this,
                R.color.line_color));
        limitLine2.setLineColor(ContextCompat.getColor(DailyBloodPressureActivity.this,
                R.color.text_color));
        //虚线
        limitLine2.enableDashedLine(15f, 10f, 0f);

        // The axis object survives between refreshes. Without this call, every reload would add
        // two more reference lines.
        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(limitLine);
        axisLeft.addLimitLine(limitLine2);
        axisLeft.setDrawLimitLinesBehindData(true);
        axisLeft.setSpaceTop(20f);
        XAxis xAxis1 = mLineChart.getXAxis();
        xAxis1.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis1.setTextSize(11f);
        xAxis1.setDrawAxisLine(true);  //设置X轴线
        xAxis1.setDrawGridLines(false);
        xAxis1.setDrawLabels(true);
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setGranularity(1f);  //间隔为1 即 条目间隔
        xAxis1.setLabelCount(7, false);
        // An x minimum of -0.5, together with the 0.5 space after the maximum set below, leaves
        // half a slot on each side so that the first and last points are not cut off at the edges.
        xAxis1.setAxisMinimum(-0.5f);
        // From seven points upward, the x maximum is pinned to the last index, which is size - 1.
        if (beanList.size() >= 7) {
            //根据图表所包含的点的个数设置X轴的最大值
            xAxis1.setAxisMaximum(lineDataSet.getXMax());
        }

        List<String> values = new ArrayList<>();

        for (int i = 0; i < beanList.size(); i++) {
            // For a record date in yyyy-MM-dd form, substring(5, 10) keeps only month and day,
            // joined by a newline to the time. A record date shorter than 10 characters makes
            // substring throw.
            values.add(beanList.get(i).getRecord_date().substring(5, 10) + "\n" + beanList.get(i).getRecord_datetime());
        }

        xAxis1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so -0.5 maps to index 0. Indices past the list,
                // or any lookup that throws, yield a blank label.
                int index = (int) value;
                if (index >= values.size()) {
                    return " ";
                }
                try {
                    return values.get(index);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        Transformer transformer1 = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        //设置自定义的渲染器
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), transformer1));
        mLineChart.setExtraBottomOffset(10f);

        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");

        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setPinchZoom(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);
        // Only horizontal scaling stays enabled: pinch zoom, double-tap zoom and y scaling are
        // off.
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setExtraBottomOffset(10f);
        //强制x轴完整显示
        mLineChart.getXAxis().setSpaceMax(0.5f);
        // With more than seven readings, the visible window is fixed at 6 x units and scrolled to
        // the end, so the last entries in chart order are shown. With seven or fewer, all points
        // fit and nothing scrolls.
        if (beanList.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);  //显示6个点。
            mLineChart.setVisibleXRangeMinimum(6);  //显示6个点。
            mLineChart.moveViewToX(beanList.size());

        }
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Every entry carries its DailyBean from setData, so selecting a point on either
                // line puts that reading's date, time and values into the summary.
                DailyBean info = (DailyBean) e.getData();
                if (info != null) {
                    mTvShowDate.setText(info.getRecord_date() + "\t\t" + info.getRecord_datetime());
                    mTvShowValue.setText(info.getSystolicValue() + "/" + info.getDiastolicValue());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // The data is set only after the axes and formatters are configured. animateX then draws
        // the lines in over 1000 ms.
        LineData lineData = new LineData(dataSets);
        mLineChart.setData(lineData);
        mLineChart.animateX(1000);
        mLineChart.invalidate();  //刷新图表。
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the four header rows: the date and time rows open the pickers,
        // and the other two open the systolic and diastolic rulers.
        int id = v.getId();
        if (id == R.id.pt_btn_measure_date) {
            mDatePickerView.show();
        } else if (id == R.id.pt_btn_measure_time) {
            mTimePickerView.show();
        } else if (id == R.id.pt_btn_measure_high) {
            showHighDialog();
        } else if (id == R.id.pt_btn_measure_sz) {
            showLowDialog();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child-view click in a row opens the edit dialog for that row's item.
        showUpdateTemperatureDialog(mDataAdapter.getItem(position));
    }

    /**
     * 修改列表的 dialog
     */
    private void showUpdateTemperatureDialog(DailyBean item) {
        // Editing keeps the record's original date, time and id and changes only the two values;
        // the result goes through the same insertXYRecord call as a new reading.
        SelectBloodPressRulerDialog dialog = new SelectBloodPressRulerDialog(this);
        dialog.show();
        // Defaults are applied after show(), preloading the ruler with the stored systolic and
        // diastolic values.
        dialog.setShowDefaultValue(item.getSystolicValue(), item.getDiastolicValue());
        // The lambda parameters shadow the fields of the same names, so this edit path leaves the
        // add form's chosen values untouched.
        dialog.setClickSureListener((mHighStr, mLowStr) -> {
            // When the pair is rejected, the dialog stays open so the user can correct it; for
            // example, 85/85 is refused.
            if (Integer.parseInt(mLowStr) >= Integer.parseInt(mHighStr)) {
                ToastUtils.showTextToast(DailyBloodPressureActivity.this, "低压不能大于高压");
                return;
            }
            dialog.cancel();
            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(item.getRecord_date());
            dailyBean.setRecordDateTime(item.getRecord_datetime());
            dailyBean.setDoseName("mmHg");
            dailyBean.setSystolicValue(mHighStr);
            dailyBean.setDiastolicValue(mLowStr);
            // Carries the existing record's id, which the add path never sets.
            dailyBean.setId(item.getId());
            dailyBean.setDescriptions(StateValue.getBloodPressureState(mHighStr, mLowStr));
            dailyBean.setSign(StateValue.getBloodPressureSign(mHighStr, mLowStr));
            mSavedDate = dailyBean.getRecordDate();
            mSavedTime = dailyBean.getRecordDateTime();
            mPresenter.insertXYRecord(mDailyBean.getType(), dailyBean, mPatientId);
        });
    }

    /**
     * Implemented as a no-op; this screen does not use the map form of the data.
     */
    @Override
    public void showData(Map<String, Integer> data) {

    }

    @Override
    public void showDailyError(String msg) {
        ToastUtils.showTextToast(DailyBloodPressureActivity.this, msg);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> item) {

        // The received list is copied before reversing, so the caller's list keeps its order. The
        // chart plots in the reversed order, while the list and summary use the received order.
        mViewData.setVisibility(View.VISIBLE);
        List<DailyBean> items = new ArrayList<>();
        items.addAll(item);
        Collections.reverse(items);
        initChart(items);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> item) {
        List<DailyBean> items = new ArrayList<>();
        items.addAll(item);
        initDataRecycler(items);
        // The view tv_dose is shown whenever records arrive and hidden again in
        // showDailyItemEmpty.
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyItemEmpty() {
        // Clears the list rows, hides the chart and data area, and blanks the summary, so nothing
        // from an earlier load stays on screen.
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
    public void showInsertDailySuccess(boolean update, boolean b, String value, List<RecordChildBean> result) {
        // The result list is kept for a later sendCritical. The chosen values are cleared in both
        // the fields and the labels, so the next add must pick them again.
        recordChildBean = result;
        mTvMeasureHigh.setText("");
        mTvMeasureLow.setText("");
        mHighStr = null;
        mLowStr = null;
        // Reloads the records so the chart and list show the change, whichever branch follows.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // update selects the delete-success toast. Otherwise b selects the VIP-status request for
        // value, and if neither is set the save-success toast is shown.
        if (update) {
            ToastUtils.showTextBottomToast(DailyBloodPressureActivity.this, "删除成功");
        } else if (b) {
            mPresenter.getVipStatus(value);
        } else {
            ToastUtils.showTextBottomToast(DailyBloodPressureActivity.this, "保存成功");
        }
    }

    @Override
    public void showCrisisDialog(String replace, Boolean result) {
        // Shows the reading's state, passed in as replace, in a highlighted color between two
        // plain text parts. Agreeing passes that same text to mineDoctors.
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("取消");
        // The three parts are appended in order and combined only by SpannableUtil.build() when
        // the dialog content is set below.
        SpannableUtil.append("您的血压数值状态为", ContextCompat.getColor(DailyBloodPressureActivity.this
                , R.color.black222222));
        SpannableUtil.append(replace, ContextCompat.getColor(DailyBloodPressureActivity.this
                , R.color.color_unusual), true);
        SpannableUtil.append("，是否发送给医生？", ContextCompat.getColor(DailyBloodPressureActivity.this
                , R.color.black222222));
        dialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mineDoctors(replace);
                dialog.dismiss();
            }
        });
        dialog.setDialogContent(SpannableUtil.build());
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {

        // mDateStr is updated as well as the label, which showTimeErr validates against.
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {
            // The picked date is stored in both places with the same yyyy-MM-dd format.
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));

        })
                .setTimeSelectChangeListener(indate -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setRangDate(null, Calendar.getInstance())
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        // The builder above shows only the year, month and day columns, and its range ends at the
        // current moment, so a future day cannot be picked.
        Dialog mDialog = mDatePickerView.getDialog();

        if (mDialog != null) {

            // The picker content is stretched to full width and anchored at the bottom with no
            // side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mDatePickerView.getDialogContainerLayout().setLayoutParams(params);

            // The window slides in with the picker animation, sits at the bottom and dims the
            // screen behind it by 30%.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Builds a full timestamp by adding seconds to the time. For example, a time of 14:05 becomes
     * "<date> 14:05:00", which is compared with CalendarUtil.getTime(). It returns false after a
     * toast when the selection is later than now.
     */
    private boolean showTimeErr(Context context, String dateS, String timeS) {
        String sumS = dateS + " " + timeS + ":00";
        boolean isBishu = DateUtil.compareTimeIsBig(sumS, CalendarUtil.getTime());
        if (isBishu) {
            ToastUtils.showTextToast(context, "选择的时间不能大于当前时间");
            return false;
        }

        return true;
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {

        // Only the hour and minute columns are shown. A picked time is checked against the date
        // currently on the label and is dropped if that moment is in the future, leaving the old
        // time shown.
        mTimePickerView = new TimePickerBuilder(this, (date, v) -> {
                    if (!showTimeErr(this, mTvMeasureDate.getText().toString(), getTime(date))) {
                        return;
                    }

                    mTvMeasureTime.setText(getTime(date));

                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setRangDate(null, Calendar.getInstance())
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        // Same bottom-anchored, full-width, dimmed presentation as the date picker.
        Dialog mTimeDialog = mTimePickerView.getDialog();

        if (mTimeDialog != null) {

            FrameLayout.LayoutParams timeParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            timeParams.leftMargin = 0;
            timeParams.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(timeParams);

            Window timeDialogWindow = mTimeDialog.getWindow();
            if (timeDialogWindow != null) {
                timeDialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                timeDialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                timeDialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Confirming closes the ruler, stores the picked string in mHighStr and shows it with the mmHg
     * unit. Closing without confirming leaves the previous value.
     */
    private void showHighDialog() {
        SelectRulerDialog dialog = new SelectRulerDialog(this, 4);
        dialog.show();
        dialog.setClickSureListener(str -> {
            dialog.cancel();
            mHighStr = str;
            mTvMeasureHigh.setText(mHighStr + "mmHg");
        });
    }

    /**
     * Same flow as the systolic ruler, but it is built with 5 instead of 4 and fills mLowStr and
     * its label.
     */
    private void showLowDialog() {
        SelectRulerDialog dialog = new SelectRulerDialog(this, 5);
        dialog.show();
        dialog.setClickSureListener(str -> {
            dialog.cancel();
            mLowStr = str;
            mTvMeasureLow.setText(mLowStr + "mmHg");
        });
    }

    /**
     * Formats as yyyy-MM-dd, the form showTimeErr and the saved record both expect. A new
     * formatter is made on each call.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(date);
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return dateStr;
    }

    /**
     * Formats as 24-hour HH:mm, to which showTimeErr appends ":00".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String dateStr = format.format(date);
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return dateStr;
    }

    /**
     * The sheet reuses a bottom-sheet layout whose title and button text are replaced here for the
     * delete confirmation.
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View bottomSheetLayout = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(bottomSheetLayout);

        TextView title = bottomSheetLayout.findViewById(R.id.pt_tv_title);
        TextView delete = bottomSheetLayout.findViewById(R.id.pt_btn_logout);
        title.setText("您确定要删除此检测项吗？");
        delete.setText("删除");

        bottomSheetLayout.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDeleteSheetDialog.dismiss();
                // Deletes the item at the position stored by the most recent long click, using the
                // fixed type "bloodpressure" rather than mDailyBean's type, together with
                // mDateStr.
                mPresenter.deleteRecordById("bloodpressure", mDataAdapter.getItem(mDeletePosition).getId(), mPatientId, mDateStr);
            }
        });

        bottomSheetLayout.findViewById(R.id.pt_btn_dismiss).setOnClickListener(v -> {
            mDeleteSheetDialog.dismiss();
        });

    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> infoBeans, String s) {

        // The click listener is attached only when the dialog is not already showing. setInfoBeans
        // below runs every time, so a repeated callback refreshes the list of an open dialog.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(this);
        }
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            Log.e("doctorDialog.isShowi", doctorDialog.toString() + "--------1");
            doctorDialog.setClickAgreeListener(v -> {
                allInfoBeans = doctorDialog.getInfoBeans();
                List<DoctorInfoBean> beans = new ArrayList<>();
                // Only doctors marked selected in the dialog's current list are sent; an empty
                // selection keeps the dialog open with a toast.
                for (DoctorInfoBean info : allInfoBeans) {
                    if (info.isSelected()) {
                        beans.add(info);
                    }
                }
                if (beans.size() == 0) {
                    ToastUtils.showTextToast(this, "请选择医生");
                    return;
                }
                List<InspectionDiagnoseDoctorBean> doctorBeanList = new ArrayList<>();
                for (DoctorInfoBean info : beans) {
                    // Each selected doctor becomes one request entry with fixed status strings "0"
                    // and "1".
                    InspectionDiagnoseDoctorBean bean = new InspectionDiagnoseDoctorBean();
                    bean.setDoctor_id(info.getFriend_id());
                    bean.setDoctor_name(info.getReal_name());
                    bean.setDiagnose_status("0");
                    // The patient id here is the logged-in user from DBManager, not mPatientId
                    // from the intent.
                    bean.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
                    bean.setStatus("1");
                    doctorBeanList.add(bean);
                }

                // The measurement date and time are those of the last insert, sent together with
                // its result.
                mPresenter.sendCritical(doctorBeanList, s, mSavedDate, mSavedTime, recordChildBean);
                // The dialog is cancelled only after sendCritical has been called.
                doctorDialog.cancel();
            });
        }

        doctorDialog.setInfoBeans(infoBeans);

    }

    @Override
    public void showNotDoctorDialog() {
        // The once and add-doctor buttons both open the advisory list screen, and the health
        // button opens the consultant screen; each is started by its class name within this
        // package.
        AddDoctorDialog dialog = new AddDoctorDialog(this);
        dialog.show();
        dialog.setDialogContent("暂无可提交的医生，请添加医生\n或选择健康顾问/单次咨询后提交");
        dialog.setShowAdd(true);
        dialog.setClickOnceListener(new ClickProxy(view -> {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(),
                    "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
            startActivity(intent);
        }));
        dialog.setClickAddDoctorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(),
                        "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
                startActivity(intent);
            }
        });
        dialog.setClickHealthListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(),
                        "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
                startActivity(intent);
            }
        });

        // Closing is left to the dialog itself; this listener adds no action.
        dialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * A plain row tap does nothing; rows act only through child clicks (edit) and long clicks
     * (delete).
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
