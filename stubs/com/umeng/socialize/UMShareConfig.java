// Stand-in for UMeng share's com.umeng.socialize.UMShareConfig (class d, not served): keeps the one
// setting the app makes.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
