/*
 * Builds a month calendar entirely in code. The header arrows call move, which shifts year and
 * month, and then showMonth rebuilds the title and every day cell from those two fields. Day cells
 * look up the listener only when tapped, so it can be set after the page is drawn.
 */
package com.allaria.transplant.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar

/**
 * A month page: a title with the previous and next month, and the days in a seven-column grid
 * (Sunday first). year and month (0-based) are those of the page shown; a tap on a day calls the
 * item click listener with it.
 */
class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Starts at the device's current year and month; only move changes them afterwards.
     */
    var year: Int = Calendar.getInstance().get(Calendar.YEAR)
        private set
    var month: Int = Calendar.getInstance().get(Calendar.MONTH)
        private set

    private var listener: ((CalendarBean) -> Unit)? = null
    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val days = GridLayout(context).apply { columnCount = 7 }

    init {
        orientation = VERTICAL
        val header = LinearLayout(context).apply { orientation = HORIZONTAL }
        header.addView(TextView(context).apply {
            text = "<"
            setPadding(24, 12, 24, 12)
            setOnClickListener { move(-1) }
        })
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(TextView(context).apply {
            text = ">"
            setPadding(24, 12, 24, 12)
            setOnClickListener { move(1) }
        })
        addView(header)
        addView(days)
        showMonth()
    }

    fun setOnItemClickListener(listener: (CalendarBean) -> Unit) {
        this.listener = listener
    }

    /**
     * Anchors on day 1 and lets Calendar roll the year. Month 11 moved by +1 becomes month 0 of
     * the next year, and month 0 moved by -1 becomes month 11 of the previous year.
     */
    private fun move(months: Int) {
        val c = Calendar.getInstance()
        c.set(year, month, 1)
        c.add(Calendar.MONTH, months)
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        showMonth()
    }

    private fun showMonth() {
        title.text = "${year}年${month + 1}月"
        days.removeAllViews()
        val c = Calendar.getInstance()
        // Day 1 of the shown month sets both the number of leading blanks and the number of days.
        // A month starting on a Wednesday (DAY_OF_WEEK 4) gets 4 - 1 = 3 blank cells.
        c.set(year, month, 1)
        // Blank cells up to the first day's weekday.
        repeat(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { days.addView(cell("")) }
        for (day in 1..c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            days.addView(cell(day.toString()).apply {
                setOnClickListener { listener?.invoke(CalendarBean(year, month, day)) }
            })
        }
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(12, 12, 12, 12)
        // Every cell takes column weight 1, so the seven columns share the grid's width evenly.
        layoutParams = GridLayout.LayoutParams(
            GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
        )
    }
}
