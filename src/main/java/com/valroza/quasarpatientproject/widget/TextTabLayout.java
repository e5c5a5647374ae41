/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter titles and keeps the row in
 * step with the pager. A tap on another tab moves the pager; the pager's page-change callback then
 * marks the tab selected and tells the listener. A tap on the current tab reports a reselect
 * instead.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of text tabs, one per page title of a ViewPager; tapping a tab shows its page and the
 * tab of the shown page is selected.
 */
public class TextTabLayout extends LinearLayout {
    private ViewPager viewPager;
    private OnTabChangeListener onTabChangeListener;

    public TextTabLayout(Context context) {
        this(context, null);
    }

    public TextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Tabs are rebuilt from scratch on each call, so the row always matches the adapter's
        // current count.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() == position) {
                    if (onTabChangeListener != null) onTabChangeListener.onTabReselect(position);
                } else {
                    // This leads to onPageSelected, which selects the tab and calls onTabSelect,
                    // so taps and swipes take the same path.
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (onTabChangeListener != null) onTabChangeListener.onTabSelect(position);
            }
        });
        // onPageSelected does not fire for the page already shown, so the starting tab is marked
        // here.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // Uses the views' selected state, which state-list backgrounds or text colours can show.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public interface OnTabChangeListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
