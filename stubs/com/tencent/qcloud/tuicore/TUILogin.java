// Stand-in for Tencent TUICore's com.tencent.qcloud.tuicore.TUILogin (engine, not served): a plain
// live/IM stand-in. There is no IM/TRTC service here, so login answers onError at once.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    /** Error code this stand-in answers: the service is not available. */
    public static final int ERR_NOT_AVAILABLE = -1;

    /**
     * Always fails here; sdkAppId, userId and userSig are ignored.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_AVAILABLE, "live service not available in this build");
        }
    }
}
