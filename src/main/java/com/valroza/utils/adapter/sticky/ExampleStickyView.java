/*
 * Default sticky rule: it compares a row view's tag with a fixed string and reports view type 0
 * for sticky rows.
 */
package com.valroza.utils.adapter.sticky;

import android.view.View;

/**
 * The default StickyView: a row is sticky when its tag is STICKY_TAG, and sticky rows have view
 * type 0 (the single-layout type of BaseCommonAdapter).
 */
public class ExampleStickyView implements StickyView {

    public static final String STICKY_TAG = "sticky";

    @Override
    public boolean isStickyView(View view) {
        // Calling equals on the constant means a null tag gives false instead of throwing, so an
        // untagged row is simply not sticky.
        return STICKY_TAG.equals(view.getTag());
    }

    @Override
    public int getStickViewType() {
        return 0;
    }
}
