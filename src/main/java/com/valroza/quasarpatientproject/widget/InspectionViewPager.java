/*
 * Lets a ViewPager size itself to its content. When the parent does not fix the height, each page
 * is measured at its natural height and the pager then measures as exactly the tallest of them.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The lab-result pages: inside a scrolling screen, a height that is not fixed wraps the tallest
 * page.
 */
public class InspectionViewPager extends ViewPager {
    public InspectionViewPager(Context context) {
        super(context);
    }

    public InspectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is left alone; only wrap or at-most sizes are worked out
        // here.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height spec lets each page report its full natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Only the pages currently attached as children count. For pages of 300 and 500 px
                // the result is 500.
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
