/*
 * Before the chart handles each touch event, it asks its parent not to intercept, so horizontal
 * drags move the chart instead of the pager.
 */
package com.valroza.quasarpatientproject.widget.line_chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart inside a ViewPager: while it is touched the pager does not take the drag.
 */
public class LineChartInViewPager extends LineChart {
    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs on every event, not only the down event, and it relies on the chart having a
        // parent, which holds for any view that receives touches.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
