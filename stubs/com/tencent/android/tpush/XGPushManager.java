// Stand-in for Tencent TPNS's XGPushManager: plain. Registration succeeds at once with a local
// token; the bound account is kept. No message arrives unless a test sends the receiver's
// broadcast (see XGPushBaseReceiver).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static final String STUB_TOKEN = "stub-device-token";
    private static String account;

    /**
     * Answers at once on the caller's thread here; TPNS answers later, after its server registers
     * the device.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) callback.onSuccess(STUB_TOKEN, 0);
    }

    /** Binds the device to this one account in place of any earlier one. */
    public static void clearAndAppendAccount(Context context, String account) {
        XGPushManager.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
