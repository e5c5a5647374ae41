/*
 * Shows one patient's body-temperature records as a line chart and a list, and lets the user add,
 * edit and delete readings. onCreate reads the intent extras, builds the date and time pickers and
 * the delete sheet, and asks DailyPresenter for the records. The presenter answers through the
 * DailyView callbacks: showDailyItemSuccess draws the chart, showDailyRvSuccess fills the list,
 * and showDailyItemEmpty clears both. Adding, editing and deleting all go back through the
 * presenter. showInsertDailySuccess then fetches the records again, so the chart and list are
 * rebuilt from fresh data after every change.
 */
package com.valroza.quasarpatientproject.activity.daily.tempture;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.DailyPresenter;
import com.valroza.quasarpatientproject.activity.daily.DailyView;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.widget.CustomXAxisRenderer;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 每日记录：体温接口 temperature
 */
public class DailyRecordsActivity extends BaseMvpActivity<DailyView, DailyPresenter> implements DailyView,
    OnItemChildClickListener,
    OnItemClickListener,
    View.OnClickListener {

  private View sStatus;
  private TextToolBarLayout toolbar;
  private RecyclerView rvInspectionData;
  private LineChart mLineChart;
  /**
   * Record type and title passed in as the "item" extra; its type is sent with every fetch and
   * insert, so the screen cannot work without it.
   */
  private DailyBean mDailyBean;
  private LinearLayout mViewEmpty;
  private LinearLayout mViewData;
  private TextView mTvMeasureDate;
  private TextView mTvMeasureTime;
  private TextView mTvMeasureValue;
  private TextView mTvChartNoData;
  private TextView mTvShowValue;
  private TextView mTvShowDate;
  /**
   * Date sent with deletes: the "DAILY_DATE" extra at start, replaced by each date picked in the
   * date picker.
   */
  private String mPatientId;
  private String mDateStr;
  /**
   * Adapter position chosen by the last long-press; it stays -1 until a row has been long-pressed.
   */
  private int mDeletePosition = -1;
  private DailyRecordAdapter mDataAdapter;
  /**
   * Temperature picked in the value dialog for a new reading; it is null until a value is picked
   * and is reset after each successful save, so every new reading needs a value picked again.
   */
  private String mTemperatureStr;
  private boolean isFirst = true;
  /**
   * When false, the chart's left-axis labels are drawn in transparent colour instead of the text
   * colour.
   */
  private boolean yLineShow = true;

  TimePickerView mDatePickerView;
  TimePickerView mTimePickerView;
  private BottomSheetDialog mDeleteSheetDialog;

  private LinearLayout mBtnDate;
  private LinearLayout mBtnTime;
  private LinearLayout mBtnValue;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout must be set before initView, because initView looks up every view by id.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_daily_record_temp);
    initView();
    changeStatusBarTextImgColor(true);
    setFullScreenBlackText(DailyRecordsActivity.this);
    initStatusBarView(sStatus);
    initDatePicker();
    initTimePicker();
    initDeleteBottomDialog();
    toolbar.setTitleContent(mDailyBean.getTitleName());
    // Starts the asynchronous load; the results arrive later through showDailyItemSuccess,
    // showDailyRvSuccess or showDailyItemEmpty.
    mPresenter.getRecords(mDailyBean.getType(), mPatientId);
    mTvMeasureDate.setText(DateUtil.getCurrentDate());
    // Seeds the time label with the current HH:mm, so the add button works without opening the
    // time picker.
    mTvMeasureTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
    // If "DAILY_DATE" is absent or empty, the label keeps today's date, which is what showTimeErr
    // compares.
    if (!TextUtils.isEmpty(mDateStr = getIntent().getStringExtra("DAILY_DATE"))) {
      mTvMeasureDate.setText(mDateStr);
    }

    toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
      @Override
      public void onBackClick() {
        onBackPressed();
      }

      @Override
      public void onMenuImgClick() {
        Intent intent = new Intent(DailyRecordsActivity.this, WebActivity.class);
        intent.putExtra("WEB_URL", "https://cdn.example/WEB/WJCSMRCJL.html");
        intent.putExtra("WEB_TITLE", "危急值说明");
        startActivity(intent);
      }
    });
    // The add flow checks two things before building the bean: the chosen moment must not be later
    // than now, and a value must have been picked. Date and time are read back from the labels, so
    // the bean uses exactly what the user sees.
    findViewById(R.id.pt_btn_add_com).setOnClickListener(view -> {
      if (!showTimeErr(DailyRecordsActivity.this, mTvMeasureDate.getText().toString(),
          mTvMeasureTime.getText().toString())) {
        return;
      }
      if (TextUtils.isEmpty(mTemperatureStr)) {
        ToastUtils.showTextToast(DailyRecordsActivity.this, "请选择测量值");
        return;
      }
      DailyBean dailyBean = new DailyBean();
      dailyBean.setRecordDate(mTvMeasureDate.getText().toString());
      dailyBean.setRecordDateTime(mTvMeasureTime.getText().toString());
      dailyBean.setDoseName("°C");
      dailyBean.setRecordValue(mTemperatureStr);
      // The state text and sign are both derived from the same string that is stored as the value.
      dailyBean.setDescriptions(StateValue.getTemperatureState(mTemperatureStr));
      dailyBean.setSign(StateValue.getTemperatureSign(mTemperatureStr));
      mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
    });
  }


  private void initView() {

    // The extras are read here, before any view is used, because onCreate dereferences mDailyBean
    // right after this method returns.
    mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
    mDateStr = getIntent().getStringExtra("DAILY_DATE");
    mPatientId = getIntent().getStringExtra("patient_id");
    sStatus = findViewById(R.id.pt_s_status);
    toolbar = findViewById(R.id.pt_toolbar);
    rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
    mLineChart = findViewById(R.id.pt_chart1);
    mViewEmpty = findViewById(R.id.pt_view_empty);
    mViewData = findViewById(R.id.pt_view_data);
    mTvMeasureDate = findViewById(R.id.pt_tv_measure_date);
    mTvMeasureTime = findViewById(R.id.pt_tv_measure_time);
    mTvMeasureValue = findViewById(R.id.pt_tv_measure_value);
    mTvChartNoData = findViewById(R.id.pt_tv_chart_no_data);
    mTvShowValue = findViewById(R.id.pt_tv_show_value);
    mTvShowDate = findViewById(R.id.pt_tv_show_date);
    mBtnDate = findViewById(R.id.pt_btn_measure_date);
    mBtnTime = findViewById(R.id.pt_btn_measure_time);
    mBtnValue = findViewById(R.id.pt_btn_measure_value);
    mBtnDate.setOnClickListener(this);
    mBtnTime.setOnClickListener(this);
    mBtnValue.setOnClickListener(this);
    // Only a placeholder manager; initDataRecycler later swaps in a manager that cannot scroll
    // vertically.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setSmoothScrollbarEnabled(true);
    linearLayoutManager.setAutoMeasureEnabled(true);
    rvInspectionData.setLayoutManager(linearLayoutManager);
    rvInspectionData.setHasFixedSize(true);
    rvInspectionData.setNestedScrollingEnabled(false);
  }

  @Override
  protected DailyPresenter createPresenter() {
    return new DailyPresenter();
  }


  /**
   * Fills the list from records already ordered by showDailyRvSuccess. The header shows the first
   * element, so the list must not be empty, or get(0) throws. A new adapter is built on every
   * call, which resets the click listeners and the delete target.
   */
  public void initDataRecycler(List<DailyBean> data) {

    DailyBean item = data.get(0);
    if (item != null) {
      mTvShowDate.setText(item.getRecord_date() + "\t\t" + item.getRecord_datetime());
      mTvShowValue.setText(item.getRecord_value());
    }

    // Turns off vertical scrolling inside the RecyclerView, so the rows scroll with the rest of
    // the page instead of in a nested region.
    rvInspectionData.setLayoutManager(new LinearLayoutManager(rvInspectionData.getContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });

    mDataAdapter = new DailyRecordAdapter();
    mDataAdapter.setList(data);
    rvInspectionData.setAdapter(mDataAdapter);
    mDataAdapter.setOnItemChildClickListener(this);
    mDataAdapter.setOnItemClickListener(this);
    // A long-press only records the position and opens the confirmation sheet; the delete itself
    // happens in initDeleteBottomDialog's button handler. Returning false leaves the event
    // unconsumed.
    mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
      mDeletePosition = position;
      mDeleteSheetDialog.show();
      return false;
    });
  }

  private void setLineScrollStatus(int list_size) {
    mLineChart.setDoubleTapToZoomEnabled(false);
    if (isFirst && list_size > 0) {
      mLineChart.setVisibleXRangeMaximum(6);
      mLineChart.setVisibleXRangeMinimum(6);
      mLineChart.moveViewToX(list_size);
    }
    if (list_size == 1) {
      mLineChart.setVisibleXRangeMaximum(list_size + 1);
      mLineChart.setVisibleXRangeMinimum(1);
      mLineChart.setScaleXEnabled(false);
    } else if (list_size < 18) {
      mLineChart.setVisibleXRangeMaximum(list_size);
      mLineChart.setVisibleXRangeMinimum(6);
      mLineChart.setScaleXEnabled(true);
    } else {
      mLineChart.setVisibleXRangeMaximum(18);
      mLineChart.setVisibleXRangeMinimum(6);
      mLineChart.setScaleXEnabled(true);
    }
    mLineChart.invalidate();
  }


  /**
   * Rebuilds the whole chart from the given records. The list is reversed in place first, so a
   * caller that reuses it will see it reversed. Each record becomes a point at x = its index, with
   * the record attached as the entry data so that tapping a point can show it. Every record value
   * must parse as a float, or Float.valueOf throws NumberFormatException.
   */
  private void initChart(List<DailyBean> data) {

    // Colours for the points, one per record, filled in the same reversed order as the entries so
    // that index i colours point i.
    ArrayList colors = new ArrayList();//设置每个点的颜色
    if (data.isEmpty()) {
      mTvChartNoData.setVisibility(View.VISIBLE);
      mLineChart.setVisibility(View.GONE);
    } else {
      mTvChartNoData.setVisibility(View.GONE);
      mLineChart.setVisibility(View.VISIBLE);
    }

    // After this reversal, index 0 is the last element the presenter delivered and sits at the
    // left end of the x axis.
    Collections.reverse(data);

    List<Entry> dataSet = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      float value = Float.valueOf(data.get(i).getRecord_value());
      Entry entry = new Entry(i, value);
      entry.setData(data.get(i));
      dataSet.add(entry);
    }

    LineDataSet lineDataSet = new LineDataSet(dataSet, "");
    lineDataSet.setDrawIcons(false);
    lineDataSet.setColor(Color.BLACK);

    // Each point's colour comes from StateValue for its own reading, so one line can show points
    // in several colours.
    for (int i = 0; i < data.size(); i++) {
      int temperatureLineColor = StateValue.getTemperatureLineColor(data.get(i).getRecord_value());
      colors.add(temperatureLineColor);
    }

    lineDataSet.setCircleColors(colors);//设置点颜色
    lineDataSet.setCircleRadius(5f);//设置圆圈大小
    lineDataSet.setValueTextSize(15);
    lineDataSet.setValueTextColor(Color.BLACK);
    lineDataSet.setDrawFilled(false);
    lineDataSet.setFormLineWidth(1f);
    lineDataSet.setFormSize(15.f);
    lineDataSet.setColor(Color.parseColor("#1D6EF6"));
    lineDataSet.setDrawCircleHole(false);//不绘制圆点中间的空心
    lineDataSet.setLineWidth(2F);//线宽

    // Each point's label is the value run through DateUtils.formatFloatStr with 1 as its second
    // argument.
    lineDataSet.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        return DateUtils.formatFloatStr(value + "", 1);
      }
    });
    lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));
    lineDataSet.setHighlightLineWidth(1F);
    lineDataSet.setDrawHorizontalHighlightIndicator(false);

    lineDataSet.setDrawFilled(false);
    Drawable drawable = getResources().getDrawable(R.drawable.pt_bg_chart);
    lineDataSet.setFillDrawable(drawable);

    ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
    iLineDataSets.add(lineDataSet);//根据实际需求如果要绘制多条线条就可以提前设置好多条数据添加到集合中

    mLineChart.getAxisRight().setEnabled(false);//设置右坐标轴不显示
    mLineChart.getAxisLeft().setEnabled(true);

    //X 设置
    final XAxis xAxis = mLineChart.getXAxis();
    xAxis.setTextColor(Color.parseColor("#A6A6A6"));
    xAxis.setTextSize(12);//设置文字大小
    xAxis.setDrawAxisLine(true);//绘制坐标轴的线
    xAxis.setDrawGridLines(false);//不绘制X轴上每个点对应的竖线
    xAxis.setDrawLabels(true);//绘制标签文字
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置

    xAxis.setGranularity(1f);
    xAxis.setLabelCount(7, false);
    // Starting the axis at -0.5 leaves half a slot of space before the first point, at x = 0.
    xAxis.setAxisMinimum(-0.5f);

    // With 7 or more records the axis ends at the last x; for example, 10 records end it at x = 9.
    // With fewer records no maximum is set here.
    if (data.size() >= 7) {
      xAxis.setAxisMaximum(lineDataSet.getXMax());
    }

    final List<String> chartXAxisText = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      // Takes characters 5 to 9 of the date, which is the MM-dd part of a yyyy-MM-dd string such
      // as getDate produces. The date needs at least 10 characters, or substring throws. The time
      // goes on a second line after the newline.
      String time = data.get(i).getRecord_date().substring(5, 10);
      chartXAxisText.add(time + "\n" + data.get(i).getRecord_datetime());
    }

    xAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // The cast truncates toward zero, so the -0.5 axis start maps to index 0. Any index at or
        // past the end of the list gets a blank label instead of throwing.
        int index = (int) value;
        if (index >= chartXAxisText.size()) {
          return " ";
        }

        try {
          return chartXAxisText.get(index);
        } catch (Exception e) {
          return " ";
        }
      }
    });

    // Labels are drawn by CustomXAxisRenderer using the left axis transformer; 10 extra units of
    // bottom offset are added below the axis.
    Transformer trans = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
    // 设置XAxis渲染器
    CustomXAxisRenderer xAxisRend = new CustomXAxisRenderer(mLineChart.getViewPortHandler(),
        mLineChart.getXAxis(),
        trans);
    mLineChart.setXAxisRenderer(xAxisRend);
    mLineChart.setExtraBottomOffset(10f);

    // Removes the first data set already on the chart, which also happens on every reload after an
    // insert or delete.
    if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
      mLineChart.getData().removeDataSet(0);
    }

    //Y轴刻度修改
    YAxis axisLeft = mLineChart.getAxisLeft();
    axisLeft.setEnabled(true);
    mLineChart.getAxisRight().setEnabled(false);
    axisLeft.setDrawGridLines(false);
    axisLeft.setGranularity(1f);
    axisLeft.setDrawLimitLinesBehindData(true);

    // The y range is scaled from the data: for readings 36.5 and 38.0 the maximum is 38.0 × 1.2 =
    // 45.6 and the minimum is 36.5 × 0.8 = 29.2. With no readings the range is fixed at 30 to 45.
    List<Float> ymaxList = new ArrayList<>();
    for (DailyBean dailyBean : data) {
      float recordData = Float.valueOf(dailyBean.getRecord_value());
      ymaxList.add(recordData);
    }
    if (ymaxList.size() >0) {
      axisLeft.setAxisMaximum(Collections.max(ymaxList) * 1.2f);
      axisLeft.setAxisMinimum(Collections.min(ymaxList) * 0.8f);
    } else {
      axisLeft.setAxisMaximum(45f);
      axisLeft.setAxisMinimum(30f);
    }

    axisLeft.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // Math.round gives an int and dividing by 10 is integer division, so labels show whole
        // numbers only: 36.7 gives round(367) = 367, and 367 / 10 = 36.
        int integer = Math.round(value * 10) / 10;
        return integer + "  ";
      }
    });
    axisLeft.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));

    if (yLineShow) {
      axisLeft.setTextColor(ContextCompat.getColor(this, R.color.text_color));
    } else {
      axisLeft.setTextColor(Color.TRANSPARENT);
    }

    //-----------------------------------------------------------------------------------------
    LimitLine yLimitLine = new LimitLine(37.3f, "");
    yLimitLine.setLineWidth(0.5f);
    yLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
    yLimitLine.setTextSize(0f);
    yLimitLine.setTextSize(ContextCompat.getColor(this, R.color.line_color));
    yLimitLine.setLineColor(ContextCompat.getColor(this, R.color.text_color));  //设置虚线颜色
    yLimitLine.enableDashedLine(15f, 10f, 0f);

    LimitLine yLimitLine2 = new LimitLine(35.7f, "");
    yLimitLine2.setLineWidth(0.5f);
    yLimitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
    yLimitLine2.setTextSize(0f);
    yLimitLine2.setTextSize(ContextCompat.getColor(this, R.color.line_color));
    yLimitLine2.setLineColor(ContextCompat.getColor(this, R.color.text_color));  //设置虚线颜色
    yLimitLine2.enableDashedLine(15f, 10f, 0f);

    axisLeft.removeAllLimitLines();
    axisLeft.addLimitLine(yLimitLine);
    axisLeft.addLimitLine(yLimitLine2);

    axisLeft.setSpaceTop(20f);

    //-----------------------------------------------------------------------------------------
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
    mLineChart.setDoubleTapToZoomEnabled(false);//禁止双击放大
    mLineChart.setScaleEnabled(true);
    mLineChart.setScaleXEnabled(true);
    mLineChart.setScaleYEnabled(false);
    mLineChart.setExtraBottomOffset(10f);
    mLineChart.getXAxis().setSpaceMax(0.5f);

    // With more than 7 records the window is held at 6 x units and moved toward the newest
    // (right-most) points.
    if (data.size() > 7) {
      mLineChart.setVisibleXRangeMaximum(6);
      mLineChart.setVisibleXRangeMinimum(6);
      mLineChart.setScaleXEnabled(true);
      mLineChart.moveViewToX(data.size());
    }

    // create a data object with the datasets
    LineData lineData = new LineData(iLineDataSets);
    mLineChart.setData(lineData);
    mLineChart.animateX(500);
    mLineChart.invalidate();

    // Tapping a point copies its record into the header, the same fields initDataRecycler shows
    // for the first list row.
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


  /**
   * Handles the three input rows registered in initView: date picker, time picker, and temperature
   * ruler.
   */
  @Override
  public void onClick(View v) {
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
  public void showDailyError(String err_message) {
    ToastUtils.showTextToast(this, err_message);
  }

  @Override
  public void showData(Map<String, Integer> countData) {

  }

  /**
   * Makes the data area visible and passes the records to initChart, which reverses that list in
   * place.
   */
  @Override
  public void showDailyItemSuccess(List<DailyBean> data) {
    mViewData.setVisibility(View.VISIBLE);
    initChart(data);

  }

  /**
   * Empty state: hides the data area and chart, clears the header texts, and empties the adapter
   * if the list was ever built.
   */
  @Override
  public void showDailyItemEmpty() {
    mViewData.setVisibility(View.GONE);
    mLineChart.setVisibility(View.GONE);
    mTvChartNoData.setVisibility(View.VISIBLE);
    mLineChart.setNoDataText("暂无数据");
    mLineChart.setNoDataTextColor(R.color.pt_color_order_complete);
    mTvShowDate.setText("");
    mTvShowValue.setText("");
    setViewGone(R.id.tv_dose);
    if (mDataAdapter != null) {
      mDataAdapter.setList(null);
    }
  }

  /**
   * Reverses a copy, so the presenter's list keeps its order; the list therefore runs in the
   * opposite order from the one initChart gets its list in.
   */
  @Override
  public void showDailyRvSuccess(List<DailyBean> data) {
    List<DailyBean> all = new ArrayList<>(data);

    Collections.reverse(all);
    initDataRecycler(all);
    setViewVisible(R.id.tv_dose);
  }

  @Override
  public void showDoctorListDialog(List<DoctorInfoBean> doctors, String dialogContent) {

  }

  @Override
  public void showNotDoctorDialog() {

  }

  /**
   * Called after both saves and deletes. It clears the picked value so the next add needs a new
   * one, and always reloads the records. The toast depends on the flags: isDeleted wins over
   * isVip, and only the plain save path says "saved".
   */
  @Override
  public void showInsertDailySuccess(boolean isDeleted, boolean isVip, String msg,
      List<RecordChildBean> record_list) {
    mTvMeasureValue.setText("");
    mTemperatureStr = null;
    mPresenter.getRecords(mDailyBean.getType(), mPatientId);

    if (isDeleted) {
      ToastUtils.showTextBottomToast(this, "删除成功");
    } else if (isVip) {
      mPresenter.getVipStatus(msg);
    } else {
      ToastUtils.showTextBottomToast(this, "保存成功");
    }
  }

  /**
   * The dialog text is built through SpannableUtil's static append calls and finished with
   * build(). The middle part, the value, is drawn in the unusual-state colour, and the ending
   * depends on whether a message was already sent to the doctor.
   */
  @Override
  public void showCrisisDialog(String value, Boolean isSendMsg) {
    OneMenuDialog dialog = new OneMenuDialog(this);
    dialog.show();

    SpannableUtil.append("您的体温数值状态为", ContextCompat.getColor(this, R.color.black222222));
    SpannableUtil.append(value, ContextCompat.getColor(this, R.color.color_unusual), true);
    if (isSendMsg) {
      SpannableUtil.append("，系统已自动发送至您的主管医生，请留意并及时查看医生的处理结果！",
          ContextCompat.getColor(this, R.color.black222222));
    } else {
      SpannableUtil.append("，请您及时就医！", ContextCompat.getColor(this, R.color.black222222));
    }
    dialog.setDialogContent(SpannableUtil.build());
    dialog.setSurelText("我知道了");
  }

  /**
   * Any child click on a row opens the edit dialog for that row's record.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    DailyBean item = mDataAdapter.getItem(position);
    showUpdateTemperatureDialog(item);
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
  }

  /**
   * The date picker shows only year, month and day, and the range ends at the moment this picker
   * is built, so later days cannot be scrolled to. A chosen date updates both the label and
   * mDateStr, with no check against the time label.
   */
  private void initDatePicker() {

    mDatePickerView = new TimePickerBuilder(DailyRecordsActivity.this, (date, v) -> {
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
            .setTitleSize(20)//标题文字大小
            .setLineSpacingMultiplier(2.7f)
            .setRangDate(null, Calendar.getInstance())
            .setTitleColor(Color.BLACK)//标题文字颜色
            .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
            .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
            .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
            .setBgColor(0xFFFFFFFF)//滚轮背景颜色
            .setContentTextSize(18)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .isAlphaGradient(true)
            .build();
    // The dialog is only present because isDialog(true) is set; it is stretched full width and
    // pinned to the bottom with a slide animation and 0.3 dimming.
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
        dialogWindow.setDimAmount(0.3f);
      }
    }
  }

  /**
   * Returns true when the moment is acceptable, which is the opposite of what the name says. It
   * joins date and time into "yyyy-MM-dd HH:mm:00", compares it with CalendarUtil.getTime(), and
   * returns false with a toast when the chosen moment is later than now.
   */
  private boolean showTimeErr(Context mContext, String mCharDate, String mTempStr) {
    boolean compareTimeIsBig = DateUtil.compareTimeIsBig(mCharDate + " " + mTempStr
        + ":00", CalendarUtil.getTime());
    if (compareTimeIsBig) {
      ToastUtils.showTextToast(mContext, "选择的时间不能大于当前时间");
      return false;
    }
    return true;
  }

  /**
   * The time picker shows only hours and minutes. A chosen time is checked together with the
   * current date label, and the time label changes only if that combination is not in the future.
   */
  private void initTimePicker() {

    mTimePickerView = new TimePickerBuilder(DailyRecordsActivity.this,
        new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {//选中事件回调

            if (DailyRecordsActivity.this.showTimeErr(DailyRecordsActivity.this,
                mTvMeasureDate.getText().toString(), getTime(date))) {
              mTvMeasureTime.setText(getTime(date));
            }
          }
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
        .setTitleSize(20)//标题文字大小
        .setLineSpacingMultiplier(2.7f)
        .setTitleColor(Color.BLACK)//标题文字颜色
        .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
        .setRangDate(null, Calendar.getInstance())
        .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
        .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
        .setContentTextSize(18)
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .isAlphaGradient(true)
        .build();

    // Same bottom-sheet styling as the date picker dialog.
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
        dialogWindow.setDimAmount(0.3f);
      }
    }
  }

  //修改体温弹框
  private void showUpdateTemperatureDialog(DailyBean item) {
    SelectRulerDialog temperatureDialog = new SelectRulerDialog(this, 3);
    temperatureDialog.show();
    temperatureDialog.setShowDefaultValue(Float.parseFloat(item.getRecord_value()));

    temperatureDialog.setClickSureListener(t -> {
      temperatureDialog.cancel();
      DailyBean dailyBean = new DailyBean();
      dailyBean.setRecordDate(item.getRecord_date());
      dailyBean.setRecordDateTime(item.getRecord_datetime());
      dailyBean.setDoseName("°C");
      dailyBean.setRecordValue(t);
      dailyBean.setId(item.getId());
      dailyBean.setDescriptions(StateValue.getTemperatureState(t));
      dailyBean.setSign(StateValue.getTemperatureSign(t));
      mPresenter.insertRecord(mDailyBean.getType(), dailyBean, mPatientId);
    });
  }

  /**
   * For a new reading, the confirmed value is only stored and shown with a °C suffix; nothing is
   * saved until the add button is pressed.
   */
  private void showTemperatureDialog() {
    SelectRulerDialog temperatureDialog = new SelectRulerDialog(this, 3);
    temperatureDialog.show();
    temperatureDialog.setClickSureListener(t -> {
      temperatureDialog.cancel();
      mTemperatureStr = t;
      mTvMeasureValue.setText(mTemperatureStr + "°C");
    });
  }


  /**
   * A new SimpleDateFormat is built on each call, using the default time zone and locale. The
   * result is the yyyy-MM-dd text that is stored as the record date.
   */
  private String getDate(Date date) {
    Log.d("getTime()", "choice date millis: " + date.getTime());
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    return format.format(date);
  }

  /**
   * Gives the HH:mm text used for the time label and joined with the date in showTimeErr.
   */
  private String getTime(Date date) {
    Log.d("getTime()", "choice date millis: " + date.getTime());
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    return format.format(date);
  }

  /**
   * Builds the delete confirmation once, reusing a bottom-sheet layout with its title and button
   * text replaced. The handler deletes the adapter item at mDeletePosition, so it must only run
   * after a long-press has set that position, and it sends mDateStr along with the id.
   */
  private void initDeleteBottomDialog() {
    mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
    @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
    mDeleteSheetDialog.setContentView(view);
    final TextView titleView =  view.findViewById(R.id.pt_tv_title);
    final TextView logoutView = view.findViewById(R.id.pt_btn_logout);
    titleView.setText("您确定要删除此检测项吗？");
    logoutView.setText("删除");
    view.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDeleteSheetDialog.dismiss();
        // The type sent here is always "temperature", not mDailyBean's type as used for fetching
        // and inserting.
        mPresenter.deleteRecordById("temperature", mDataAdapter.getItem(mDeletePosition).getId(),
            mPatientId, mDateStr);
      }
    });

    view.findViewById(R.id.pt_btn_dismiss).setOnClickListener(v -> mDeleteSheetDialog.dismiss());
  }
}
