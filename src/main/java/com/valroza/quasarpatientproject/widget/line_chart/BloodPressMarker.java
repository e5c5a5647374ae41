/*
 * A daily-value marker fixed to the mmHg unit, which is appended straight after the value.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;

/** Marker of the 血压 chart. */
public class BloodPressMarker extends DailyValueMarker {
    public BloodPressMarker(Context context) {
        super(context, "mmHg");
    }
}
