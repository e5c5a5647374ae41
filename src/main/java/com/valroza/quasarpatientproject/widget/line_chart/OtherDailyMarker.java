/*
 * A daily-value marker with an empty unit, so it shows the time and the bare value.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;

/** Marker of the 其它日常记录 chart. */
public class OtherDailyMarker extends DailyValueMarker {
    public OtherDailyMarker(Context context) {
        super(context, "");
    }
}
