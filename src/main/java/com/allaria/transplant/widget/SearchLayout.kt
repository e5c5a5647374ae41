/*
 * Builds its content in code: one centered TextView that fills the width, with the whole layout as
 * the click target.
 */
package com.allaria.transplant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The search bar at the top of a list: a "搜索" box that hands the tap to the listener, which
 * opens the search screen.
 */
class SearchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        val hint = TextView(context)
        hint.text = "搜索"
        hint.gravity = Gravity.CENTER
        // The padding is in pixels: 24 above and 24 below.
        hint.setPadding(0, 24, 0, 24)
        addView(hint, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnSearchClickListener(listener: () -> Unit) {
        // A TextView is not clickable by default, so taps on the hint fall through to this
        // listener. A second call replaces the first listener.
        setOnClickListener { listener() }
    }
}
