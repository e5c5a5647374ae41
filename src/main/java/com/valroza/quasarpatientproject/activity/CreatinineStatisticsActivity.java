/*
 * Shows one patient's lab series as a multi-line chart, with a date-by-date table under it.
 * initDataLocal binds the views and wires the presenter to this activity. initDataNet then asks
 * the presenter for data for the logged-in user's id, and the result comes back through
 * loadCreSuccess. That callback fills the header labels and adds one legend label per name. It
 * then builds the chart through initChart and fills the table adapter. The colors, poinitDrawables
 * and poinitResource lists are read by the same series index, so series i always gets entry i of
 * each.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.CreListAdapter;
import com.valroza.quasarpatientproject.bean.CreTableBean;
import com.valroza.quasarpatientproject.bean.LineBean;
import com.valroza.quasarpatientproject.bean.LineChartOfDrugUseBean;
import com.valroza.quasarpatientproject.bean.LineChartPatientBean;
import com.valroza.quasarpatientproject.bean.MedicineTestBean;
import com.valroza.quasarpatientproject.presenter.LineChartOfDrugPresent;
import com.valroza.quasarpatientproject.view.LineChartOfDrugView;
import com.valroza.quasarpatientproject.widget.CustomXAxisRenderer;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.line_chart.CreLineMarker;
import com.valroza.quasarpatientproject.widget.line_chart.LineChartInViewPager;
import com.valroza.quasarpatientproject.widget.progress.DpOrPxUtils;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.allaria.library.common.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class CreatinineStatisticsActivity   extends BaseActivity implements LineChartOfDrugView {

    /**
     * Created in initDataLocal; it must exist before initDataNet runs, because loadCreData reports
     * back only through this activity's view callbacks.
     */
    private LineChartOfDrugPresent mLineChartOfDrugPresent;
    //患者ID
    private String mPatientId;
    //选中的名字名字哦
    private String mName;
    private ArrayList<MedicineTestBean.Item> ask_items;
    private LineChartInViewPager mLineChart;
    private String action;
    private CreListAdapter mContentAdapter;
    private RecyclerView rvContent;
    /**
     * tv1 to tv3 show the first three table_name entries as column headers; tvdose1 shows the
     * scale text and is hidden when that text is empty.
     */
    private TextView   tv1,tv2,tv3,tvdose1;

    @Override
    protected int initView() {
        return R.layout.activity_line_chart_cre;
    }
    public static final String lineChartOfDrugUseActivity_Action = "LineChartOfDrugUseActivity";

    @Override
    protected void initDataLocal() {
        action = getIntent().getAction();
        // The patient id is the id of the user stored by DBManager, so the screen always shows the
        // signed-in user's own data.
        mPatientId = DBManager.getInstance().getUserInfo().getUserId();
        tvdose1 = findViewById(R.id.tv_one_dose);;
        mLineChart = findViewById(R.id.chart);
        rvContent = findViewById(R.id.rv_content);
        tv1=findViewById(R.id.tv_1);
        tv2=findViewById(R.id.tv_2);
        tv3=findViewById(R.id.tv_3);

        // The presenter is given this activity as its view here, before initDataNet calls
        // loadCreData, so that loadCreSuccess has a target.
        mLineChartOfDrugPresent = new LineChartOfDrugPresent();
        mLineChartOfDrugPresent.setView(this);

        findViewById(R.id.back_img).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView =  findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_profile_class_empty,recyclerView,false);
       Drawable drawableEmpty = null;
        drawableEmpty = getResources().getDrawable(R.mipmap.icon_no_data);
        drawableEmpty.setBounds(0,0,drawableEmpty.getMinimumWidth(),drawableEmpty.getMinimumHeight());
       // The toolbar's back action leads to the same onBackPressed as the back_img click above.
       toolBarLayout =  findViewById(R.id.toolbar);
       toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
           @Override
           public void onBackClick() {
               onBackPressed();
           }
       });
        // The adapter starts empty; loadCreSuccess hands it the rows once data arrives.
        mContentAdapter = new CreListAdapter();
        rvContent.setAdapter(mContentAdapter);
    }
    TextToolBarLayout toolBarLayout;
    @Override
    protected void initDataNet() {
        // Asynchronous request; the response is delivered to loadCreSuccess.
        mLineChartOfDrugPresent.loadCreData(mPatientId);


    }
    /**
     * Builds one legend label: the icon comes from poinitResource at listIndex, is scaled to a
     * 10dp square, and sits in the left compound-drawable slot. A listIndex of 10 or more throws
     * IndexOutOfBoundsException, because the list has ten ids.
     */
    public TextView getTextLabelView(String text, int listIndex) {

        Drawable drawableRight = getContext().getResources().getDrawable(poinitResource.get(listIndex));
        drawableRight.setBounds(0, 0, DpOrPxUtils.dip2px(getContext(), 10), DpOrPxUtils.dip2px(getContext(), 10));
        TextView tv = (TextView) View.inflate(getContext(), R.layout.activity_line_chart_text, null);
        tv.setText(text);
        tv.setCompoundDrawables(drawableRight, null, null, null);
        return tv;
    }
    /**
     * Position of the next legend label. It is never reset, so a second loadCreSuccess call keeps
     * counting from where the first one stopped.
     */
    int index=0;
    ArrayList<String> names=new ArrayList<>();
    /**
     * Line color per series index, read by createSet2. With ten entries, a series index of ten or
     * more throws.
     */
    ArrayList<Integer> colors =  new ArrayList<Integer>(){
        {
            add(Color.parseColor("#FF282D"));
            add(Color.parseColor("#3E71FF"));
            add(Color.parseColor("#10C221"));
            add(Color.parseColor("#FF282D"));
            add(Color.parseColor("#3E71FF"));
            add(Color.parseColor("#10C221"));
            add(Color.parseColor("#3B00FB"));
            add(Color.parseColor("#FF00D2"));

            add(Color.parseColor("#516989"));
            add(Color.parseColor("#282828"));
        }
    };
    /**
     * Icon drawn at every point of series i in initChart. The order matches poinitResource, so
     * each point icon matches its legend icon.
     */
    ArrayList<Drawable> poinitDrawables = new ArrayList<Drawable>() {
        {
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.hs));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lxx));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lys));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.hs));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lxx));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lys));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.wjx_lv));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.xx_z));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.yun_hs));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.sy_tl));
        }
    };

    /**
     * Resource ids used by getTextLabelView, in the same order as poinitDrawables.
     */
    ArrayList<Integer> poinitResource = new ArrayList<Integer>() {
        {
            add(R.mipmap.hs);
            add(R.mipmap.lxx);
            add(R.mipmap.lys);
            add(R.mipmap.hs);
            add(R.mipmap.lxx);
            add(R.mipmap.lys);
            add(R.mipmap.wjx_lv);
            add(R.mipmap.xx_z);
            add(R.mipmap.yun_hs);
            add(R.mipmap.sy_tl);
        }
    };

    @Override
    public void loadSuccess(List<LineChartOfDrugUseBean.DatasBean> data) {

    }
    @Override
    public void loadCreSuccess(LineBean data) {
        // The dates are copied before initChart runs, because initChart calls set on the list
        // returned by getDates to turn each entry into a display label. The table lookups below
        // compare full date strings, so they need the copy.
        List<String> timeList = new ArrayList<>();
        timeList.addAll(data.getDates());
        // Needs at least three table_name entries; fewer throws IndexOutOfBoundsException.
        tv1.setText(data.getTable_name().get(0));
        tv2.setText(data.getTable_name().get(1));
        tv3.setText(data.getTable_name().get(2));
        // A null or empty scale hides the dose line completely instead of leaving an empty gap.
        if (TextUtils.isEmpty(data.getScale())) {
            tvdose1.setText("");
            tvdose1.setVisibility(View.GONE);
        } else {

            tvdose1.setText(data.getScale());
            tvdose1.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        for (int i = 0; i < data.getItem_names().size(); i++) {
            String itemName = data.getItem_names().get(i);
        }
        tvTitle.setText(data.getTitle());
        LinearLayout llContainer = findViewById(R.id.lable_container);
        names.clear();
        names.addAll(data.getNameStr());
        // One label per name, each stacked with an 8dp top margin and a 15dp left margin; index
        // picks its icon.
        for (String str1 : names) {
            TextView tv = getTextLabelView(str1,index);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DimenUtil.dip2px(8);  //TODO 间隔值，请按需修改
            lp.leftMargin = DimenUtil.dip2px(15);  //TODO 间隔值，请按需修改
            llContainer.addView(tv, lp);
            index++;
        }
        initChart(data);

        // Builds one table row per date. Each column looks up that date in items 0, 1 and 2, so at
        // least three items are required. A missing date leaves the cell as "". The third column
        // prefers item_value and falls back to value when item_value is empty.
        List<CreTableBean> creTableBeans=new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            LineBean.ItemsDTO.DatasDTO dto = getItemPrescriptionValue(timeList.get(i),data.getItems().get(0).getDatas());
            String value1 = "";
            if (dto != null) {
                value1 = dto.getValue();
            }
            LineBean.ItemsDTO.DatasDTO dto2 = getItemPrescriptionValue(timeList.get(i),data.getItems().get(1).getDatas());
            String value2 = "";
            if (dto2 != null) {
                value2 = dto2.getValue();
            }
            LineBean.ItemsDTO.DatasDTO dto3 = getItemPrescriptionValue(timeList.get(i),data.getItems().get(2).getDatas());
            String value3 = "";
            if (dto3 != null) {
                if (TextUtils.isEmpty(dto3.getItem_value())) {
                    value3 = dto3.getValue();
                } else {
                    value3 = dto3.getItem_value();
                }
            }
            CreTableBean bean=new CreTableBean();
            bean.setDate(timeList.get(i));
            bean.setValue1(value1);
            bean.setValue2(value2);
            bean.setValue3(value3);
            creTableBeans.add(bean);

        }
        // Reverses the received date order, so dates that arrive oldest-first are listed
        // newest-first.
        Collections.reverse(creTableBeans);
        mContentAdapter.setList(creTableBeans);


    }

    /**
     * 取出当前患者用药时间和数据
     */
    private LineBean.ItemsDTO.DatasDTO getItemPrescriptionValue(String date, List<LineBean.ItemsDTO.DatasDTO> value) {
        // Returns the first entry whose date equals the given string exactly, or null if none
        // matches. For example, "A-03-15" does not match "A-3-15". An entry with a null date
        // throws NullPointerException.
        Optional<LineBean.ItemsDTO.DatasDTO> opt = value.stream().filter(p -> p.getDate().equals(date)).findFirst();

        if (opt.isPresent()) {
            return opt.get();
        } else {
            return null;
        }

    }

    private void initChart(LineBean lineBean) {

        // timeList is the list that getDates returns, and the loop below rewrites its entries into
        // axis labels. valueTimes keeps the raw dates so that indexOf can map each point to its x
        // slot.
        List<String> timeList = lineBean.getDates();
        lineBean.getPrescription();
        List<LineBean.ItemsDTO> value = lineBean.getItems();
        List<String> valueTimes = new ArrayList<>();
        valueTimes.addAll(lineBean.getDates());
        lineBean.getMnames();

        //Y坐标：后置头坐标线
        YAxis yAxisR = mLineChart.getAxisRight();
        // The right axis is switched on and then off again; the last call wins, so only the left
        // axis shows.
        yAxisR.setEnabled(true); //最右边的Y轴标签开闭
        yAxisR.setDrawGridLines(false);
        yAxisR.setEnabled(false);

        //Y坐标：前置左坐标线
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setEnabled(true); //最左边的Y轴标签开闭
        yAxis.setDrawGridLines(true);

        CreLineMarker mMPLineChartMarkView = new CreLineMarker(this);
        // The marker gets its own copy through a Gson round trip. The copy is made before the date
        // labels below are rewritten, so the marker still sees the original date strings.
        LineBean allLineBeans = GsonConvertUtil.getInstance().strConvertObj(LineBean.class, GsonConvertUtil.getInstance().beanConvertJson(lineBean));

        mMPLineChartMarkView.setAllLineBeans(allLineBeans);
        mLineChart.setMarker(mMPLineChartMarkView);

        // Every value of every series is parsed as a float; a non-numeric value throws
        // NumberFormatException.
        List<Float> drugList = new ArrayList<>();
        for (int i = 0; i < value.size() ; i++) {
            for (int j = 0; j < value.get(i).getDatas().size() ; j++) {
                drugList.add(Float.valueOf(value.get(i).getDatas().get(j).getValue()));
            }
        }

        // Both bounds start at 0, so min can only fall and max can only rise from there.
        float min = 0, max = 0;
        for (int i = 0; i < drugList.size(); i++) {
            if (min > drugList.get(i)) {
                min = drugList.get(i);
            }
            if (max < drugList.get(i)) {
                max = drugList.get(i);
            }
        }
        if(min > 0){
            yAxis.setAxisMinimum(min*0.8f);
        }
        // Leaves 20% headroom above the highest reading: a maximum of 5.0 gives an axis top of
        // 6.0.
        if(max > 0){
            yAxis.setAxisMaximum(max*1.2f);
        }

        //点集合
        List<ILineDataSet> dataSets = new ArrayList<>();

        //X坐标
        XAxis xAxis = mLineChart.getXAxis();

        String firstYear = "";
        // The first date becomes "MM-dd" plus the year on a second line and sets the year being
        // shown. It must have three "-" parts, or strs[1] throws.
        if (!timeList.isEmpty() && !TextUtils.isEmpty(timeList.get(0))) {
            String first = timeList.get(0);
            String[] strs = first.split("-");
            firstYear = strs[0];
            timeList.set(0, strs[1] + "-" + strs[2] + "\n" + strs[0]);
        }
        // Adds a year line only when the year changes. For example, A-12-30, A-12-31, B-01-02
        // become "12-30\nA", "12-31", "01-02\nB". The first entry, already rewritten, now splits
        // into two parts and is skipped.
        for (int i = 0; i < timeList.size(); i++) {
            String[] strs = timeList.get(i).split("-");
            if (strs.length != 3) {
                continue;
            }
            if (strs[0].equals(firstYear)) {
                timeList.set(i, strs[1] + "-" + strs[2]);
            } else {
                timeList.set(i, strs[1] + "-" + strs[2] + "\n" + strs[0]);
                firstYear = strs[0];
            }
        }
        // Each item becomes one data set. The x value of a point is the index of its date in
        // valueTimes, so points of different series that share a date line up. The DatasDTO is
        // attached to each entry for the marker.
        for (LineBean.ItemsDTO dto : value) {
            List<LineBean.ItemsDTO.DatasDTO> datas = dto.getDatas();
            ArrayList<Entry> yVals2 = new ArrayList<>();

            for (int i = 0; i < datas.size(); i++) {
                Drawable drawable = null;
                int indexTmp = value.indexOf(dto);
                //定义指示器drawable
                drawable = poinitDrawables.get(indexTmp);

                int i1 = valueTimes.indexOf(datas.get(i).getDate());
                Entry entry = new Entry(i1, Float.parseFloat(datas.get(i).getValue()),drawable);
                entry.setData(datas.get(i));
                yVals2.add(entry);//一个点
            }
            LineDataSet set = createSet2(yVals2,value.indexOf(dto));
            //通知设置Y轴是以左边还是右边标签为准
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSets.add(set);
        }

        //更新数据
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }

        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(12f);

        xAxis.setAxisMinimum(-.5f);

        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);

        xAxis.setAxisMaximum(dataSets.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(timeList));

        final Transformer trans = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        // The custom X renderer uses the left-axis transformer, the same one the data sets depend
        // on, so labels line up with the points.
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), trans));


        //刻度线
        Legend mLegend = mLineChart.getLegend();
        // Data-set labels are "" in createSet2, so the label views built in loadCreSuccess act as
        // the legend.
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        // This text is shown only when setData is never called, which happens when there are no
        // series.
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.BLACK);
        mLineChart.setExtraBottomOffset(10);

        mLineChart.getXAxis().setSpaceMax(0.5f);
        mLineChart.getXAxis().mAxisMaximum = timeList.size() - 0.5f;
        mLineChart.setDragEnabled(true);//是否可以拖动
        mLineChart.setScaleEnabled(true);//是否可以缩放 x和y轴, 默认是true
        mLineChart.setPinchZoom(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setHighlightPerTapEnabled(true);

        if (!dataSets.isEmpty()) {
            LineData lineData = new LineData(dataSets);
            mLineChart.setData(lineData);
        }
        // Draws each value label 15px higher than the library's default position.
        LineChartRenderer lineChartRenderer = new LineChartRenderer(mLineChart, mLineChart.getAnimator(), mLineChart.getViewPortHandler()) {
            @Override
            public void drawValue(Canvas c, String valueText, float x, float y, int color) {
                //-15是修改原来的y坐标，每个人根据自己需求更改
                mValuePaint.setColor(color);
                c.drawText(valueText, x, y - 15f, mValuePaint);
            }
        };
        mLineChart.setRenderer(lineChartRenderer);
        mLineChart.animateX(1000);
        // Scrolls to the last date so the newest points are visible first.
        mLineChart.moveViewToX(timeList.size() - 1);

        setLineScrollStatus(mLineChart, timeList.size());
        Log.e("dsadsadasdasdas", lineChartRenderer.getClass().getSimpleName());
    }
    /**
     * Limits how many x slots are visible at once. One date shows a window of 1 to 2 slots. Fewer
     * than 18 dates allow up to the date count. 18 or more cap the window at 12, with 6 as the
     * lower bound. For example, 30 dates show at most 12 slots, scrolled to the end. The branches
     * after the first block replace its 6/6 setting.
     */
    private void setLineScrollStatus(LineChart mLineChart,int polarCount) {
        mLineChart.setDoubleTapToZoomEnabled(false);//禁用双击缩放
        if (polarCount > 0) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            //调用moveViewToX()后执行移动：
            mLineChart.moveViewToX(polarCount);
        }
        if (polarCount == 1) {
            //基于视图当前的缩放比例，首次展示如果只有一个点，可以向右侧滑动一个刻度，滑动也是有限制的
            mLineChart.setVisibleXRangeMaximum(polarCount + 1);
            mLineChart.setVisibleXRangeMinimum(1);
            mLineChart.setScaleXEnabled(false);
        } else if (polarCount < 18) {
            mLineChart.setVisibleXRangeMaximum(polarCount);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(false);
        } else {
            mLineChart.setVisibleXRangeMaximum(12);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(false);
        }
        //进行刷新
        mLineChart.invalidate();
    }

    /**
     * @param values 点的集合
     * @param i 折线序号
     */
    public LineDataSet createSet2(List<Entry> values,final int i) {

        // One line per series, colored by index i from colors. Circles are turned off, so the
        // point icons carry the markers, and the empty label keeps the built-in legend blank.
        LineDataSet set = new LineDataSet(values, "");
        //设置点图片
        set.setDrawIcons(true);
        set.setDrawCircles(false);//是否绘制点
        set.setDrawCircles(false);

        set.setValueTextSize(15f);
        set.setValueTextColor(colors.get(i));
        set.setDrawValues(false);


        set.setColor(colors.get(i)); //折线颜色
        set.setCircleColor(colors.get(i));//点的颜色

        set.setFormLineWidth(1f);
        set.setFormSize(15.f);
        set.setDrawCircleHole(false);
        set.setLineWidth(2f);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                DecimalFormat df = null;
                // Whole numbers print with no decimals (3.0 becomes "3"). Other values keep as
                // many decimals as their float string shows, up to three: 1.5 becomes "1.5", 1.25
                // becomes "1.25", and 0.1234 becomes "0.123".
                if ((int) value == value) {
                    df = new DecimalFormat("##0");
                } else {
                    String string = String.valueOf(value);
                    String[] split = string.split("\\.");
                    int length = split[1].length();
                    if (length == 1) {
                        df = new DecimalFormat("##0.0");
                    } else if (length == 2) {
                        df = new DecimalFormat("##0.00");
                    } else {
                        df = new DecimalFormat("##0.000");
                    }
                }
                return df.format(value);
            }
        });

        // Tapping or dragging shows only a vertical highlight line, 1dp wide, in the theme color.
        set.setHighLightColor(ContextCompat.getColor(this, R.color.theme_color));
        //设置点击之后的高亮线的宽度
        set.setHighlightLineWidth(DimenUtil.dp2px(1));
        //设置水平高亮线条不显示
        set.setDrawHorizontalHighlightIndicator(false);
        return set;
    }



    @Override
    public void loadPaitentInfoSuccess(LineChartPatientBean data) {

    }



    /**
     * The presenter reaches this activity's Context through the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
