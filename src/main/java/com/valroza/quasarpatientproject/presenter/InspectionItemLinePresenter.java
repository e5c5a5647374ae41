/*
 * Loads one test item's history from the server and shows it as a table that does not scroll, and
 * through the view as a line chart. initLineTable must run first because it creates the row list
 * and adapter that requestDataResult fills. Both request methods send the user's id and the item
 * name and ask for up to 100 records; the inspection request also sends the view's date range.
 * Each shows a loading dialog until the call completes. A response with flag "0" rebuilds the
 * table and passes the raw records on for the chart, and getMaxAndMin gives the chart's padded
 * value range.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.adapter.InspectionItemLineTableAdapter;
import com.valroza.quasarpatientproject.bean.InsepctionTableBean;
import com.valroza.quasarpatientproject.bean.NetInspectionItemBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.InspectionItemLineView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 单一项的趋势的请求
 */
public class InspectionItemLinePresenter extends BasePresenter<InspectionItemLineView> {
    private InspectionItemLineTableAdapter adapter;
    /**
     * Cleared and refilled on each successful response; the adapter was built with this list.
     */
    private List<InsepctionTableBean> tableBeans;

    /**
     * from goes to the adapter unchanged. Vertical scrolling is disabled in the layout manager, so
     * the list cannot scroll by itself.
     */
    public void initLineTable(RecyclerView recyclerView, String from) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tableBeans = new ArrayList<>();
        adapter = new InspectionItemLineTableAdapter(tableBeans, from);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both patient_id and user_id take the stored user's id. The begin and end dates are read from
     * the view at call time.
     */
    public void requestLineData(String itemName) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.put("patient_id", userInfo.getUserId());
        mParamsMap.put("user_id", userInfo.getUserId());
        mParamsMap.put("item_name", itemName);
        mParamsMap.put("begin_date", getView().startDate());
        mParamsMap.put("end_date", getView().endDate());
        mParamsMap.put("num", 100);
        HttpModel.requestDataNew("https://server.example/inspection/items", mParamsMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(InspectionItemLinePresenter.this.getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String flag) {
                // Only flag "0" is handled; responses with any other flag are ignored here.
                switch (flag) {
                    case "0":
                        requestDataResult(jsonElement);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });


    }

    /**
     * Same flow as requestLineData, but on the follow-up endpoint and with no date range.
     */
    public void requestFollowLineData(String itemName) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.put("patient_id", userInfo.getUserId());
        mParamsMap.put("user_id", userInfo.getUserId());
        mParamsMap.put("item_name", itemName);
        mParamsMap.put("num", 100);
        HttpModel.requestDataNew("https://server.example/follow//items", mParamsMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(InspectionItemLinePresenter.this.getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String flag) {
                switch (flag) {
                    case "0":
                        requestDataResult(jsonElement);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Builds one table row per returned record, with status 1 for isMaxWarnValue, -1 for
     * isMinWarnValue and 0 otherwise. The max check is tested first, so it wins if both are true.
     * The full record list is then given to the view for the chart.
     */
    private void requestDataResult(JsonElement jsonElement) {
        NetInspectionItemBean itemBean = GsonConvertUtil.getInstance().jsonConvertObj(NetInspectionItemBean.class, jsonElement);
        tableBeans.clear();
        for (NetInspectionItemBean.InspectionItemsBean inspectionItemBean : itemBean.getInspection_items()) {
            InsepctionTableBean insepctionTableBean = new InsepctionTableBean(false, inspectionItemBean.getInspection_date(), inspectionItemBean.getItem_value());
            int status = 0;
            if (inspectionItemBean.isMaxWarnValue()) {
                status = 1;
            } else if (inspectionItemBean.isMinWarnValue()) {
                status = -1;
            }
            insepctionTableBean.setValueStatus(status);
            tableBeans.add(insepctionTableBean);
        }
        adapter.notifyDataSetChanged();
        getView().showLineData(itemBean.getInspection_items());
    }

    /**
     * Returns {min, max} over each record's value and any warning limit other than -1. The result
     * is then widened by 20% each way. Example: values 50 and 80, max warning 100 and no min
     * warning give max 100 × 1.2 = 120 and min 50 × 0.8 = 40.
     */
    public float[] getMaxAndMin(List<NetInspectionItemBean.InspectionItemsBean> inspectionItemBeanList) {
        float max = Float.MAX_VALUE;
        float min = Float.MIN_VALUE;
        // -1 表示没有预警值
        for (NetInspectionItemBean.InspectionItemsBean inspectionItemsBean : inspectionItemBeanList) {
            // Float.MAX_VALUE and Float.MIN_VALUE mark a bound that is not yet set. The first
            // record seeds each bound from its value or its warning limit, whichever is more
            // extreme.
            if (max == Float.MAX_VALUE) {
                if (inspectionItemsBean.getMaxWarnings() != -1.0f) {
                    if (inspectionItemsBean.getMaxWarnings() > inspectionItemsBean.getValue()) {
                        max = inspectionItemsBean.getMaxWarnings();
                    } else {
                        max = inspectionItemsBean.getValue();
                    }
                } else {
                    max = inspectionItemsBean.getValue();
                }
            } else {
                if (inspectionItemsBean.getMaxWarnings() != -1.0f) {
                    max = Math.max(Math.max(max, inspectionItemsBean.getMaxWarnings()), inspectionItemsBean.getValue());
                } else {
                    max = Math.max(max, inspectionItemsBean.getValue());
                }
            }
            if (min == Float.MIN_VALUE) {
                if (inspectionItemsBean.getMinWarnings() != -1.0f) {
                    if (inspectionItemsBean.getMinWarnings() < inspectionItemsBean.getValue()) {
                        min = inspectionItemsBean.getMinWarnings();
                    } else {
                        min = inspectionItemsBean.getValue();
                    }
                } else {
                    min = inspectionItemsBean.getValue();
                }
            } else {
                if (inspectionItemsBean.getMinWarnings() != -1.0f) {
                    min = Math.min(Math.min(min, inspectionItemsBean.getMinWarnings()), inspectionItemsBean.getValue());
                } else {
                    min = Math.min(min, inspectionItemsBean.getValue());
                }
            }
        }
        // Scaling happens once, after all records have been read.
        min = min * 0.8f;
        max = max * 1.2f;
        return new float[]{min, max};
    }
}
