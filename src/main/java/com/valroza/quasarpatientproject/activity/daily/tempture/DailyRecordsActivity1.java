/*
 * Runs a screen for recording body temperature: the user picks a date, a time and a value, saves
 * it through the presenter, and sees past records as a line chart and a scrolling list. Both the
 * chart and the list live in one RecyclerView, because the chart, the entry fields and the summary
 * text are a header view inside the list adapter. The presenter answers through DailyView
 * callbacks: a records fetch fills the chart and the list, or clears them when empty. A successful
 * save or delete triggers a fresh fetch. The follow-up path is crisis dialog, then doctor lookup,
 * then doctor selection, then sendCritical, and it reuses the date and time kept from the last
 * save or edit.
 */
package com.valroza.quasarpatientproject.activity.daily.tempture;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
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
import com.github.mikephil.charting.utils.ViewPortHandler;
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
 * Acts as its own DailyView, as the click target for the three header buttons, and as the item and
 * child-click listener for the record list; DailyPresenter is built by createPresenter and reached
 * through mPresenter.
 */
public class DailyRecordsActivity1 extends BaseMvpActivity<DailyView, DailyPresenter>
        implements DailyView, OnItemChildClickListener, OnItemClickListener,
        View.OnClickListener {
    private RecyclerView rvInspectionData;
    private DailyRecordAdapter mDataAdapter;
    private TextToolBarLayout toolbar;
    private LineChart mLineChart;
    private TextView mTvChartNoData;
    private TextView mTvMeasureDate;
    private TextView mTvMeasureTime;
    private TextView mTvMeasureValue;
    private TextView mTvShowValue;
    private TextView mTvShowDate;
    private LinearLayout mBtnDate;
    private LinearLayout mBtnTime;
    private LinearLayout mBtnValue;
    private View sStatus;
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Value picked on the ruler dialog for a new record, without the unit; null until a pick, and
     * cleared again after each successful save, so the add button refuses to save twice without a
     * new pick.
     */
    private String mTemperatureStr;
    /**
     * Date from the DAILY_DATE extra, later overwritten by each date-picker pick; it is also
     * passed along when a record is deleted.
     */
    private String mDateStr;
    private LinearLayout mViewData;
    private LinearLayout mViewEmpty;
    /**
     * Adapter position of the record last long-pressed, read by the delete sheet's confirm button;
     * -1 until the first long-press.
     */
    private int mDeletePosition = -1;
    /**
     * Read only by setLineScrollStatus, where it allows the initial jump to the end of the chart.
     */
    private boolean isFirst = true;
    private DailyBean mDailyBean;
    private String mPatientId;
    /**
     * Child records returned by the last successful save, forwarded unchanged with the doctor list
     * to sendCritical.
     */
    private List<RecordChildBean> recordChildBean;
    /**
     * Date and time of the record last sent to insertRecord, from either the add button or the
     * edit dialog; sendCritical reads them later, so they must be set before insertRecord is
     * called.
     */
    private String mSavedDate;
    private String mSavedTime;
    /**
     * When false, the left-axis labels are drawn transparent and the axis line stays visible.
     */
    private boolean yLineShow = true;
    /**
     * Created on first use and then reused, so repeated doctor lookups update one dialog instead
     * of stacking new ones.
     */
    private SelectInspectionDoctorDialog doctorDialog;
    /**
     * Last full doctor list read back from the doctor dialog when its confirm button is pressed.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_temp1);
        // initView must run first: it reads the intent extras and finds the header views that
        // every later step here uses, including mDailyBean and the TextViews.
        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);
        initDatePicker();
        initTimePicker();
        initDeleteBottomDialog();
        toolbar.setTitleContent(mDailyBean.getTitleName());
        // Asynchronous; the result comes back through showDailyItemSuccess and showDailyRvSuccess,
        // or through showDailyItemEmpty.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // Defaults the entry fields to today and the current HH:mm, so a save with no picker use
        // records the present moment.
        mTvMeasureDate.setText(DateUtil.getCurrentDate());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");
        mTvMeasureTime.setText(timeSdf.format(new Date()));

        //如果是经过更改日期进来的，编辑时间显示时间为 更改的时间
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        // A date passed in by the caller replaces today in the entry field, while the time stays
        // at now.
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
                // The menu icon opens a fixed help page in WebActivity, passing the page address
                // and title as extras.
                Intent intent = new Intent(DailyRecordsActivity1.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://files.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });
        // ClickProxy wraps the handler. The checks run in order: first that the date and time are
        // not in the future, then that a value was picked; only then is a record built and saved.
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(v -> {
            if (!showTimeErr(DailyRecordsActivity1.this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(mTemperatureStr)) {
                ToastUtils.showTextToast(DailyRecordsActivity1.this, "请选择测量值");
                return;
            }
            DailyBean bean = new DailyBean();
            bean.setRecordDate(mTvMeasureDate.getText().toString());
            bean.setRecordDateTime(mTvMeasureTime.getText().toString());
            bean.setDoseName("°C");
            bean.setRecordValue(mTemperatureStr);
            // The state text and sign are both derived from the same temperature string by
            // StateValue, so they always match the saved value.
            bean.setDescriptions(StateValue.getTemperatureState(mTemperatureStr));
            bean.setSign(StateValue.getTemperatureSign(mTemperatureStr));
            // Kept so that a later critical-value report refers to this record's date and time.
            mSavedDate = bean.getRecordDate();
            mSavedTime = bean.getRecordDateTime();
            mPresenter.insertRecord(mDailyBean.getType(), bean, mPatientId);

        }));
        // Opens the value ruler as soon as the screen is created, so a value can be picked at
        // once.
        showTemperatureDialog();
    }

    private void initView() {
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        // Inflated with no parent because the adapter takes ownership of it as a header, placing
        // the chart and entry fields above the records.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_daily_record_temp1, null);
        // Extras read here: "item" is the DailyBean that supplies the title and record type, and
        // "patient_id" is passed to every presenter call.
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
        mTvMeasureValue = headerView.findViewById(R.id.pt_tv_measure_value);
        mTvChartNoData = headerView.findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = headerView.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = headerView.findViewById(R.id.pt_tv_show_date);
        mBtnDate = headerView.findViewById(R.id.pt_btn_measure_date);
        mBtnTime = headerView.findViewById(R.id.pt_btn_measure_time);
        mBtnValue = headerView.findViewById(R.id.pt_btn_measure_value);
        mBtnDate.setOnClickListener(this);
        mBtnTime.setOnClickListener(this);
        mBtnValue.setOnClickListener(this);
        rvInspectionData.setLayoutManager(new LinearLayoutManager(this));
        //绑定布局适配器
        mDataAdapter = new DailyRecordAdapter();
        mDataAdapter.addHeaderView(headerView);
        rvInspectionData.setAdapter(mDataAdapter);
    }

    @Override
    protected DailyPresenter createPresenter() {
        return new DailyPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * 绑定数据
     */
    public void initDataRecycler(List<DailyBean> items) {
        // The caller must pass a non-empty list, because the first element is read unconditionally
        // to fill the summary date and value above the chart.
        DailyBean itemProvider = items.get(0);
        if (itemProvider != null) {
            mTvShowDate.setText(itemProvider.getRecord_date() + "\t\t" + itemProvider.getRecord_datetime());
            mTvShowValue.setText(itemProvider.getRecord_value());
        }
        // Clearing with null before setting the new list makes the adapter drop the old rows
        // before the new ones are bound.
        mDataAdapter.setList(null);
        mDataAdapter.setList(items);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // A long-press only stores the position and opens the confirmation sheet; the delete
        // itself happens in the sheet's confirm handler.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
    }

    /**
     * Sets how many x units, which are records, fit on screen for a given record count. With
     * isFirst set and at least one record, it first locks the view to 6 units and jumps to the
     * last record. Then the branches apply. For 1 record it shows up to 2 units with zoom off. For
     * 10 records it shows between 6 and 10 units. For 25 records it shows between 6 and 18 units.
     */
    private void setLineScrollStatus(int dateCount) {
        mLineChart.setDoubleTapToZoomEnabled(false);
        if (isFirst && dateCount > 0) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.moveViewToX(dateCount);
        }
        if (dateCount == 1) {
            mLineChart.setVisibleXRangeMaximum(dateCount + 1);
            mLineChart.setVisibleXRangeMinimum(1);
            mLineChart.setScaleXEnabled(false);
        } else if (dateCount < 18) {
            mLineChart.setVisibleXRangeMaximum(dateCount);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
        } else {
            mLineChart.setVisibleXRangeMaximum(18);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
        }
        mLineChart.invalidate();
    }

    private void initChart(List<DailyBean> items) {
        ArrayList<Integer> lineColor = new ArrayList<>();
        if (items.isEmpty()) {
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        } else {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
        }
        // Reverses the caller's list in place, so the list passed to showDailyItemSuccess comes
        // back flipped; the x position of each point is its index after this flip.
        Collections.reverse(items);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Each point's x is its index and its y is the parsed record value; a value that is
            // not numeric makes Float.valueOf throw. The whole DailyBean rides on the entry so
            // that tap handling can show its date and value.
            Entry entry = new Entry(i, Float.valueOf(items.get(i).getRecord_value()));
            entry.setData(items.get(i));
            entries.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setDrawIcons(false);
        lineDataSet.setColor(Color.BLACK);
        // Dot colours are chosen point by point from each value through StateValue, in the same
        // order as the entries, so dot i is coloured by record i.
        for (int i = 0; i < items.size(); i++) {
            lineColor.add(StateValue.getTemperatureLineColor(items.get(i).getRecord_value()));
        }
        lineDataSet.setCircleColors(lineColor);
        lineDataSet.setCircleRadius(5);
        lineDataSet.setValueTextSize(15);
        lineDataSet.setValueTextColor(Color.BLACK);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setColor(Color.parseColor("#1D6EF6"));
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setLineWidth(2);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr("" + value, 1);
            }
        });
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));
        lineDataSet.setHighlightLineWidth(1);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.pt_bg_chart));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);


        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);


        mLineChart.getAxisLeft().setEnabled(true);

        // 设置X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // 设置间隔为1
        xAxis.setLabelCount(7, false);
        // Only for seven or more points is the x range capped at the last index; smaller sets keep
        // the automatic range.
        if (items.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax()); // 数据的最大值作为X轴最大值
        }
        List dateData = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            // Label i pairs characters 5 to 9 of the record date, which for a yyyy-MM-dd string is
            // month and day, with the time on a second line. A date shorter than ten characters
            // makes substring throw.
            dateData.add(items.get(i).getRecord_date().substring(5, 10) + "\n" + items.get(i).getRecord_datetime());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                // The axis can ask for positions beyond the last label because setSpaceMax adds
                // half a unit of room after the last point; those positions, and any failure, get
                // a blank label.
                if (index >= dateData.size()) {
                    return " ";
                }
                try {
                    return (String) dateData.get(index);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        // 自定义位置和事件 x轴天的场景 日期+时间
        ViewPortHandler viewPortHandlerCombined = mLineChart.getViewPortHandler();
        Transformer transformerLeft = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        // CustomXAxisRenderer draws the x labels with the left-axis transformer, which is needed
        // here because each label carries a newline between the date and the time.
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(viewPortHandlerCombined, mLineChart.getXAxis(),
                transformerLeft));

        mLineChart.setExtraBottomOffset(10);

        // 左边Y轴

        if (mLineChart.getData() != null &&  mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);


        mLineChart.getAxisRight().setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);   //设置间隔为1
        leftAxis.setDrawLimitLinesBehindData(true);


        List<Float> dataProcessing = new ArrayList<>();
        for (DailyBean item : items) {
            dataProcessing.add(Float.valueOf(item.getRecord_value()));
        }

        if (dataProcessing.size() > 0) {
            // The y range follows the data with 20% headroom: readings of 36.5 and 38.0 give a
            // minimum of 29.2 and a maximum of 45.6. The fixed 30 to 45 range applies only when
            // there are no readings.
            leftAxis.setAxisMaximum(Collections.max(dataProcessing) * 1.2f);
            leftAxis.setAxisMinimum(Collections.min(dataProcessing) * 0.8f);
        } else {
            leftAxis.setAxisMaximum(45f);
            leftAxis.setAxisMinimum(30f);
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Math.round(value * 10) / 10 + "  ";
            }
        });

        leftAxis.setAxisLineColor(ContextCompat.getColor(DailyRecordsActivity1.this, R.color.text_color_gray));
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(DailyRecordsActivity1.this, R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }
        // Two dashed horizontal reference lines, at 37.3 and 35.7, are drawn behind the data with
        // labels left empty.
        LimitLine ll2 = new LimitLine(37.3f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(0f);
        ll2.setTextSize(ContextCompat.getColor(DailyRecordsActivity1.this, R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(DailyRecordsActivity1.this, R.color.text_color));

        ll2.enableDashedLine(15f, 10f, 0f);
        LimitLine ll1 = new LimitLine(35.7f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.setTextSize(0f);
        ll1.setTextSize(ContextCompat.getColor(DailyRecordsActivity1.this, R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(DailyRecordsActivity1.this, R.color.text_color));
        ll1.enableDashedLine(15f, 10f, 0f);

        // All limit lines are removed before the two are added, because each render adds them
        // again and they would otherwise pile up on the shared axis.
        leftAxis.removeAllLimitLines();

        leftAxis.addLimitLine(ll2);
        leftAxis.addLimitLine(ll1);
        leftAxis.setSpaceTop(20f);
        // With form NONE and white text, the legend for the data set, whose label is empty, draws
        // nothing visible.
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");//没有数据时显示的文字
        mLineChart.setTouchEnabled(true);//设置是否可以触摸
        mLineChart.setDragEnabled(true);//是否可以拖拽

        mLineChart.setPinchZoom(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(true);//是否可以缩放
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);

        mLineChart.setExtraBottomOffset(10);

        // Adds half a unit after the last point so the final dot and its value label are not
        // clipped at the right edge.
        mLineChart.getXAxis().setSpaceMax(0.5f);
        // With more than seven points the view is fixed to a 6-unit window and scrolled to the
        // end, so the newest points show first and older ones need a drag.
        if (items.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
            mLineChart.moveViewToX(items.size());

        }


        // Data is attached only after all axis, formatter and renderer settings are in place; the
        // 500 ms x animation then redraws from the left.
        LineData lineData = new LineData(dataSets);
        mLineChart.setData(lineData);
        mLineChart.animateX(500);
        mLineChart.invalidate();

        // Tapping a point copies the DailyBean stored on its entry into the summary date and value
        // text.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyBean data = (DailyBean) e.getData();
                if (data != null) {
                    mTvShowDate.setText(data.getRecord_date() + "\t\t" + data.getRecord_datetime());
                    mTvShowValue.setText(data.getRecord_value());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches the three header buttons by view id: the date picker, the time picker, and
        // the value ruler for a new record.
        int i = v.getId();
        if (i == R.id.pt_btn_measure_date) {
            mDatePickerView.show();

        } else if (i == R.id.pt_btn_measure_time) {
            mTimePickerView.show();

        } else if (i == R.id.pt_btn_measure_value) {
            showTemperatureDialog();

        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any child click on a row opens the edit ruler for that record, starting from its stored
        // value.
        showUpdateTemperatureDialog(mDataAdapter.getItem(position));
    }

    /**
     * Built once in onCreate by initDatePicker and initTimePicker, and shown from onClick.
     */
    TimePickerView mDatePickerView;
    TimePickerView mTimePickerView;


    @Override
    public void showDailyError(String msg) {
        ToastUtils.showTextToast(this, msg);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> infoBeans) {
        mViewData.setVisibility(View.VISIBLE);
        initChart(infoBeans);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> infoBeans) {
        // Works on a reversed copy, so the list passed by the presenter is not changed here, and
        // the first row and the summary come from the last element of that list.
        List<DailyBean> items = new ArrayList<>();
        items.addAll(infoBeans);
        Collections.reverse(items);
        initDataRecycler(items);
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyItemEmpty() {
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
    public void showInsertDailySuccess(boolean isDelete, boolean needVipStatus, String needAlertValue, List<RecordChildBean> recordChildBean) {
        this.recordChildBean = recordChildBean;
        mTvMeasureValue.setText("");
        mTemperatureStr = null;
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        if (isDelete) {
            ToastUtils.showTextBottomToast(this, "删除成功");
        } else if (needVipStatus) {
            mPresenter.getVipStatus(needAlertValue);
        } else {
            ToastUtils.showTextBottomToast(this, "保存成功");

        }
    }


    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> albumDetailBeans, String value) {
        // Lazily builds one dialog. The confirm listener is attached only when the dialog is not
        // already showing, so the value captured by the listener comes from the call that opened
        // it, while the doctor list is refreshed on every call.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(this);
        }
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            Log.e("doctorDialog.isShowi", doctorDialog.toString() + "--------1");
            doctorDialog.setClickAgreeListener(view -> {
                List<DoctorInfoBean> items = new ArrayList<>();
                // The doctor list is read back from the dialog at press time, so selections made
                // in the dialog are what count.
                allInfoBeans = doctorDialog.getInfoBeans();
                for (DoctorInfoBean infoBean : allInfoBeans) {
                    if (infoBean.isSelected()) {
                        items.add(infoBean);
                    }
                }
                // Pressing confirm with no doctor selected shows a toast and keeps the dialog
                // open.
                if (items.size() == 0) {
                    ToastUtils.showTextToast(this, "请选择医生");
                    return;
                }
                List<InspectionDiagnoseDoctorBean> inspectionDataUnits = new ArrayList<>();
                for (DoctorInfoBean infoBean : items) {
                    InspectionDiagnoseDoctorBean unit = new InspectionDiagnoseDoctorBean();
                    unit.setDoctor_id(infoBean.getFriend_id());
                    unit.setDoctor_name(infoBean.getReal_name());
                    unit.setDiagnose_status("0");
                    // Each entry gets the logged-in user's id from DBManager as the patient id,
                    // with fixed status strings "0" and "1".
                    unit.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
                    unit.setStatus("1");
                    inspectionDataUnits.add(unit);
                }
                // Sends the date and time of the record just saved or edited and the children kept
                // from that save.
                mPresenter.sendCritical(inspectionDataUnits, value, mSavedDate, mSavedTime, recordChildBean);
                doctorDialog.cancel();
            });
        }
        doctorDialog.setInfoBeans(albumDetailBeans);
    }

    @Override
    public void showNotDoctorDialog() {
        AddDoctorDialog addDoctorDialog = new AddDoctorDialog(this);
        addDoctorDialog.show();
        addDoctorDialog.setDialogContent("暂无可提交的医生，请添加医生\n或选择健康顾问/单次咨询后提交");
        addDoctorDialog.setShowAdd(true);
        addDoctorDialog.setClickOnceListener(new ClickProxy(view -> {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
            startActivity(intent);
        }));
        addDoctorDialog.setClickAddDoctorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
                startActivity(intent);
            }
        });
        addDoctorDialog.setClickHealthListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
                startActivity(intent);
            }
        });
        addDoctorDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showCrisisDialog(String value, Boolean holdNeedAlert) {
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("取消");
        SpannableUtil.append("您的体温数值状态为", ContextCompat.getColor(this, R.color.black222222));
        SpannableUtil.append(value, ContextCompat.getColor(this, R.color.color_unusual), true);
        SpannableUtil.append("，是否发送给医生？", ContextCompat.getColor(this, R.color.black222222));
        dialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mineDoctors(value);
                dialog.dismiss();
            }
        });
        dialog.setDialogContent(SpannableUtil.build());
    }


    private void initDatePicker() {
        // Year, month and day columns only. The latest selectable date is the moment the picker is
        // built. A pick also sets mDateStr and the shown date, which the time check uses.
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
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
                .setRangDate(null, Calendar.getInstance())
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false).isAlphaGradient(true).build();
        // The picker's dialog content is stretched to full width and pinned to the bottom, with a
        // slide animation and a 0.3 dim; if the dialog or its window is null, the layout is left
        // as the library builds it.
        Dialog mAlbumDialog = mDatePickerView.getDialog();
        if (mAlbumDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mDatePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mAlbumDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Returns false, after a toast, when the date plus the time with ":00" seconds is later than
     * now; true means the time is allowed. Callers pass the displayed date text.
     */
    private boolean showTimeErr(Context context, String mDateStr, String time) {
        // The mDateStr parameter shadows the field of the same name, so the value compared here is
        // whatever the caller passes, which is the displayed date text, and not the field.
        if (DateUtil.compareTimeIsBig(mDateStr + " " + time + ":00", CalendarUtil.getTime())) {
            ToastUtils.showTextToast(context, "选择的时间不能大于当前时间");
            return false;
        }
        return true;
    }

    private void initTimePicker() {
        // Hours and minutes only. A time later than now for the shown date is rejected, and
        // the shown time stays unchanged.
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (showTimeErr(DailyRecordsActivity1.this, mTvMeasureDate.getText().toString(), getTime(date))) {
                    mTvMeasureTime.setText(getTime(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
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
                .setRangDate(null, Calendar.getInstance())
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false).isAlphaGradient(true).build();
        // Same bottom-sheet styling as the date picker: full width, bottom gravity, slide
        // animation and a 0.3 dim.
        Dialog mAlbumDialog = mTimePickerView.getDialog();
        if (mAlbumDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mAlbumDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
    }

    /**
     * 更新体温信息
     */
    private void showUpdateTemperatureDialog(DailyBean bean) {
        // Edits an existing record. The ruler opens at the record's current value, which must
        // parse as a float. Confirming builds a new bean with the old date, time and id and the
        // new value, state and sign, and sends it through the same insertRecord call as a new
        // record.
        SelectRulerDialog rulerDialog = new SelectRulerDialog(this, 3);
        rulerDialog.show();
        rulerDialog.setShowDefaultValue(Float.parseFloat(bean.getRecord_value()));
        rulerDialog.setClickSureListener(value -> {
            rulerDialog.cancel();
            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(bean.getRecord_date());
            dailyBean.setRecordDateTime(bean.getRecord_datetime());
            dailyBean.setDoseName("°C");
            dailyBean.setRecordValue(value);
            dailyBean.setId(bean.getId());
            dailyBean.setDescriptions(StateValue.getTemperatureState(value));
            dailyBean.setSign(StateValue.getTemperatureSign(value));
            // The edited record's date and time become the saved pair, so a following
            // critical-value report points at this record.
            mSavedDate = dailyBean.getRecordDate();
            mSavedTime = dailyBean.getRecordDateTime();
            mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
        });
    }


    private void showTemperatureDialog() {
        // The lambda parameter shadows the field mTemperatureStr, so the field is set explicitly
        // through this. The value text shows the pick with °C appended.
        SelectRulerDialog rulerDialog = new SelectRulerDialog(this, 3);
        rulerDialog.show();
        rulerDialog.setClickSureListener(mTemperatureStr -> {
            rulerDialog.cancel();
            this.mTemperatureStr = mTemperatureStr;
            mTvMeasureValue.setText(mTemperatureStr + "°C");
        });
    }

    /**
     * Formats a picked date as yyyy-MM-dd, the form compared by showTimeErr and shown in the date
     * field; a new formatter is made on each call.
     */
    private String getDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Formats a picked time as HH:mm; showTimeErr appends ":00" to this to get full seconds.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * Builds the delete confirmation sheet once in onCreate, reusing a shared bottom-sheet layout
     * with its title and button text replaced.
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.pt_tv_title);
        TextView tvLogout = contentView.findViewById(R.id.pt_btn_logout);
        tvTitle.setText("您确定要删除此检测项吗？");
        tvLogout.setText("删除");
        contentView.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteSheetDialog.dismiss();
                // Deletes the record under the long-pressed position by its id, using the fixed
                // type "temperature" and passing mDateStr; the result comes back through
                // showInsertDailySuccess with isDelete set.
                mPresenter.deleteRecordById("temperature",
                        mDataAdapter.getItem(mDeletePosition).getId(), mPatientId, mDateStr);
            }
        });
        contentView.findViewById(R.id.pt_btn_dismiss).setOnClickListener(v -> mDeleteSheetDialog.dismiss());
    }

    @Override
    public void showData(Map<String, Integer> data) {

    }
}
