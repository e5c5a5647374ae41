/*
 * Builds a non-scrolling table of daily dialysis readings and passes the same readings to the view
 * for its chart. initTableData must run first, because it creates the adapter bound to dailyDatas,
 * and later responses refill that list in place. requestDailyData posts the patient id and item
 * and shows a loading dialog for the length of the call. On code "0" it hands the JSON to
 * convertDailyData, which fills both lists and then refreshes the table and the view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.DiaysisTableAdapter;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.bean.DaysisOtherBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.DailyDetailView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 每日数据
 */
public class DialusisDetailFragmentPresenter<T extends DailyTableView> extends BasePresenter<DailyDetailView> {
    private DiaysisTableAdapter tableAdapter;
    /**
     * Backing list held by the adapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<T> dailyDatas = new ArrayList<>();
    /**
     * Holds the same readings as dailyDatas in reverse order and is what the view's
     * refreshListData receives.
     */
    private List<T> chartData = new ArrayList<>();

    /**
     * 数据列表
     *
     * @param tableView 数据列表
     */
    public void initTableData(RecyclerView tableView, String dataType, View headerDivider, View footerDivider) {
        // Both dividers start hidden, and only the header divider is shown again below, so the
        // footer divider stays hidden.
        headerDivider.setVisibility(View.GONE);
        footerDivider.setVisibility(View.GONE);
        //头部
        View header = LayoutInflater.from(tableView.getContext()).inflate(R.layout.layout_daily_header_three, null);
        //数值
        TextView value = header.findViewById(R.id.value_item);
        //单位
        TextView unit = header.findViewById(R.id.status_item);
        value.setText("检测值");
        unit.setText("单位");
        //底线
        headerDivider.setVisibility(View.VISIBLE);
        tableAdapter = new DiaysisTableAdapter(dailyDatas, 3, 2);
        //禁止滑动
        tableView.setLayoutManager(new CrashLinearLayoutManager(tableView.getContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tableAdapter.addHead(header);
        tableView.setAdapter(tableAdapter);
    }

    /**
     * 请求数据
     *
     * @param dataType 数据类型
     * @param userId   用户ID
     */
    public void requestDailyData(String dataType, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", userId);
        map.put("item", dataType);
        HttpModel.requestDataNew("https://api.patient-service.example/dialysis/getItems", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String errorCode) {
                // Only code "0" is handled; any other code leaves the lists and the table as they
                // were.
                switch (errorCode) {
                    case "0":
                        //成功
                        convertDailyData(responseBean, dataType);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    private void convertDailyData(JsonElement data, String dataType) {
        // Both lists are cleared first, so a null body or a null conversion result leaves an empty
        // table and an empty chart rather than stale rows.
        dailyDatas.clear();
        chartData.clear();
        if (data != null) {
            List dailyList = GsonConvertUtil.getInstance().jsonConvertArray(DaysisOtherBean.class, data);
            if (dailyList != null) {
                dailyDatas.addAll(dailyList);
                // The reverse runs after addAll has copied the elements, so dailyDatas keeps
                // server order; for example, a response [a, b, c] gives the table [a, b, c] and
                // the chart [c, b, a].
                Collections.reverse(dailyList);
                chartData.addAll(dailyList);
            }
        }
        // tableAdapter is assigned only in initTableData, so that method must have run before any
        // response arrives here.
        tableAdapter.notifyDataSetChanged();
        getView().refreshListData(chartData);
    }
}
