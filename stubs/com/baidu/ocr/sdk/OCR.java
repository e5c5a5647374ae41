// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.OCR (class c, not served): a plain OCR
// stand-in that calls no service. initAccessToken answers a local token at once. recognizeIDCard
// answers onError("nothing recognised") at once, unless a test's own call to
// setNextIDCardResult(result) makes the next recognition answer that result.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static final OCR INSTANCE = new OCR();
    private static IDCardResult nextIDCardResult;

    /** Test hook: the next recognizeIDCard answers this result; null means nothing recognised. */
    public static synchronized void setNextIDCardResult(IDCardResult result) {
        nextIDCardResult = result;
    }

    private static synchronized IDCardResult takeNextIDCardResult() {
        IDCardResult result = nextIDCardResult;
        nextIDCardResult = null;
        return result;
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken("local"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = takeNextIDCardResult();
        if (result != null) {
            listener.onResult(result);
        } else {
            listener.onError(new OCRError("nothing recognised"));
        }
    }
}
