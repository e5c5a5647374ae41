/*
 * Converts dp to px using the system display density, rounding half up: 10 dp at density 2.75
 * gives 28.
 */
package com.allaria.library.common.util

import android.content.res.Resources

/** dp to px with the display density. */
object DimenUtil {
    @JvmStatic
    fun dip2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
