/*
 * Converts dp to whole pixels with the context's display density, rounding to nearest for
 * non-negative input: 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
 */
package com.valroza.quasarpatientproject.widget.progress;

import android.content.Context;

/** dp to px for the progress and chart views. */
public class DpOrPxUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
