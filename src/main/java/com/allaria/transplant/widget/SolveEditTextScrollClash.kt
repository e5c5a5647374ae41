/*
 * Set as an EditText's touch listener. On each event it decides whether the parent may intercept,
 * then lets the EditText handle the event as usual.
 */
package com.allaria.transplant.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Lets a multi-line EditText inside a scrolling page scroll its own text: while the text can
 * scroll, the parent is asked not to take the touch.
 */
class SolveEditTextScrollClash(private val editText: EditText) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // 1 checks downward scrolling and -1 upward. If the text fits in the box, the parent keeps
        // scrolling the page.
        if (view === editText && (editText.canScrollVertically(1) || editText.canScrollVertically(-1))) {
            // Parent interception is blocked for down and move events and allowed again on up or
            // cancel.
            view.parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL)
        }
        // Returning false lets the EditText still move its cursor and scroll its text.
        return false
    }
}
