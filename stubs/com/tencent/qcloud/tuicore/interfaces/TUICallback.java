// Stand-in for Tencent TUICore's com.tencent.qcloud.tuicore.interfaces.TUICallback (engine, not served).
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
