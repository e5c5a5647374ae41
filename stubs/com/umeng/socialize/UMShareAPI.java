// Stand-in for UMeng share's com.umeng.socialize.UMShareAPI (class d, not served): a plain sign-in
// stand-in. getPlatformInfo answers at once as when the user cancels the platform login
// (onStart, then onCancel), unless a test's own call to setNextIdentity(map) makes the next
// sign-in complete with that user data (onStart, then onComplete).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    /** The action number passed to the auth listener. */
    public static final int ACTION_GET_PLATFORM_INFO = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> nextIdentity;

    private UMShareConfig shareConfig;

    /** Test hook: the next getPlatformInfo completes with this user data; null means cancel. */
    public static synchronized void setNextIdentity(Map<String, String> identity) {
        nextIdentity = identity;
    }

    private static synchronized Map<String, String> takeNextIdentity() {
        Map<String, String> identity = nextIdentity;
        nextIdentity = null;
        return identity;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Only kept here; needAuthOnGetUserInfo changes nothing in getPlatformInfo.
     */
    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    /**
     * The listener runs synchronously on the caller's thread before this returns, and a queued
     * identity is used up even when listener is null.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> identity = takeNextIdentity();
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (identity != null) {
            listener.onComplete(platform, ACTION_GET_PLATFORM_INFO, identity);
        } else {
            listener.onCancel(platform, ACTION_GET_PLATFORM_INFO);
        }
    }

    /** No platform screen is ever opened, so there is nothing to deliver here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
