/*
 * Loads one video consultation order and acts on it: fetching its details, paying, cancelling,
 * accepting a doctor-proposed time and fetching the doctor's video settings. requestOrderDetail
 * stores the parsed order in orderBean and asks the view to refresh. agreeChangeTime and
 * requestDoctorDiagnoseSetting both read that field, so they depend on a detail request having
 * succeeded first. Each response is acted on only when its code is "0". The cancel, agree and
 * settings requests show a loading dialog in onStart and close it in onComplete.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.OrderJsonRecord;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.VideoDiagnoseOrderDetailView;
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

public class VideoDiagnoseOrderDetailPresenter extends BasePresenter<VideoDiagnoseOrderDetailView> {

    /**
     * Set only by a successful requestOrderDetail and null until then.
     */
    private OrderBean orderBean;

    /**
     * 请求数据
     */
    public void requestOrderDetail(String reservationId) {
        // 1、请求订单详情
        Map<String, Object> params = new HashMap<>();
        Map<String, String> videoOrder = new HashMap<>();
        videoOrder.put("id", reservationId);
        // The order id is sent nested inside a "videoDiagnoseOrder" map.
        params.put("videoDiagnoseOrder", videoOrder);
        HttpModel.requestData("https://api.telecare.example/videodiagnoseorder/get", params, (response, code) -> {
            if ("0".equals(code)) {
                // Only the "videoDiagnoseOrder" object inside the response is parsed into the
                // bean.
                orderBean = GsonConvertUtil.getInstance().jsonConvertObj(OrderBean.class, response.getAsJsonObject().getAsJsonObject("videoDiagnoseOrder"));
                getView().refreshOrderData();
            }
        });
    }

    /**
     * 订单支付
     */
    public void payOrder(int payType, String orderId) {
        // 1、发起支付
        Map<String, Object> params = new HashMap<>();
        // The pay type is sent as a string, for example 0 becomes "0".
        params.put("pay_type", payType + "");
        params.put("order_id", orderId);
        HttpModel.requestData("https://api.telecare.example/pay/addpay", params, (response, code) -> {
            if ("0".equals(code)) {
                // Pay type 0 passes the "wx_pay" object to requestWxSDK as a map. Any other value
                // converts the whole response and passes its "pay" entry, cast to String, to
                // requestAlipaySDK.
                if (payType == 0) {
                    JsonObject wxPay = response.getAsJsonObject().getAsJsonObject("wx_pay");
                    HashMap hashMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, wxPay);
                    getView().requestWxSDK(hashMap);
                } else {
                    JsonObject alipay = response.getAsJsonObject();
                    HashMap hashMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, alipay);
                    String hashMapOrder = (String) hashMap.get("pay");
                    getView().requestAlipaySDK(hashMapOrder);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(OrderBean orderDetailBean) {
        // 1、拼接请求参数
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> videoOrder = new HashMap<>();
        videoOrder.put("id", orderDetailBean.getId());
        // Cancelling uses the same update endpoint as agreeChangeTime; this request sends only the
        // id and a status of 0.
        videoOrder.put("status", 0);
        params.put("videoDiagnoseOrder", videoOrder);
        HttpModel.requestData("https://api.telecare.example/videodiagnoseorder/order", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement item, String code) {
                if ("0".equals(code)) {
                    // The success hint and cancelOrderSuccess run only for code "0"; the loading
                    // dialog closes in onComplete whatever the code.
                    getView().showTextHint("取消订单成功");
                    getView().cancelOrderSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 同意医生设置的视频诊疗时间
     */
    public void agreeChangeTime() {
        // Returns without any request when no order is loaded or the order has no record JSON.
        if (orderBean == null || orderBean.getJson_record() == null) {
            return;
        }
        //创建对象
        List<OrderJsonRecord> records = new ArrayList<>();
        // The new record marks the patient's acceptance with type "2" and send type "0", and is
        // stamped with the current time. The doctor comes from the loaded order and the patient
        // from the stored user info.
        OrderJsonRecord orderJsonRecord = new OrderJsonRecord();
        orderJsonRecord.setDoctor_id(orderBean.getDoctor_id());
        orderJsonRecord.setDoctor_name(orderBean.getReal_name());
        orderJsonRecord.setCreate_datetime(CalendarUtil.getTime());
        //取出信息
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        orderJsonRecord.setPatient_id(userInfo.getUserId());
        orderJsonRecord.setPatient_name(userInfo.getReal_name());
        orderJsonRecord.setSend_type("0");
        orderJsonRecord.setType("2");
        // The empty list created above is replaced by the history parsed from the order's JSON,
        // which must hold at least one record.
        records = GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
        // The first existing record is read before the insert, and its setting datetime becomes
        // the new start_datetime.
        OrderJsonRecord settingDatetimeRecordOrder = records.get(0);
        // Example: history [A, B] becomes [new, A, B], and A's setting time is the one sent.
        records.add(0, orderJsonRecord);
        // 2、提交新的记录和开始时间
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> videoOrder = new HashMap<>();
        videoOrder.put("id", orderBean.getId());
        videoOrder.put("json_record", records);
        videoOrder.put("start_datetime", settingDatetimeRecordOrder.getSetting_datetime());
        params.put("videoDiagnoseOrder", videoOrder);
        HttpModel.requestData("https://api.telecare.example/videodiagnoseorder/order", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement item, String code) {
                if ("0".equals(code)) {
                    getView().showTextHint("您已同意" + orderBean.getReal_name() + "医生设置的视频诊疗时间");
                    // On success the order is requested again, which replaces orderBean and
                    // refreshes the view.
                    requestOrderDetail(orderBean.getId());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public OrderBean getOrderDetailBean() {
        return orderBean;
    }

    /**
     * 1.1 请求设置数据
     */
    public void requestDoctorDiagnoseSetting() {
        // 1、拼接请求参数
        Map<String, Object> objectMap = new HashMap<>();
        // Reads orderBean without a check, so an order must already be loaded.
        objectMap.put("doctor_id", orderBean.getDoctor_id());
        HttpModel.requestData("https://api.telecare.example/videosetting/getsetting", objectMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement item, String code) {
                if ("0".equals(code)) {
                    //解析数据
                    JsonElement jsonElement = item.getAsJsonObject().get("video_setting");
                    // A missing "video_setting" key and a JSON null both reach the view as null; a
                    // JSON null element prints as "null".
                    if (jsonElement == null || "null".equals(jsonElement.toString())) { // 没有数据
                        getView().getSettingResut(null);
                    } else { // 有数据
                        VideoDiagnoseSettingNetBean videoDiagnoseSettingNetBeans = GsonConvertUtil.getInstance().jsonConvertObj(VideoDiagnoseSettingNetBean.class, jsonElement.getAsJsonObject());
                        getView().getSettingResut(videoDiagnoseSettingNetBeans);
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
