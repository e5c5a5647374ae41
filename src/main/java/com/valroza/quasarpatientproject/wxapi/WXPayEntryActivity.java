package com.valroza.quasarpatientproject.wxapi;

import android.app.Activity;

public class WXPayEntryActivity  extends Activity {
    /**
     * Starting value of wxPayResultCode, so any stored result differs from it.
     */
    public static final int DEFAULT_CODE = -10000; //默认code
    private static final String TAG = "WXPayEntryActivity";
    public static final String action = "jason.broadcast.action";
    //wx支付结果返回
    public static int wxPayResultCode = DEFAULT_CODE;
}
