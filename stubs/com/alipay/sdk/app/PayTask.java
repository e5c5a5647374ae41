// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (class d, not used): a plain payment stand-in.
// payV2 answers at once with a result map in the form the app's PayResult classes read
// (resultStatus / result / memo). It answers "6001" (not paid, user left) unless a test's own call
// to setNextResultPaid(true) makes the next payment answer "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean nextResultPaid = false;

    /** Test hook: the next payV2 call answers paid ("9000"); the one after is unpaid again. */
    public static synchronized void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    private static synchronized boolean takeNextResultPaid() {
        boolean paid = nextResultPaid;
        nextResultPaid = false;
        return paid;
    }

    public PayTask(Activity activity) {
    }

    /** Answers without paying, unless a test set the next result paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (takeNextResultPaid()) {
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "not paid");
        }
        return result;
    }
}
