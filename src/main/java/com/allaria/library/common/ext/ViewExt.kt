/*
 * Null-tolerant visibility helpers for one or many views, plus text, colour-span, click-throttling
 * and keyboard helpers. The vararg forms call the single-view extensions, so a null entry is
 * skipped rather than failing.
 */
package com.allaria.library.common.ext

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.allaria.library.common.base.BaseApplication

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

/** Hides every view given. */
@JvmName("goneViews")
fun gone(vararg views: View?) {
    views.forEach { it.gone() }
}

/** Shows every view given. */
@JvmName("visibleViews")
fun visible(vararg views: View?) {
    views.forEach { it.visible() }
}

/**
 * Only VISIBLE counts; INVISIBLE and GONE both give false.
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View?.visibleOrGone(flag: Boolean) {
    this?.visibility = if (flag) View.VISIBLE else View.GONE
}

fun View?.visibleOrInvisible(flag: Boolean) {
    this?.visibility = if (flag) View.VISIBLE else View.INVISIBLE
}

/**
 * The JvmName avoids a JVM clash with the extension, which compiles to the same (View, boolean)
 * signature.
 */
@JvmName("visibleOrInvisibleView")
fun visibleOrInvisible(view: View?, flag: Boolean) {
    view.visibleOrInvisible(flag)
}

/** The view's text as a String. */
fun TextView.textString(): String = text.toString()

/** Shows str with the characters in range drawn in color (the range end is exclusive). */
fun TextView.colorSpan(str: String, range: IntRange, color: Int) {
    // Both ends are clamped to the string: on a 5-character string, 2..10 colours indices 2 to 4,
    // and an end below start collapses to an empty span.
    val start = range.first.coerceIn(0, str.length)
    val end = range.last.coerceIn(start, str.length)
    text = SpannableString(str).apply {
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** One listener for all views; a click on a view within interval ms of its last one is dropped. */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach { view ->
        var lastClickTime = 0L
        view?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= interval) {
                lastClickTime = now
                onClick(it)
            }
        }
    }
}

/** Hides the soft keyboard of the activity's focused view. */
fun hideOffKeyboard(activity: Activity? = BaseApplication.instance?.activity) {
    // Nothing happens when there is no activity or no focused view.
    val view = activity?.currentFocus ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
