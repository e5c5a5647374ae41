package com.allaria.transplant.widget.calendar

/** A day picked in CalendarView; month is 0-based as in java.util.Calendar. */
data class CalendarBean(val year: Int, val month: Int, val day: Int)
