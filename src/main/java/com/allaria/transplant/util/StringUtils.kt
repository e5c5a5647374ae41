/*
 * Maps a status flag to a completion label and estimates age from a birthday string.
 */
package com.allaria.transplant.util

import android.text.TextUtils
import java.util.Calendar

class StringUtils {
    fun getComplete(stauts: String): String {
        return if (stauts == "1") {
            "已完善信息"
        } else {
            "未完善信息"
        }
    }

    fun dateDiffYear(birthday: String): Int {
        if (TextUtils.isEmpty(birthday)) {
            return 0
        }
        val year = birthday.substring(0, 4)
        val numYear = Integer.parseInt(year)
        val calendar = Calendar.getInstance()
        // Only the years are subtracted, ignoring month and day: birthday 1990-12-31 in 2024 gives
        // 34.
        return calendar[Calendar.YEAR] - numYear
    }
}
