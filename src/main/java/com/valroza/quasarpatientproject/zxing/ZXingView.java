/*
 * Two fields that hold ZXing decode hints and a MultiFormatReader, both left unset.
 */
package com.valroza.quasarpatientproject.zxing;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.Map;

public class ZXingView {
    private Map<DecodeHintType, Object> mHintMap;
    private MultiFormatReader mMultiFormatReader;
}
