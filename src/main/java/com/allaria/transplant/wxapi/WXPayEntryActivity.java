package com.allaria.transplant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay result comes here (the name WeChat requires). The result code is kept in
 * wxPayResultCode and broadcast on action with a boolean "data" (true when paid); then it closes.
 */
public class WXPayEntryActivity  extends Activity implements IWXAPIEventHandler {
    /**
     * Starting value of wxPayResultCode, so any stored result differs from it.
     */
    public static final int DEFAULT_CODE = -10000; //默认code
    private static final String TAG = "WXPayEntryActivity";
    public static final String action = "jason.broadcast.action";
    //wx支付结果返回
    public static int wxPayResultCode = DEFAULT_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        wxPayResultCode = resp.errCode;
        sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtra("data", resp.errCode == 0));
        finish();
    }
}
