/*
 * A daily-value marker fixed to the mmol/L unit, appended straight after the value.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;

/** Marker of the 血糖 chart. */
public class BloodSugerMarker extends DailyValueMarker {
    public BloodSugerMarker(Context context) {
        super(context, "mmol/L");
    }
}
