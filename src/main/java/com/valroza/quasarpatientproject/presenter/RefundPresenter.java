/*
 * Sends a refund request for a video-diagnosis order. requestFund builds a record from the order's
 * doctor, the stored user and the reason the view reports, puts it in front of any records already
 * in the order's json_record, and posts the order id, record list and a fixed sign under a
 * videoDiagnoseOrder key. A loading dialog shows from start to completion, and the view's
 * refundSuccess runs only when the reply message is "0".
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.OrderJsonRecord;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.RefundView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundPresenter extends BasePresenter<RefundView> {


    public void requestFund(OrderBean orderBean) {
        final List<OrderJsonRecord> records = new ArrayList<>();
        OrderJsonRecord selfRecord = new OrderJsonRecord();
        selfRecord.setDoctor_id(orderBean.getDoctor_id());
        selfRecord.setDoctor_name(orderBean.getReal_name());
        selfRecord.setCreate_datetime(CalendarUtil.getTime());
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        selfRecord.setPatient_id(userInfo.getUserId());
        selfRecord.setPatient_name(userInfo.getReal_name());
        selfRecord.setReason(getView().getSelectReason());
        selfRecord.setSend_type("0");
        selfRecord.setSetting_datetime("");
        selfRecord.setType("1");
        // The new record goes to index 0, so existing records [r1, r2] become [self, r1, r2].
        if (orderBean != null && orderBean.getJson_record() != null) {
            List<OrderJsonRecord> recordList = GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
            recordList.add(0, selfRecord);
            records.addAll(recordList);
        } else {
            records.add(selfRecord);
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderBean.getId());
        // The amount is compared as the string "0": a zero amount puts back_status 2 inside the
        // order params, while any other amount puts back 1 at the top level of the request map,
        // beside videoDiagnoseOrder.
        if("0".equals(orderBean.getAmount())){
            params.put("back_status",2);
        }else{
            map.put("back",1);
        }
        params.put("json_record", records);
        params.put("sign", "4");
        map.put("videoDiagnoseOrder", params);
        HttpModel.requestData("https://api.example/videodiagnoseorder/order", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String msg) {
                if ("0".equals(msg)) {
                    getView().refundSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
