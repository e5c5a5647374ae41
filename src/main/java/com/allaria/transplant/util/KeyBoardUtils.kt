/*
 * Wraps InputMethodManager to hide the keyboard. The context only supplies the system service, and
 * the view supplies the window token.
 */
package com.allaria.transplant.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardUtils {
    /** Hides the soft keyboard that the view holds. */
    fun closeKeyBord(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
