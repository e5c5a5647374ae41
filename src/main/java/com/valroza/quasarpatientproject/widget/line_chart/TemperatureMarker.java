/*
 * A daily-value marker fixed to the ℃ unit, appended straight after the value.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;

/** Marker of the 体温 chart. */
public class TemperatureMarker extends DailyValueMarker {
    public TemperatureMarker(Context context) {
        super(context, "℃");
    }
}
