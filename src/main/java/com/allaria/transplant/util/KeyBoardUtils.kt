package com.allaria.transplant.util

import android.content.Context
import android.view.View
import com.valroza.utils.InputUtil

object KeyBoardUtils {
    /** Hides the soft keyboard that the view holds (the project's InputUtil does the work). */
    fun closeKeyBord(view: View, context: Context) {
        InputUtil.closeKeybord(view)
    }
}
