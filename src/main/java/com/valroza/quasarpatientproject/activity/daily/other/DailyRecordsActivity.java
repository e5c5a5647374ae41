/*
 * Shows one patient's history for a single daily measurement (height, weight, BMI, sleep time,
 * exercise or drainage, chosen by the "title" extra) as a line chart plus a list, and lets the
 * user add, edit or delete entries. The intent extras give the patient id, the item name sent to
 * the presenter and the entry date. onCreate reads them through initView, builds the dialogs, then
 * shows the header and ruler picker that match the title. Every load and save goes through
 * DailyOtherPresenter, which reports back through the DailyOtherView methods here; each successful
 * save or delete reloads the item id and the records, and showDailyItemSuccess redraws the chart
 * and list from the result. The title string picks the page type, ruler type and unit label in
 * several separate switches that must stay in step.
 */
package com.valroza.quasarpatientproject.activity.daily.other;

import android.app.Dialog;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own view for the presenter and as the click listener for the adapter rows and for
 * the date, value and add buttons.
 */
public class DailyRecordsActivity extends BaseMvpActivity<DailyOtherView, DailyOtherPresenter> implements DailyOtherView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {

    private View sStatus;
    private RecyclerView rvInspectionData;
    /**
     * Screen title from the intent; it is the key of every switch that picks page type, ruler type
     * and unit, and is also compared with "BMI".
     */
    private String title;
    private DailyRecordAdapter mDataAdapter;
    private TextToolBarLayout toolbar;
    private String patientId;
    /**
     * Item name passed with every presenter call; the long-press handler compares it with
     * lowercase "bmi" to block deletion.
     */
    private String itemName;
    private TextView mTvShowValue, mTvShowDate, mTvMeasureDate, mTvMeasureValue, mTvMeasureDose, mTvShowDose;
    private LineChart mLineChart;
    private TextView mTvChartNoData;
    TimePickerView mDatePickerView;
    private LinearLayout mBtnDate, mBtnValue;
    private LinearLayout llHeaderThree;
    private LinearLayout llHeaderTwo;
    /**
     * Value picked for a new entry, stored as text when the ruler dialog is confirmed; it stays
     * empty until then, and the add button refuses to submit while it is empty.
     */
    private String mSelectVaule = "";
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Adapter position from the last long-press, read when deletion is confirmed; -1 before any
     * long-press.
     */
    private int mDeletePosition = -1;
    /**
     * Id received in showItemId and handed back through getItemId.
     */
    private String mItemId;
    /**
     * Page kind set from the title in onCreate (5 height, 6 weight, 7 BMI, 8 sleep, 9 exercise, 10
     * drainage); initChart uses it only to choose the y-axis range.
     */
    private int pageType;
    /**
     * Date a new entry is saved under; starts as the DAILY_DATE extra, is replaced when a date is
     * picked, and is also sent with deletes.
     */
    private String mDateStr;
    private LinearLayout view_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int layoutResID = R.layout.pt_activity_other_record;
        setContentView(layoutResID);
        // initView must run before the title handling below, because it assigns the toolbar,
        // header rows and view_input used there; it also starts the first data loads.
        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);
        // The delete sheet and the date picker are built once here and reused on every long-press
        // or date-button click.
        initDeleteBottomDialog();
        initDatePicker();

        // A title outside the six handled strings leaves pageType at 0, keeps both headers hidden
        // and opens no ruler.
        title = getIntent().getStringExtra("title");
        toolbar.setTitleContent(title);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The menu icon opens a fixed web page with a fixed title in WebActivity.
                Intent intent = new Intent(DailyRecordsActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });

        // Both header rows start hidden so that exactly one shows for a known title: the
        // three-column row for BMI, the two-column row for the others.
        llHeaderTwo.setVisibility(View.GONE);
        llHeaderThree.setVisibility(View.GONE);
        switch (title) {
            case "体重"://kg
                pageType = 6;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "身高":
                pageType = 5;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "BMI"://BMI
                pageType = 7;
                llHeaderThree.setVisibility(View.VISIBLE);
                // BMI has no manual input here: its page hides the input row and the add button,
                // and the second switch opens no ruler for it.
                view_input.setVisibility(View.GONE);
                findViewById(R.id.pt_btn_add_com).setVisibility(View.GONE);
                break;
            case "睡眠时间":
                pageType = 8;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "运动量":
                pageType = 9;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "引流量":
                pageType = 10;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The row layout depends on the title, so the list is set up only after the title is
        // known.
        initDataRecyclerd(title);
        // For every editable item the ruler opens at once, with no default because mSelectVaule is
        // still empty; the ruler types (height 1, weight 2, sleep 11, exercise 12, drainage 13)
        // must match onClick and onItemChildClick.
        switch (title) {
            case "体重"://kg
                showRulerDialog(2, mSelectVaule);
                break;
            case "身高":
                showRulerDialog(1, mSelectVaule);
                break;
            case "BMI"://BMI
                break;
            case "睡眠时间":
                showRulerDialog(11, mSelectVaule);
                break;
            case "运动量":
                showRulerDialog(12, mSelectVaule);
                break;
            case "引流量":
                showRulerDialog(13, mSelectVaule);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the intent extras, binds the views, wires the buttons and requests both the item id
     * for the entry date and the record list; the results arrive later through showItemId and
     * through showDailyItemSuccess or showDailyItemEmpty.
     */
    private void initView() {
        patientId = getIntent().getStringExtra("patient_id");
        itemName = getIntent().getStringExtra("DAILY_TYPE");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        mLineChart = findViewById(R.id.pt_chart1);
        mTvShowValue = findViewById(R.id.pt_tv_show_value);
        mTvShowDate = findViewById(R.id.pt_tv_show_date);
        mTvShowDose = findViewById(R.id.pt_tv_show_dose);
        llHeaderThree = findViewById(R.id.ll_header_three);
        llHeaderTwo = findViewById(R.id.ll_header_two);
        mTvChartNoData = findViewById(R.id.pt_tv_chart_no_data);
        mBtnDate = findViewById(R.id.pt_btn_measure_date);
        mBtnValue = findViewById(R.id.pt_btn_measure_value);
        mTvMeasureDate = findViewById(R.id.pt_tv_measure_date);
        mTvMeasureValue = findViewById(R.id.pt_tv_measure_value);
        mTvMeasureDose = findViewById(R.id.pt_tv_measure_dose);
        view_input = findViewById(R.id.view_input);
        // The add button goes through ClickProxy while the date and value buttons use this
        // activity directly; all three end in onClick.
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(this));
        mBtnDate.setOnClickListener(this);
        mBtnValue.setOnClickListener(this);
        mTvMeasureDate.setText(mDateStr);
        mPresenter.getItemId(mDateStr, itemName, patientId);
        mPresenter.getRecords(itemName, patientId);
    }

    /**
     * Builds the adapter with the BMI row layout or the common one, and routes taps, child taps
     * and long-presses back to this activity.
     */
    public void initDataRecyclerd(String title) {
        rvInspectionData.setLayoutManager(new LinearLayoutManager(rvInspectionData.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        int layoutId = R.layout.pt_item_inspection_record;
        if ("BMI".equals(title)) {
            layoutId = R.layout.pt_item_bmi_record;
        }
        mDataAdapter = new DailyRecordAdapter(layoutId);
        rvInspectionData.setAdapter(mDataAdapter);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // A long-press stores the position and opens the delete sheet unless itemName is "bmi";
        // returning false leaves the event unconsumed.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!itemName.equals("bmi")) {
                mDeletePosition = position;
                mDeleteSheetDialog.show();
            }
            return false;
        });

    }

    /**
     * Reuses the logout bottom-sheet layout with delete wording. Confirm dismisses the sheet
     * first, then asks the presenter to delete the record at mDeletePosition for the current date;
     * the outcome returns through updateDailyOtherSuccess(true) or showDailyOtherError.
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View logoutView = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(logoutView);
        TextView tvTitle = logoutView.findViewById(R.id.pt_tv_title);
        TextView tvBtn = logoutView.findViewById(R.id.pt_btn_logout);
        tvTitle.setText("您确定要删除此检测项吗？");
        tvBtn.setText("删除");
        logoutView.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteSheetDialog.dismiss();
                mPresenter.deleteRecordById(itemName, mDataAdapter.getItem(mDeletePosition).getRecordId(), patientId, mDateStr);
            }
        });
        logoutView.findViewById(R.id.pt_btn_dismiss).setOnClickListener(v -> mDeleteSheetDialog.dismiss());
    }

    @Override
    protected DailyOtherPresenter createPresenter() {
        return new DailyOtherPresenter();
    }


    /**
     * Circle colors for the chart points, one appended per point in initChart.
     */
    ArrayList<Integer> colors = new ArrayList<>();

    /**
     * Rebuilds the line chart from the records: reverses the list in place so its last element
     * lands at x = 0, maps each record to an Entry at its index with the bean attached, styles the
     * data set, sets the axes from pageType and the values, and installs a listener that copies a
     * tapped record into the header texts.
     */
    private void initChart(List<DailyBean> line) {
        // The reversal changes the caller's list, which is why showDailyItemSuccess sorts its own
        // copy by date instead of relying on the order it passed in.
        Collections.reverse(line);
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < line.size(); i++) {
            // record_value must parse as a float; the bean stored as entry data is read back in
            // onValueSelected.
            Entry entry = new Entry(i, Float.valueOf(line.get(i).getRecord_value()));
            entry.setData(line.get(i));
            values.add(entry);
        }

        LineDataSet set1;

        // Drops the previous data set so the chart shows only the new records.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }
        // create a dataset and give it a type
        set1 = new LineDataSet(values, "");

        set1.setDrawIcons(false);
        set1.setColor(Color.BLACK);

        // On a BMI page a point whose record is flagged by isErrBMi gets the alternate color;
        // every other point uses the same blue as the line.
        for (int i = 0; i < line.size(); i++) {
            if (title.toUpperCase().contains("BMI")) {
                if (line.get(i).isErrBMi()) {
                    colors.add(0xFFFF3000);
                } else {
                    colors.add(0xFF3E83F9);
                }
            } else {
                colors.add(0xFF3E83F9);
            }
        }


        set1.setCircleColors(colors);
        set1.setCircleRadius(5f);
        set1.setValueTextSize(15f);
        set1.setValueTextColor(Color.BLACK);
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setColor(Color.parseColor("#3E83F9"));
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setHighlightLineWidth(1f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(false);

        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });

        mLineChart.getAxisRight().setEnabled(false);
        YAxis yLeft = mLineChart.getAxisLeft();
        yLeft.setEnabled(true);
        yLeft.setDrawGridLines(false);
        yLeft.setGranularity(1f);
        yLeft.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));


        //限制线
        yLeft.setDrawLimitLinesBehindData(true);

        // With data, the y range runs from 0.8 times the smallest value to 1.2 times the largest,
        // e.g. weights 60 and 70 give 48 to 84; with no data each page has a fixed default. Page 7
        // (BMI) has no case and keeps the chart's automatic range.
        List<Float> valuse = new ArrayList<>();
        for (DailyBean lineDatum : line) {
            valuse.add(Float.valueOf(lineDatum.getRecord_value()));
        }
        switch (pageType) {
            case 5: //身高
                if (valuse.size() > 0) {
                    yLeft.setAxisMinimum(Collections.min(valuse) * 0.8f);
                    yLeft.setAxisMaximum(Collections.max(valuse) * 1.2f);
                } else {
                    yLeft.setAxisMinimum(50f);
                    yLeft.setAxisMaximum(300f);
                }
                break;
            case 6: //体重
                if (valuse.size() > 0) {
                    yLeft.setAxisMinimum(Collections.min(valuse) * 0.8f);
                    yLeft.setAxisMaximum(Collections.max(valuse) * 1.2f);
                } else {
                    yLeft.setAxisMinimum(0);
                    yLeft.setAxisMaximum(250f);
                }
                break;
            case 9://运动量范围
                if (valuse.size() > 0) {
                    yLeft.setAxisMinimum(Collections.min(valuse) * 0.8f);
                    yLeft.setAxisMaximum(Collections.max(valuse) * 1.2f);
                } else {
                    yLeft.setAxisMinimum(0);
                    yLeft.setAxisMaximum(30f);
                }
                break;
            case 10://引流量范围
                if (valuse.size() > 0) {
                    yLeft.setAxisMinimum(Collections.min(valuse) * 0.8f);
                    yLeft.setAxisMaximum(Collections.max(valuse) * 1.2f);
                } else {
                    yLeft.setAxisMinimum(0);
                    yLeft.setAxisMaximum(10000f);
                }
                break;
            case 8://睡眠时间
                if (valuse.size() > 0) {
                    yLeft.setAxisMinimum(Collections.min(valuse) * 0.8f);
                    yLeft.setAxisMaximum(Collections.max(valuse) * 1.2f);
                } else {
                    yLeft.setAxisMinimum(0);
                    yLeft.setAxisMaximum(24f);
                }
                break;
        }


        //显示指定label
        yLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Math.round(value * 10) / 10 + "  ";
            }
        });

        yLeft.setSpaceTop(20f);


        //设置格式化x坐标轴数值
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Starting at -0.5 keeps the first point off the axis line; with seven or more points the
        // maximum is set to the last index.
        xAxis.setAxisMinimum(-0.5f);
        if (line.size() >= 7) {
            xAxis.setAxisMaximum(set1.getXMax());
        }
        // Each label uses the record at the truncated x value plus the date of the record before
        // it, e.g. x = 2 uses records 2 and 1, while x = 0 uses record 0 and an empty previous
        // date; positions past the end, or any exception, give a blank label.
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                if (position >= line.size()) {
                    return " ";
                }
                try {
                    String curDate = line.get(position).getRecord_date();
                    String nextDate = "";
                    if (position - 1 >= 0) {
                        nextDate = line.get(position - 1).getRecord_date();
                    }
                    return DateUtil.getLineDateStr1(nextDate, curDate);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        //X轴折行显示
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), mLineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mLineChart.setExtraBottomOffset(24f);

        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        // no description text
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setPinchZoom(false);
        mLineChart.setScaleEnabled(false);

        // 是否可以双击缩放
        mLineChart.setDoubleTapToZoomEnabled(false);
        // setScaleEnabled(false) turned off both directions, so this re-enables horizontal scaling
        // alone: the user can zoom and drag along the dates while the y range stays fixed.
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);

        mLineChart.setExtraBottomOffset(10f);
        mLineChart.getXAxis().setSpaceMax(0.5f);//x轴末端留白


        // With more than seven points the window is fixed at six x units and scrolled to the far
        // end, e.g. ten points show indices 3 to 9, the highest indices being the first records
        // received.
        if (line.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.moveViewToX(line.size());
        }
        LineData data = new LineData(set1);
        mLineChart.setData(data);
        mLineChart.invalidate();
        // Tapping a point shows its date, value and dose in the header texts; clearing the
        // selection leaves them unchanged.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                DailyBean dailyBean = (DailyBean) entry.getData();
                if (dailyBean != null) {
                    mTvShowDate.setText(!TextUtils.isEmpty(dailyBean.getRecord_date()) ? dailyBean.getRecord_date() : "");
                    mTvShowValue.setText(dailyBean.getRecord_value());
                    mTvShowDose.setText(dailyBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Plain row taps do nothing; editing starts from child clicks.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * Opens the edit ruler for the tapped row with the ruler type for the title; BMI rows cannot
     * be edited, and a title outside the switch falls back to type 1.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (title.equals("BMI")) {
            return;
        }
        int type = 1;
        switch (title) {
            case "体重":
                type = 2;
                break;
            case "引流量":
                type = 13;
                break;
            case "运动量":
                type = 12;
                break;
            case "睡眠时间":
                type = 11;
                break;
            case "身高":
                type = 1;
                break;
        }
        showUpdateTemperatureDialog(mDataAdapter.getItem(position), type);
    }

    /**
     * Opens a ruler preset to the row's current value; confirming resubmits that record's id and
     * date with the new value and the update flag true. The lambda parameter hides the field of
     * the same name, so editing a row leaves the value pending for a new entry untouched.
     */
    private void showUpdateTemperatureDialog(DailyBean bean, int rulerType) {
        SelectRulerDialog rulerDialog = new SelectRulerDialog(this, rulerType);
        rulerDialog.show();
        rulerDialog.setShowDefaultValue(Float.parseFloat(bean.getRecord_value()));
        rulerDialog.setClickSureListener(mSelectVaule -> {
            rulerDialog.cancel();
            mPresenter.sumbitData(patientId, itemName, mSelectVaule, bean.getRecord_date(),
                    bean.getId(), true);
        });
    }

    @Override
    public void showDailyOtherError(String msg) {
        ToastUtils.showTextToast(this, msg);
    }

    /**
     * After any save or delete, both the item id and the record list are requested again so the
     * chart and list reflect the change.
     */
    @Override
    public void updateDailyOtherSuccess(boolean isDelete) {
        ToastUtils.showTextToast(this, isDelete ? "删除成功" : "保存成功");
        mPresenter.getItemId(mDateStr, itemName, patientId);
        mPresenter.getRecords(itemName, patientId);
    }

    /**
     * For a non-empty result, draws the chart, then lists a copy sorted by record_date descending
     * as text, so the header shows the record with the greatest date string; yyyy-MM-dd strings
     * like those from getDate sort correctly this way. For null or empty, clears the list and
     * shows the no-data text.
     */
    @Override
    public void showDailyItemSuccess(List<DailyBean> records) {
        if (records != null && records.size() > 0) {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
            initChart(records);
            List<DailyBean> temp = new ArrayList<>();
            temp.addAll(records);
            // Sorting a copy keeps the list order independent of the in-place reversal done by
            // initChart.
            Collections.sort(temp, (o1, o2) -> o2.getRecord_date().compareTo(o1.getRecord_date()));

            DailyBean dailyBean = temp.get(0);
            if (dailyBean != null) {
                mTvShowDate.setText(!TextUtils.isEmpty(dailyBean.getRecord_date()) ? dailyBean.getRecord_date() : "");
                mTvShowValue.setText(dailyBean.getRecord_value());
                mTvShowDose.setText(dailyBean.getRecord_dose());
            }
            mDataAdapter.setList(temp);
        } else {
            mDataAdapter.setList(null);
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        }
        mTvShowValue.setVisibility(View.VISIBLE);
        mTvShowDate.setVisibility(View.VISIBLE);
        mTvShowDose.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDailyItemEmpty() {
        mDataAdapter.setList(null);
        mTvChartNoData.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mDataAdapter.setList(null);
        mTvShowValue.setVisibility(View.INVISIBLE);
        mTvShowDate.setVisibility(View.INVISIBLE);
        mTvShowDose.setVisibility(View.INVISIBLE);
        mTvMeasureDose.setVisibility(View.GONE);
    }

    @Override
    public void showDailyOtherSuccess(DailyOtherBean records) {

    }


    @Override
    public String getItemId() {
        return mItemId;
    }

    @Override
    public void showItemId(RecordChildBean itemId) {
        // Keeps only the id from the returned bean; the presenter side can read it back through
        // getItemId.
        mItemId = itemId.getId();
    }

    /**
     * Returns the adapter's current rows, which are the date-sorted copy from the last successful
     * load.
     */
    @Override
    public List<DailyBean> getTableData() {
        return mDataAdapter.getData();
    }


    /**
     * The value button reopens the ruler with the last confirmed value as default; the add button
     * submits that value under mDateStr with no record id and the update flag false, but only
     * after a value has been chosen.
     */
    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.pt_btn_measure_date) {
            mDatePickerView.show();
        } else if (viewID == R.id.pt_btn_measure_value) {
            switch (title) {
                case "体重":
                    showRulerDialog(2, mSelectVaule);
                    break;
                case "引流量":
                    showRulerDialog(13, mSelectVaule);
                    break;
                case "运动量":
                    showRulerDialog(12, mSelectVaule);
                    break;
                case "睡眠时间":
                    showRulerDialog(11, mSelectVaule);
                    break;
                case "身高":
                    showRulerDialog(1, mSelectVaule);
                    break;
            }
        } else if (viewID == R.id.pt_btn_add_com) {
            if (TextUtils.isEmpty(mSelectVaule)) {
                ToastUtils.showTextToast(this, "请选择测量值");
                return;
            }
            mPresenter.sumbitData(patientId, itemName, mSelectVaule, mDateStr, null, false);

        }
    }

    /**
     * Shows the ruler for a new entry, preset to value when it is not empty, in which case value
     * must parse as a float. Confirming stores the choice in the field (the lambda parameter
     * shadows it, hence this.) and shows it with the title's unit, e.g. 65 becomes 65Kg on the
     * weight page.
     */
    protected void showRulerDialog(int rulerType, String value) {
        SelectRulerDialog rulerDialog = new SelectRulerDialog(this, rulerType);
        rulerDialog.show();
        if (!TextUtils.isEmpty(value)) {
            rulerDialog.setShowDefaultValue(Float.parseFloat(value));
        }
        rulerDialog.setClickSureListener(mSelectVaule -> {
            rulerDialog.cancel();
            this.mSelectVaule = mSelectVaule;
            switch (title) {
                case "体重":
                    mTvMeasureValue.setText(mSelectVaule + "Kg");
                    break;
                case "引流量":
                    mTvMeasureValue.setText(mSelectVaule + "ml");
                    break;
                case "运动量":
                    mTvMeasureValue.setText(mSelectVaule + "km");
                    break;
                case "睡眠时间":
                    mTvMeasureValue.setText(mSelectVaule + "小时");
                    break;
                case "身高":
                    mTvMeasureValue.setText(mSelectVaule + "cm");
                    break;
            }
        });
    }

    /**
     * Builds a year-month-day picker shown as a dialog, with its range ending at the current time
     * so later dates cannot be picked; confirming sets both mDateStr and the date label.
     */
    private void initDatePicker() {
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged")).setType(new boolean[]{true, true, true, false, false, false})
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
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        // In dialog mode the picker content is stretched to full width and anchored to the bottom,
        // with a slide animation and a light dim behind it.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats a date as a four-digit year, month and day joined by hyphens in the default locale;
     * this string becomes the date sent with new records.
     */
    private String getDate(Date date) {
        String format = "yyyy-MM-dd";
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }

}
