/*
 * Records blood sugar readings and shows past ones as a line chart above a scrolling list. The
 * user picks date, time, value and label in a header form; the add button checks them and hands a
 * DailyBean to DailyPresenter. The presenter answers through the DailyView callbacks, which
 * refresh the chart, the list and the summary text views. After a save, a chain of presenter calls
 * and dialogs (VIP status, crisis prompt, doctor list) can send the reading to doctors. That chain
 * reuses mSendDate, mSendTime and recordChildBean, which are set by the last add or edit. initView
 * must run before anything else because it reads the intent extras and finds every view.
 */
package com.valroza.quasarpatientproject.activity.daily.bloodsugar;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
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

/**
 * 血糖
 */
public class DailyBloodSugarActivity extends BaseMvpActivity<DailyView, DailyPresenter>
        implements DailyView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {

    /**
     * Intent extra "item". Its type selects which records the presenter loads and inserts, and its
     * title names the toolbar, so onCreate needs it to be non-null.
     */
    private DailyBean mDailyBean;
    /**
     * Value string from the ruler dialog. Null or empty blocks saving, and it is cleared after
     * each successful insert, so every new entry needs a fresh value.
     */
    private String mHighStr;
    /**
     * Kept from the last successful insert and passed unchanged to sendCritical when doctors are
     * picked.
     */
    private List<RecordChildBean> recordChildBean;
    /**
     * Date and time of the reading last handed to insertRecord, kept for the later send to
     * doctors. The add path takes them from the form and the edit path from the edited row.
     */
    private String mSendDate;
    private String mSendTime;

    /**
     * Built once in onCreate and only shown later from onClick.
     */
    TimePickerView mDatePickerView;
    TimePickerView mTimePickerView;

    /**
     * The status bar, toolbar and list come from the activity layout. The other views come from
     * the inflated header.
     */
    View sStatus;
    TextToolBarLayout toolbar;
    RecyclerView rvInspectionData;
    LineChart mLineChart;
    LinearLayout mViewEmpty;
    LinearLayout mViewData;
    TextView mTvMeasureDate;
    TextView mTvMeasureTime;
    TextView mTvMeasureHigh;
    TextView mTvMeasureLow;
    TextView mTvChartNoData;
    TextView mTvShowValue;
    TextView mTvShowDate;
    LinearLayout mLLMeasureDate;
    LinearLayout mLLMeasureTime;
    LinearLayout mLLMeasureHigh;
    LinearLayout mLLMeasureLow;

    /**
     * Its header holds the whole input form and chart, so they scroll together with the record
     * rows.
     */
    private DailyBloodSugarAdapter mDataAdapter;
    /**
     * Date from the intent or from the date picker. It is also passed to deleteRecordById.
     */
    private String mDateStr;

    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Adapter position of the last long-pressed row, read by the delete button. It stays -1 until
     * a row has been long-pressed.
     */
    private int mDeletePosition = -1;
    private String mPatientId;

    /**
     * Label picker, created on first use and then reused, so it keeps its last scroll position.
     */
    private OptionsPickerView pvNoLinkOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView comes first because the status bar, picker and toolbar calls below all read
        // fields that it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_temp1);

        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);

        initDeleteBottomDialog();

        initDatePicker();
        initTimePicker();
        toolbar.setTitleContent(mDailyBean.getTitleName());
        // The extra is read again here. When it is missing or empty, the date field falls back to
        // today.
        if (!TextUtils.isEmpty(mDateStr = getIntent().getStringExtra("DAILY_DATE"))) {
            mTvMeasureDate.setText(mDateStr);
        } else {
            mTvMeasureDate.setText(DateUtil.getCurrentDate());
        }

        // Loads the saved records. Results arrive later through the DailyView callbacks
        // implemented below, not as a return value.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // The time defaults to now, and the label is derived from its hour. For example "07:30"
        // splits to "07", parses to 7, and getTimeLable(7) gives the after-meal label.
        mTvMeasureTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        mTvMeasureLow.setText(getTimeLable(Integer.parseInt(mTvMeasureTime.getText().toString().split(":")[0])));
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The toolbar menu icon opens WebActivity with a fixed page address and title.
                Intent intent = new Intent(DailyBloodSugarActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });
        // Checks run in order: time not later than now, a value chosen, a label present. Each
        // failure shows a toast and stops. The date is rechecked here because changing only the
        // date never runs the time check.
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(view -> {
            if (!showTimeErr(DailyBloodSugarActivity.this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString()))
                return;

            if (TextUtils.isEmpty(mHighStr)) {
                ToastUtils.showTextToast(DailyBloodSugarActivity.this, "请选择测量值");
                return;
            }

            if (TextUtils.isEmpty(mTvMeasureLow.getText().toString())) {
                ToastUtils.showTextToast(DailyBloodSugarActivity.this, "请选择标签");
                return;
            }

            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(mTvMeasureDate.getText().toString());
            dailyBean.setRecordDateTime(mTvMeasureTime.getText().toString());
            dailyBean.setDoseName("mmol/L");
            dailyBean.setRecordValue(mHighStr);
            dailyBean.setBloodsugar_label(mTvMeasureLow.getText().toString());
            // State text and sign both come from StateValue, using the same value and label, so
            // they always agree with what is stored.
            dailyBean.setDescriptions(StateValue.getBloodSugarState(mHighStr, dailyBean.getBloodsugar_label()));
            dailyBean.setSign(StateValue.getBloodSugarSign(mHighStr, dailyBean.getBloodsugar_label()));

            // Remembered before the insert, so that a later send to doctors carries this reading's
            // date and time.
            mSendDate = mTvMeasureDate.getText().toString();
            mSendTime = mTvMeasureTime.getText().toString();
            mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
        }));
        // The value dialog opens as soon as the screen starts, so the user enters a reading first.
        showHighDialog();
    }

    private void initView() {
        // The header is inflated with no parent and attached as the adapter header. Its child
        // views must therefore be found through this view, not through the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.pt_activity_daily_blood_sugar, null);
        mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        mPatientId = getIntent().getStringExtra("patient_id");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        mLineChart = view.findViewById(R.id.pt_chart1);
        mViewEmpty = view.findViewById(R.id.pt_view_empty);
        mViewData = view.findViewById(R.id.pt_view_data);
        mTvMeasureDate = view.findViewById(R.id.pt_tv_measure_date);
        mTvMeasureTime = view.findViewById(R.id.pt_tv_measure_time);
        mTvMeasureHigh = view.findViewById(R.id.pt_tv_measure_high);
        mTvMeasureLow = view.findViewById(R.id.pt_tv_measure_low);
        mTvChartNoData = view.findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = view.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = view.findViewById(R.id.pt_tv_show_date);
        mLLMeasureDate = view.findViewById(R.id.pt_btn_measure_date);
        mLLMeasureTime = view.findViewById(R.id.pt_btn_measure_time);
        mLLMeasureHigh = view.findViewById(R.id.pt_btn_measure_high);
        mLLMeasureLow = view.findViewById(R.id.pt_btn_measure_low);

        mLLMeasureDate.setOnClickListener(this);
        mLLMeasureTime.setOnClickListener(this);
        mLLMeasureHigh.setOnClickListener(this);
        mLLMeasureLow.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvInspectionData.setLayoutManager(layoutManager);
        mDataAdapter = new DailyBloodSugarAdapter();
        // The header must be added before setAdapter so that the form and chart are the list's
        // first item.
        mDataAdapter.addHeaderView(view);
        rvInspectionData.setAdapter(mDataAdapter);
    }


    @Override
    protected DailyPresenter createPresenter() {
        return new DailyPresenter();
    }


    public void initDataRecycler(List<DailyBean> dataList) {
        // Reads element 0 for the summary, so the list passed in must not be empty. The summary
        // shows date and time separated by two tabs, plus the value.
        DailyBean bean = dataList.get(0);
        if (bean != null) {
            mTvShowDate.setText(bean.getRecord_date() + "\t\t" + bean.getRecord_datetime());
            mTvShowValue.setText(bean.getRecord_value());
        }
        mDataAdapter.setList(dataList);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // A long press records the row position and opens the delete sheet. The sheet's confirm
        // button reads that position.
        mDataAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mDeletePosition = position;
                mDeleteSheetDialog.show();
                return false;
            }
        });
    }

    /**
     * Builds the chart from scratch on every reload. The x value is the list index, so the order
     * of the list passed in is the left-to-right order of points.
     */
    private void initChart(List<DailyBean> datas) {
        List<Integer> colorList = new ArrayList<>();
        // 没有数据
        if (datas.isEmpty()) {
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        } else {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
        }

        List<Entry> yValue = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            //这里我们使用表达式，来确定x轴和y轴对象的值
            Entry entry = new Entry(i, Float.valueOf(datas.get(i).getRecord_value()));
            //将我们的日期数据传入就可以了
            entry.setData(datas.get(i));
            //添加我们拼好的数据对象
            yValue.add(entry);
        }

        //判断图表中原来是否有数据
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }
        //创建一个数据集,并给它一个类型
        LineDataSet set1 = new LineDataSet(yValue, "");

        set1.setDrawIcons(false);

        //设置线颜色
        set1.setColor(Color.BLACK);
        //遍历赋值
        for (int i = 0; i < datas.size(); i++) {
            // One circle colour per point, in entry order, chosen by StateValue from each record's
            // value and label.
            colorList.add(StateValue.getBloodSugarLineColor(datas.get(i).getRecord_value(), datas.get(i).getBloodsugar_label()));
        }
        //圈点颜色
        set1.setCircleColors(colorList);
        set1.setCircleRadius(5f);
        set1.setValueTextSize(15f);
        set1.setValueTextColor(Color.BLACK);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);

        // This later setColor call replaces the black set above, so the line is drawn in blue.
        set1.setColor(Color.parseColor("#1D6EF6"));
        set1.setDrawCircleHole(false);

        set1.setLineWidth(2f);
        // 设置十字线颜色
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        // 设置十字线宽度
        set1.setHighlightLineWidth(1f);
        // 不显示水平十字线
        set1.setDrawHorizontalHighlightIndicator(false);

        set1.setDrawFilled(false);
        set1.setFillDrawable(getResources().getDrawable(R.drawable.pt_bg_chart));

        // Point labels go through DateUtils.formatFloatStr with 1 as its digit argument.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });
        /**
         *  设置Y轴
         */
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1.0f);

        List<Float> allValues = new ArrayList<>();
        for (DailyBean temperatureDataBean : datas) {
            allValues.add(Float.valueOf(temperatureDataBean.getRecord_value()));
        }
        // The axis always includes the 3.9 to 7.7 band, padded by 20 percent. For values 5.0 and
        // 9.0, min is 3.9*0.8=3.12 and max is 9.0*1.2=10.8. For values 3.0 and 6.0, the range is
        // 2.4 to 9.24.
        if (allValues.size() > 0) {
            float minFactor = 3.9f;
            float maxFactor = 7.7f;
            leftAxis.setAxisMinimum((Collections.min(allValues) < minFactor ? Collections.min(allValues) : minFactor) * 0.8f);
            leftAxis.setAxisMaximum((Collections.max(allValues) > maxFactor ? Collections.max(allValues) : maxFactor) * 1.2f);
        } else {
            // With no points, the axis gets a fixed 0 to 43 range.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setAxisMaximum(43f);
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Math.round(value * 10.0f) / 10 + "  ";
            }
        });
        leftAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        /**
         * 设置强调线
         */
        LimitLine ll1 = new LimitLine(7.7f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0);
        ll1.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(this, R.color.text_color));//设置线的颜色
        //设置虚线 lineLength控制虚线段的长度 spaceLength控制线之间的空间
        ll1.enableDashedLine(15, 10, 0);

        LimitLine ll2 = new LimitLine(3.9f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0);
        ll2.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(this, R.color.text_color));//设置线的颜色
        //设置虚线 lineLength控制虚线段的长度 spaceLength控制线之间的空间
        ll2.enableDashedLine(15, 10, 0);

        // The axis object is reused on every reload, so existing limit lines are cleared first.
        // Otherwise they would pile up.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.setDrawLimitLinesBehindData(true);

        leftAxis.setSpaceTop(20);

        /**
         * 设置X周
         */
        Transformer transformer = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(11f);
        // This minimum is replaced a few lines later by -0.5. Together with setSpaceMax(0.5), that
        // leaves half a step of space on each side, so end points do not sit on the chart edge.
        xAxis.setAxisMinimum(0);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);
        // From seven points on, the x maximum is pinned to the last index. With fewer points, the
        // chart picks its own maximum.
        if (datas.size() >= 7) {
            xAxis.setAxisMaximum(set1.getXMax());
        }
        xAxis.setLabelCount(7, false);
        List<String> dateArr = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Label is characters 5 to 9 of the date, which is the MM-dd part of a yyyy-MM-dd
            // string, then a line break and the time. The record date must be at least 10
            // characters long.
            dateArr.add(datas.get(i).getRecord_date().substring(5, 10) + "\n"+datas.get(i).getRecord_datetime());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                //返回日期值
                if ((int) value >= dateArr.size()) {
                    return " ";
                }
                try {
                    return dateArr.get((int) value);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), transformer));
        mLineChart.setExtraBottomOffset(10f);
        /**
         * 设置比例图标示
         */
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        // 隐藏图表描述
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);

        mLineChart.setPinchZoom(false);
        //禁用双击放大
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);

        mLineChart.setExtraBottomOffset(10f);
        mLineChart.getXAxis().setSpaceMax(0.5f);

        // Tapping a point writes its record into the same summary views that initDataRecycler
        // fills. This works because each entry carries its DailyBean as data.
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
        // With more than seven points, the window is fixed at 6 x units, which is seven points,
        // and scrolled to the end. For example, ten points show indices 3 to 9, and older ones are
        // reached by dragging.
        if (datas.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);//屏幕上显示的数量
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.moveViewToX(datas.size());//默认显示最后7个
        }
        // Data is set last, after every axis and listener is configured, and animateX replays the
        // drawing on each reload.
        LineData data = new LineData(set1);
        mLineChart.setData(data);
        //设置动画效果
        mLineChart.animateX(1000);
        mLineChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the four header rows: date, time, value and label.
        int viewId = v.getId();
        if (viewId == R.id.pt_btn_measure_date) {
            mDatePickerView.show();
        } else if (viewId == R.id.pt_btn_measure_time) {
            mTimePickerView.show();
        } else if (viewId == R.id.pt_btn_measure_high) {
            showHighDialog();
        } else if (viewId == R.id.pt_btn_measure_low) {
            initNoLinkOptionsPicker();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Any child click on a row opens the edit dialog for that row's record.
        showUpdateTemperatureDialog(mDataAdapter.getItem(i));
    }

    private void showUpdateTemperatureDialog(DailyBean bean) {
        // Opens the ruler preset to the row's current value. Float.parseFloat needs that value to
        // be numeric.
        SelectRulerDialog dialog = new SelectRulerDialog(this, 6);
        dialog.show();
        dialog.setShowDefaultValue(Float.parseFloat(bean.getRecord_value()));
        dialog.setClickSureListener(s -> {
            dialog.cancel();
            // The edited record keeps the old id, date, time and label, and only the value
            // changes. State and sign are recomputed from the new value, and it goes through the
            // same insertRecord call as a new entry.
            DailyBean dailyBean = new DailyBean();
            dailyBean.setRecordDate(bean.getRecord_date());
            dailyBean.setRecordDateTime(bean.getRecord_datetime());
            dailyBean.setDoseName("mmol/L");
            dailyBean.setRecordValue(s);
            dailyBean.setId(bean.getId());
            dailyBean.setBloodsugar_label(bean.getBloodsugar_label());
            dailyBean.setDescriptions(StateValue.getBloodSugarState(s, dailyBean.getBloodsugar_label()));
            dailyBean.setSign(StateValue.getBloodSugarSign(s, dailyBean.getBloodsugar_label()));

            // The send date and time come from the edited record, not from the form, so a later
            // send to doctors refers to that reading.
            mSendDate = bean.getRecord_date();
            mSendTime = bean.getRecord_datetime();
            mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
        });
    }

    @Override
    public void showData(Map<String, Integer> dataMap) {

    }

    @Override
    public void showDailyError(String msg) {
        ToastUtils.showTextToast(this, msg);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> dataList) {
        // Works on a copy, so reversing does not change the presenter's list. The chart gets the
        // reversed order, while the list shown by showDailyRvSuccess keeps the presenter's order.
        mViewData.setVisibility(View.VISIBLE);
        List<DailyBean> tempList = new ArrayList<>();
        tempList.addAll(dataList);
        Collections.reverse(tempList);
        initChart(tempList);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> dataList) {
        initDataRecycler(dataList);
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyItemEmpty() {
        // The empty state clears the rows, hides the chart and the summary block, and blanks the
        // summary text.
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
    public void showInsertDailySuccess(boolean isDelete, boolean isSend, String title, List<RecordChildBean> recordChildBean) {
        // After any successful save or delete, value and label are cleared, so the next entry
        // needs both chosen again, and all records are reloaded.
        this.recordChildBean = recordChildBean;
        mTvMeasureHigh.setText("");
        mTvMeasureLow.setText("");
        mHighStr = null;
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        if (isDelete) {
            ToastUtils.showTextBottomToast(this, "删除成功");
        } else {
            // A flagged reading moves on to getVipStatus with the state title instead of showing
            // the saved toast.
            if (isSend) {
                //提交到医生
                mPresenter.getVipStatus(title);
            } else {
                ToastUtils.showTextBottomToast(this, "保存成功");
            }
        }
    }

    @Override
    public void showCrisisDialog(String title, Boolean isCrisis) {
        // The message is built from three append calls collected by SpannableUtil, then passed to
        // setDialogContent through build. Confirming asks the presenter for the user's doctors
        // with the same title.
        DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setCancelText("取消");
        SpannableUtil.append("您的血糖数值状态为", ContextCompat.getColor(this, R.color.black222222));
        SpannableUtil.append(title, ContextCompat.getColor(this, R.color.color_unusual), true);
        SpannableUtil.append("，是否发送给医生？", ContextCompat.getColor(this, R.color.black222222));
        dialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mineDoctors(title);
                dialog.dismiss();
            }
        });
        dialog.setDialogContent(SpannableUtil.build());
    }

    private void initDatePicker() {
        // Picks year, month and day only, and no date later than now. Confirming updates both
        // mDateStr and the date field.
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier((float) 2.7)
                .setRangDate(null, Calendar.getInstance())
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();

        // Places the picker dialog full width at the bottom of the screen, with a slide animation
        // and a light dim. The time picker uses the same setup.
        Dialog mDialog = mDatePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mDatePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Returns true when the time may be used. The string date plus " " plus time plus ":00" gives
     * yyyy-MM-dd HH:mm:ss, which is compared with CalendarUtil.getTime(). A later time shows a
     * toast and returns false.
     */
    private boolean showTimeErr(Context context, String date, String time) {
        boolean isBig = DateUtil.compareTimeIsBig(date + " " + time + ":00", CalendarUtil.getTime());
        if (isBig) {
            ToastUtils.showTextToast(context, "选择的时间不能大于当前时间");
            return false;
        } else {
            return true;
        }
    }

    private void initTimePicker() {
        // Hour and minute only. A pick is accepted only when it is not later than now on the date
        // currently shown. Accepting also resets the label from the new hour, overwriting any
        // label chosen by hand.
        mTimePickerView = new TimePickerBuilder(this, (date, v) -> {
            if (showTimeErr(DailyBloodSugarActivity.this, mTvMeasureDate.getText().toString(), getTime(date))) {
                mTvMeasureTime.setText(getTime(date));
                mTvMeasureLow.setText(getTimeLable(Integer.parseInt(mTvMeasureTime.getText().toString().split(":")[0])));
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier((float) 2.7)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setRangDate(null, Calendar.getInstance())
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.3f);
            }
        }
    }

    private void showHighDialog() {
        // Used for new entries: the chosen string is kept in mHighStr for the add button and shown
        // with its unit.
        SelectRulerDialog dialog = new SelectRulerDialog(this, 6);
        dialog.show();
        dialog.setClickSureListener(s -> {
            dialog.cancel();
            mHighStr = s;
            mTvMeasureHigh.setText(mHighStr + "mmol/L");
        });
    }

    /**
     * 普通选项选择器：不联动的多级选项
     */
    private void initNoLinkOptionsPicker() {
        if (pvNoLinkOptions == null) {
            // The selected index points into getAllergyTypeList, so the picker rows and the label
            // text come from the same list.
            pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                    mTvMeasureLow.setText(getAllergyTypeList().get(options1)))
                    .setItemVisibleCount(5)
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(18)
                    .setTitleSize(20)
                    .setLineSpacingMultiplier((float) 3.0)
                    .setSelectOptions(getAllergyTypeList().indexOf(mTvMeasureLow.getText().toString()))
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(0xFF3E83F9)
                    .setCancelColor(0xFF7C7D7E)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setContentTextSize(18)
                    .isCenterLabel(false)
                    .build();
            pvNoLinkOptions.setPicker(getAllergyTypeList());
            pvNoLinkOptions.setSelectOptions(0, 1, 1);
            // When the picker closes, focus returns to the label field. The list and the scroll
            // view are made non-focusable, so they do not take focus when the picker closes.
            pvNoLinkOptions.setOnDismissListener(o -> mTvMeasureLow.requestFocus());
            rvInspectionData.setFocusable(false);
            findViewById(R.id.scrollView).setFocusable(false);
        }
        pvNoLinkOptions.show();
    }

    /**
     * A new list is built on each call with the three labels in a fixed order. getTimeLable
     * returns these same strings, so indexOf can find an automatically set label.
     */
    private List<String> getAllergyTypeList() {
        List<String> dataList = new ArrayList<>();
        dataList.add("空腹");
        dataList.add("餐后");
        dataList.add("随机");
        return dataList;
    }

    private String getDate(Date date) {//可根据需要自行截取数据显示
        // Formats as yyyy-MM-dd, the layout that the chart's substring and showTimeErr expect.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date).toString();
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats as HH:mm. Callers split this at ":" to get the hour for getTimeLable.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date).toString();
    }

    private void initDeleteBottomDialog() {
        // Built once and reused for every delete. The layout is shared, and only its title and
        // button text are changed here.
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(view);

        TextView mTvTitle = view.findViewById(R.id.pt_tv_title);
        TextView mTvDelete = view.findViewById(R.id.pt_btn_logout);
        mTvTitle.setText("您确定要删除此检测项吗？");
        mTvDelete.setText("删除");
        // Deletes the record at mDeletePosition, so a row must have been long-pressed first. The
        // record type string is fixed, and mDateStr and the patient id go along.
        view.findViewById(R.id.pt_btn_logout).setOnClickListener(v -> {
            mDeleteSheetDialog.dismiss();
            mPresenter.deleteRecordById("bloodsugar", mDataAdapter.getItem(mDeletePosition).getId(), mPatientId, mDateStr);
        });

        view.findViewById(R.id.pt_btn_dismiss).setOnClickListener(v -> {
            mDeleteSheetDialog.dismiss();
        });
    }

    /**
     * Created on first use and reused, so the agree listener below is attached only when the
     * dialog is not already showing.
     */
    private SelectInspectionDoctorDialog doctorDialog;
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> infoBeans, String title) {
        // setInfoBeans runs on every call, even while the dialog is open, so a second response
        // refreshes the doctor list without adding another listener.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(this);
        }
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            Log.e("doctorDialog.isShowi", "" + doctorDialog.toString() + "--------" + "1");
            doctorDialog.setClickAgreeListener(v -> {
                // Reads the selection back from the dialog. An empty selection shows a toast and
                // keeps the dialog open.
                List<DoctorInfoBean> newInfoBeans = new ArrayList<>();
                allInfoBeans = doctorDialog.getInfoBeans();
                for (DoctorInfoBean bean : allInfoBeans) {
                    if (bean.isSelected()) {
                        newInfoBeans.add(bean);
                    }
                }

                if (newInfoBeans.size() == 0) {
                    ToastUtils.showTextToast(this, "请选择医生");
                    return;
                }
                // One entry per selected doctor, using the doctor's friend id and real name, fixed
                // status strings, and the logged-in user's id from DBManager as patient_id.
                List<InspectionDiagnoseDoctorBean> list = new ArrayList<>();
                for (DoctorInfoBean bean : newInfoBeans) {
                    InspectionDiagnoseDoctorBean inspectionDiagnoseDoctorBean = new InspectionDiagnoseDoctorBean();
                    inspectionDiagnoseDoctorBean.setDoctor_id(bean.getFriend_id());
                    inspectionDiagnoseDoctorBean.setDoctor_name(bean.getReal_name());
                    inspectionDiagnoseDoctorBean.setDiagnose_status("0");
                    inspectionDiagnoseDoctorBean.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
                    inspectionDiagnoseDoctorBean.setStatus("1");
                    list.add(inspectionDiagnoseDoctorBean);
                }

                // The date and time sent here are those of the last saved record. recordChildBean is
                // the list kept from the last successful insert.
                mPresenter.sendCritical(list, title, mSendDate, mSendTime, recordChildBean);
                doctorDialog.cancel();
            });
        }
        doctorDialog.setInfoBeans(infoBeans);
    }

    @Override
    public void showNotDoctorDialog() {
        // No doctor can be chosen, so the dialog offers other routes. The once and add-doctor
        // buttons open the same advisory list activity by class name, and the health button opens
        // the consultant screen.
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

        // The close button has an empty listener, so it runs no action of its own.
        dialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 判断 早餐 中餐 晚餐 根据时段
     *
     * @param hour
     * @return
     */
    public static String getTimeLable(int hour) {
        // Hours 5 and 6 give the fasting label. Hours 7, 8, 11 to 13, 17 and 19 give the
        // after-meal label. Every other hour, including 9, 10, 14 to 16, 18 and 20 to 4, gives the
        // random label. For example 12 gives after-meal and 10 gives random.
        if (hour < 7 && hour >= 5) {
            return "空腹";
        } else if (hour < 8 && hour >= 7) {
            return "餐后";
        } else if (hour < 9 && hour >= 8) {
            return "餐后";
        } else if (hour < 12 && hour >= 11) {
            return "餐后";
        } else if (hour < 14 && hour >= 12) {
            return "餐后";
        } else if (hour < 18 && hour >= 17) {
            return "餐后";
        } else if (hour < 20 && hour >= 19) {
            return "餐后";
        }
        return "随机";
    }
}
