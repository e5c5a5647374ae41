/*
 * Requests a patient's chart data and hands it to LineChartOfDrugView: loadData fetches counted
 * items for a drug and its test items, and loadCreData fetches creatinine line data. Both turn a
 * parameter map into a request body with HttpModel.createParams and send it through HttpClient's
 * service. Only a success reaches the view; start, completion and failure are just logged.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.valroza.quasarpatientproject.bean.LineBean;
import com.valroza.quasarpatientproject.bean.LineChartOfDrugUseBean;
import com.valroza.quasarpatientproject.bean.MedicineTestBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.LineChartOfDrugView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class LineChartOfDrugPresent extends BasePresenter<LineChartOfDrugView> {

    /**
     * mname is sent only for a non-empty drugName and ask_items only for a non-null itemList,
     * while patient_id and a user_type of "1" are always sent.
     */
    public void loadData(String id, String drugName, ArrayList<MedicineTestBean.Item> itemList) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(drugName)) {
            params.put("mname", drugName);
        }
        params.put("patient_id", id);

        if(itemList!=null)
        {
            params.put("ask_items",itemList);
        }
        DBManager.getInstance().getUserInfo();
        params.put("user_type", "1");
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().getCountItems(body), new OnModelAcceptChangeListener<List<LineChartOfDrugUseBean.DatasBean>>() {

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelSucc(List<LineChartOfDrugUseBean.DatasBean> entity, String msg) {
                LogUtil.e("DEBUG_LOG","清空消息:"+entity);
                getView().loadSuccess(entity);
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });

    }

    //肌酐的折线
    public void loadCreData(String id) {
        // Only patient_id is sent, and the returned LineBean goes straight to loadCreSuccess.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("patient_id", id);
        RequestBody body = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().getCreatinineitems(body), new OnModelAcceptChangeListener<LineBean>() {

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG","modelStart");
            }

            @Override
            public void modelSucc(LineBean entity, String msg) {
                LogUtil.e("DEBUG_LOG","清空消息:"+entity);
                getView().loadCreSuccess(entity);
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG","modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG","modelFail");
            }
        });

    }

}
