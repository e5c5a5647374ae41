// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseResp (class d, not used):
// the answer WeChat hands back to the app's entry activity; errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    /**
     * Only errCode here; the SDK's answer also carries errStr and a type.
     */
    public int errCode;
}
