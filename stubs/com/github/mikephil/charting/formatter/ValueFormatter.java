// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: the chart keeps
// what it is given and draws nothing. Turns a value into the text shown for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The text drawn at a point of a line; by default its formatted y. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
