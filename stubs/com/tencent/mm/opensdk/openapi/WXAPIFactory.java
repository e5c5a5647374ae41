// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (class d, not used):
// a plain payment stand-in. There is no WeChat app here, so sendReq opens nothing, pays nothing
// and answers false; no pay result ever comes back from it. It only keeps the last request, which
// a test can read with getLastRequest() (the test hook). A WeChat pay result reaches the app
// through its own WXPayEntryActivity code / "jason.broadcast.action" broadcast, which a test sets
// itself: it starts the app's WXPayEntryActivity with the int extra "errCode" (ERR_CODE), which
// handleIntent hands on as the answer (0 paid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** Test hook: the extra of an entry activity's intent that handleIntent reads as the answer's errCode. */
    public static final String ERR_CODE = "errCode";

    private static BaseReq lastRequest;

    /** Test hook: the last request handed to sendReq, or null. */
    public static synchronized BaseReq getLastRequest() {
        return lastRequest;
    }

    private static synchronized void keep(BaseReq req) {
        lastRequest = req;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true here, with no WeChat app checked.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                keep(req);
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only an intent that carries the errCode extra counts as an answer here; the SDK
                // reads the extras that WeChat itself sends back.
                if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
