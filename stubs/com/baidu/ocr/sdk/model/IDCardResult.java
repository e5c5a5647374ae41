// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.IDCardResult (class c, not served): the
// fields of an ID card the app reads.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final Word name;
    private final Word idNumber;

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
