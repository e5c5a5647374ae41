/*
 * Supplies the three status views that LoadSir swaps in over a registered content view: a spinner,
 * an empty note and an error note. The empty and error views share statusText, a centered TextView
 * on white, which is why the screens can cast those views to TextView.
 */
package com.allaria.library.common.base

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.kingja.loadsir.callback.Callback

/** The status views that the base screens lay over their content. */
class LoadingCallback : Callback() {
    override fun onCreateView(context: Context): View = FrameLayout(context).apply {
        setBackgroundColor(Color.WHITE)
        // The white background hides the content underneath, and the spinner is centered at its
        // natural size.
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Taps on the spinner do not trigger the retry listener.
     */
    override fun reloadOnClick(): Boolean = false
}

class EmptyCallback : Callback() {
    override fun onCreateView(context: Context): View = statusText(context, "暂无数据")
}

/** Its text is the error message once the screen sets it; a tap retries. */
class ErrorCallback : Callback() {
    override fun onCreateView(context: Context): View = statusText(context, "加载失败，点击重试")
}

/**
 * The text is a default that screens may replace through setCallBack.
 */
private fun statusText(context: Context, text: String) = TextView(context).apply {
    this.text = text
    gravity = Gravity.CENTER
    setBackgroundColor(Color.WHITE)
}
