/*
 * Starts a payment for an order and hands the server's payment data to the view's SDK hook chosen
 * by payType. The view type is generic, so subclasses with wider PayView types can reuse payOrder.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PayView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;

public class PayPresenter<T extends PayView> extends BasePresenter<T> {


    /**
     * Uses a fresh String map instead of getRequestParams, so only pay_type and order_id are sent.
     * payType goes as its decimal string, e.g. 1 becomes "1".
     */
    public void payOrder(int payType, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pay_type", payType + "");
        params.put("order_id", orderId);

        HttpModel.requestData("https://pay.patient.example/pay/addpay", params, (result, resultCode) -> {
            if ("0".equals(resultCode)) {
                // pay type 0 is WeChat pay, anything else is Alipay
                if (payType == 0) {
                    JsonObject jsonObject = result.getAsJsonObject().getAsJsonObject("wx_pay");
                    HashMap<String, String> resultParams = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, jsonObject);
                    getView().requestWxSDK(resultParams);
                } else {
                    // This branch reads the whole result as a map and passes its pay entry to the
                    // view as the content string.
                    JsonObject jsonObject = result.getAsJsonObject();
                    HashMap<String, String> resultParams = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, jsonObject);
                    String aliPayContent = resultParams.get("pay");
                    getView().requestAlipaySDK(aliPayContent);
                }
            }
        });
    }
}
