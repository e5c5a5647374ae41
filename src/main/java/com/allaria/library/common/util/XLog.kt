/*
 * Android Log wrapper under the tag XLog; a null message is logged as the text null.
 */
package com.allaria.library.common.util

import android.util.Log

/** Debug logging under one tag. */
object XLog {
    private const val TAG = "XLog"

    fun d(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
