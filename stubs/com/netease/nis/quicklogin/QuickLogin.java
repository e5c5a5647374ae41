// Stand-in for NetEase one-click login's com.netease.nis.quicklogin.QuickLogin (class d, not
// served): a plain sign-in stand-in. onePass shows no carrier screen and answers at once with
// onGetTokenError (no token: cancelled/failed), unless a test's own call to setNextToken(...)
// makes the next onePass answer onGetTokenSuccess with that token.
package com.netease.nis.quicklogin;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    private static String nextToken;
    private static String nextAccessCode;

    /** Test hook: the next onePass succeeds with this token and access code; null token means fail. */
    public static synchronized void setNextToken(String ydToken, String accessCode) {
        nextToken = ydToken;
        nextAccessCode = accessCode;
    }

    public void onePass(QuickLoginTokenListener listener) {
        String token;
        String accessCode;
        synchronized (QuickLogin.class) {
            token = nextToken;
            accessCode = nextAccessCode;
            nextToken = null;
            nextAccessCode = null;
        }
        if (token != null) {
            listener.onGetTokenSuccess(token, accessCode);
        } else {
            listener.onGetTokenError("", "cancelled");
        }
    }

    /** No login screen is ever shown, so there is nothing to close. */
    public void quitActivity() {
    }
}
