/*
 * Input filter that rejects any edit leaving the field out of range. It splices the typed text
 * into the current text, parses the result and returns "" to drop the typed input.
 */
package com.valroza.quasarpatientproject.view;

import android.text.InputFilter;
import android.text.Spanned;

/***
 * @Description 1-5000
 */
public class IPSectionFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourcestr = source.toString();
        String deststr = dest.toString();
        if (dstart == 0 && "0".equals(source)) return "";//第一位不能输入0

        // Builds the text as it would read with the new input replacing dstart to dend.
        StringBuilder sb = new StringBuilder();
        sb.append(deststr.substring(0,dstart));
        sb.append(sourcestr);
        sb.append(deststr.substring(dend,deststr.length()));

        try {
            // Example: with "500" shown, typing "1" at the end gives "5001", which is dropped.
            // Text that fails to parse throws, and the edit is dropped too.
            if (Integer.parseInt(sb.toString()) > 5000) return "";
        }catch (Exception e) {
            return "";
        }
        try {
            if (Integer.parseInt(sb.toString()) == 0) return "";
        }catch (Exception e) {
            return "";
        }
        // For a deletion the source is already empty, so returning "" lets the deletion through.
        if ("".equals(source.toString())) return "";
        // Parsing source again strips leading zeros, so a pasted "007" is inserted as "7".
        return "" + Integer.parseInt(source.toString());
    }
}
