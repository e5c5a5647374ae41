/*
 * Shows one kind of daily health record both as a non-scrolling table and as a chart series.
 * initTableData picks the header layout, column count and header mode for a record type and
 * creates the adapter over dailyDatas. requestDailyData maps the same type code to a record_name
 * and asks for up to 100 records. convertDailyData parses the reply into that type's bean class
 * and fills both lists. initTableData must run first, because convertDailyData notifies
 * tableAdapter. The table keeps the server order, while the chart list receives the reverse.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.DailyTableAdapter;
import com.valroza.quasarpatientproject.bean.BloodPressBean;
import com.valroza.quasarpatientproject.bean.BloodSugerBean;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.bean.HeartRateBean;
import com.valroza.quasarpatientproject.bean.TemptureBean;
import com.valroza.quasarpatientproject.bean.VolumePostBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.DailyDetailView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is erased at run time, so the casts in convertDailyData are unchecked. The caller must pick a
 * T that matches the bean class the chosen type code produces, or reading elements from chartData
 * fails with a ClassCastException.
 */
public class DailyDetailFragmentPresenter<T extends DailyTableView> extends BasePresenter<DailyDetailView> {
    private UserInfo userInfo;
    private DailyTableAdapter tableAdapter;
    /**
     * The adapter's backing list. It is only ever cleared and refilled, never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<T> dailyDatas = new ArrayList<>();
    /**
     * Holds the same records as dailyDatas in reversed order; it is the list handed to the view's
     * refreshListData.
     */
    private List<T> chartData = new ArrayList<>();

    public DailyDetailFragmentPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }


    /**
     * Type codes are shared with requestDailyData: 0 temperature, 1 blood pressure, 2 blood sugar,
     * 3 heart rate, 4 urine volume, and 5 to 10 the "other" records. Both side views start hidden;
     * type 4 shows view2, other known types show view1, and an unknown type leaves both hidden.
     */
    public void initTableData(RecyclerView listView, int type, View view1, View view2) {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        // Defaults: header mode 1 and 3 columns. Types 0 to 4 switch to mode 2, types 5 to 10 stay
        // in mode 1, and an unknown type gets mode 3.
        int headShowType = 1;
        int columnCount = 3;
        View headView = null;
        switch (type) {
            case 0:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView textView11 = headView.findViewById(R.id.value_item);
                TextView textView12 = headView.findViewById(R.id.status_item);
                textView11.setText("检测值(°C)");
                textView12.setText("状态");
                view1.setVisibility(View.VISIBLE);
                headShowType = 2;
                break;
            case 1:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView textView21 = headView.findViewById(R.id.value_item);
                TextView textView22 = headView.findViewById(R.id.status_item);
                textView21.setText("检测值(mmHg)");
                textView22.setText("状态");
                view1.setVisibility(View.VISIBLE);
                headShowType = 2;
                break;
            case 2:
                // Blood sugar is the only type with a four-column header. Its value column shows
                // the unit alone.
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_four, null);
                columnCount = 4;
                TextView textView24 = headView.findViewById(R.id.value_item);
                TextView textView31 = headView.findViewById(R.id.status_item);
                textView24.setText("mmol/L");
                textView31.setText("状态");
                view1.setVisibility(View.VISIBLE);
                headShowType = 2;

                break;
            case 3:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView textView41 = headView.findViewById(R.id.value_item);
                TextView textView42 = headView.findViewById(R.id.status_item);
                textView41.setText("检测值(次/分钟)");
                textView42.setText("状态");
                view1.setVisibility(View.VISIBLE);
                headShowType = 2;
                break;
            case 4:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView textView51 = headView.findViewById(R.id.value_item);
                TextView textView52 = headView.findViewById(R.id.status_item);
                textView51.setText("检测值(ml)");
                // The urine volume table labels its second column "item" rather than "status".
                textView52.setText("项目");
                view2.setVisibility(View.VISIBLE);
                headShowType = 2;
                break;
            // BMI reuses the three-column header but, unlike types 0 to 4, keeps header mode 1.
            case 7:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView textView61 = headView.findViewById(R.id.value_item);
                TextView textView62 = headView.findViewById(R.id.status_item);
                textView61.setText("检测值(Kg/㎡)");
                textView62.setText("状态");
                view1.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Height, weight, sleep, exercise and the type-10 volume use the two-column
                // header, which has only a value label, and drop to 2 columns.
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView textView71 = headView.findViewById(R.id.value_item);
                textView71.setText("检测值(cm)");
                view1.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 6:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView textView81 = headView.findViewById(R.id.value_item);
                textView81.setText("检测值(Kg)");
                view1.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 8:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView textView91 = headView.findViewById(R.id.value_item);
                textView91.setText("检测值(小时)");
                view1.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 9:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView textView101 = headView.findViewById(R.id.value_item);
                textView101.setText("检测值(km)");
                view1.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 10:
                headView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_daily_header_two, null);
                TextView textView111 = headView.findViewById(R.id.value_item);
                textView111.setText("检测值(ml)");
                view1.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            default:
                headShowType = 3;
                break;

        }
        tableAdapter = new DailyTableAdapter(dailyDatas, columnCount, headShowType);
        // Vertical scrolling is turned off, so the list does not scroll by itself.
        listView.setLayoutManager(new CrashLinearLayoutManager(listView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The header is added before setAdapter, so it is in place on the first layout.
        tableAdapter.addHead(headView);
        listView.setAdapter(tableAdapter);
    }

    public void requestDailyData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("patient_id", userInfo.getUserId());
        map.put("record_date", DateUtil.getNextDate());
        // An unknown type sends an empty record_name.
        String name = "";
        switch (type) {
            case 0:
                name = "temperature";
                break;
            case 1:
                name = "bloodpressure";
                break;
            case 2:
                name = "bloodsugar";
                break;
            case 3:
                name = "heartrate";
                break;
            case 4:
                name = "urinevolume";
                break;
            case 5:
                name = "json_other_height";
                break;
            case 6:
                name = "json_other_weight";
                break;
            case 7:
                name = "json_other_bmi";
                break;
            case 8:
                name = "json_other_sleep_time";
                break;
            case 9:
                name = "json_other_amount_exercise";
                break;
            case 10:
                name = "json_other_traffic";
                break;
        }
        map.put("record_name", name);
        // Asks for at most 100 records per request.
        map.put("num", "100");

        HttpModel.requestDataNew("https://patient-api.example/dailyrecord/items", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" is handled. Any other code leaves both lists and the view
                // unchanged.
                switch (code) {
                    case "0":
                        // The request's own type is passed on, so parsing uses the bean class that
                        // matches the record_name sent.
                        convertDailyData(jsonElement, type);
                        break;
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }


    /**
     * Both lists are cleared first, so rows from an earlier type or response never mix with new
     * ones. A null reply still refreshes the table and sends an empty chartData to the view.
     */
    private void convertDailyData(JsonElement jsonElement, int state) {
        dailyDatas.clear();
        chartData.clear();
        if (jsonElement == null) {
            tableAdapter.notifyDataSetChanged();
        } else {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            switch (state) {
                case 0:
                    List<TemptureBean> temptureBeans = GsonConvertUtil.getInstance().jsonConvertArray(TemptureBean.class, jsonArray);
                    // A null parse result leaves both lists empty.
                    if (temptureBeans != null) {
                        // Rows are copied into dailyDatas before the parsed list is reversed, so
                        // only chartData sees the reversed order. Example: parsed [A, B, C] gives
                        // dailyDatas [A, B, C] and chartData [C, B, A].
                        dailyDatas.addAll((Collection<? extends T>) temptureBeans);
                        Collections.reverse(temptureBeans);
                        chartData.addAll((Collection<? extends T>) temptureBeans);

                    }
                    break;
                case 1:
                    List<BloodPressBean> bloodPressBeans = GsonConvertUtil.getInstance().jsonConvertArray(BloodPressBean.class, jsonArray);
                    if (bloodPressBeans != null) {
                        dailyDatas.addAll((Collection<? extends T>) bloodPressBeans);
                        Collections.reverse(bloodPressBeans);
                        chartData.addAll((Collection<? extends T>) bloodPressBeans);
                    }
                    break;
                case 2:
                    List<BloodSugerBean> bloodSugerBeans = GsonConvertUtil.getInstance().jsonConvertArray(BloodSugerBean.class, jsonArray);
                    if (bloodSugerBeans != null) {
                        dailyDatas.addAll((Collection<? extends T>) bloodSugerBeans);
                        Collections.reverse(bloodSugerBeans);
                        chartData.addAll((Collection<? extends T>) bloodSugerBeans);
                    }
                    break;
                case 3:
                    List<HeartRateBean> heartRateBeans = GsonConvertUtil.getInstance().jsonConvertArray(HeartRateBean.class, jsonArray);
                    if (heartRateBeans != null) {
                        dailyDatas.addAll((Collection<? extends T>) heartRateBeans);
                        Collections.reverse(heartRateBeans);
                        chartData.addAll((Collection<? extends T>) heartRateBeans);
                    }
                    break;
                case 4:
                    List<VolumePostBean> volumePostBeans = GsonConvertUtil.getInstance().jsonConvertArray(VolumePostBean.class, jsonArray);
                    if (volumePostBeans != null) {
                        dailyDatas.addAll((Collection<? extends T>) volumePostBeans);
                        Collections.reverse(volumePostBeans);
                        chartData.addAll((Collection<? extends T>) volumePostBeans);
                    }
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    // Types 5 to 10 share one bean class and differ only in the record_name
                    // requested.
                    List<DailyOtherBean> other = GsonConvertUtil.getInstance().jsonConvertArray(DailyOtherBean.class, jsonArray);
                    if (other != null) {
                        dailyDatas.addAll((Collection<? extends T>) other);
                        Collections.reverse(other);
                        chartData.addAll((Collection<? extends T>) other);
                    }
                    break;
            }
            // Runs once after whichever branch ran. An unmatched state refreshes with an empty
            // table.
            tableAdapter.notifyDataSetChanged();
        }
        LogUtil.e("CCCCCCCCCC", "-------Count-----------------");
        // Passes chartData itself, not a copy, so the view holds a list that the next response
        // clears and refills.
        getView().refreshListData(chartData);
    }


}
