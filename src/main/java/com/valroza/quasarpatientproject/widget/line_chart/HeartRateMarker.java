/*
 * A daily-value marker fixed to the 次/分 unit, appended straight after the value.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;

/** Marker of the 心率 chart. */
public class HeartRateMarker extends DailyValueMarker {
    public HeartRateMarker(Context context) {
        super(context, "次/分");
    }
}
