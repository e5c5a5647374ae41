// Stand-in for NetEase one-click login's com.netease.nis.quicklogin.listener.QuickLoginTokenListener
// (class d, not served).
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);
}
