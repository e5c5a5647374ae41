// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelbase.BaseReq (class d, not used):
// the common type of requests handed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
