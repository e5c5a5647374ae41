// Stand-in for the ChinaUMS unified-pay SDK's com.chinaums.pppay.unify.UnifyPayPlugin (class d, not
// served): a plain payment stand-in. sendPayRequest opens no payment app and answers the listener
// (if one is set) at once with RESULT_NOT_PAID, unless a test's own call to setNextResultPaid(true)
// makes the next request answer RESULT_PAID.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {

    /** Result codes of this stand-in. */
    public static final String RESULT_PAID = "0000";
    public static final String RESULT_NOT_PAID = "1000";

    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static boolean nextResultPaid = false;

    private UnifyPayListener listener;

    /** Test hook: the next sendPayRequest answers paid; the one after is unpaid again. */
    public static synchronized void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    private static synchronized boolean takeNextResultPaid() {
        boolean paid = nextResultPaid;
        nextResultPaid = false;
        return paid;
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public UnifyPayListener getListener() {
        return listener;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        boolean paid = takeNextResultPaid();
        if (listener != null) {
            if (paid) {
                listener.onResult(RESULT_PAID, "paid");
            } else {
                listener.onResult(RESULT_NOT_PAID, "not paid");
            }
        }
    }

    /** Drops the listener. */
    public void clean() {
        listener = null;
    }
}
