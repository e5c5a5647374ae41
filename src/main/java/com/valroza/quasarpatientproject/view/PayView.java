/*
 * Payment hooks: one receives a map of string parameters, the other a single sign string.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

import java.util.HashMap;

public interface PayView extends BaseView {

    void requestWxSDK(HashMap<String,String> stringStringHashMap);

    void requestAlipaySDK(String sign);
}
