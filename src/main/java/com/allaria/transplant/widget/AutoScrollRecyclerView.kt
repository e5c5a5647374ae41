/*
 * Overrides both touch hooks to return false, so the list never takes a drag and moves only when
 * code scrolls it.
 */
package com.allaria.transplant.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The questionnaire home's ticker of recent questions. QuestionActivity scrolls it on a timer, so
 * it takes no touches of its own.
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Never intercepting leaves touches to the item views under the finger.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    /**
     * Not consuming the touch lets it pass on to the parent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
