// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.exception.OCRError (class c, not served).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
