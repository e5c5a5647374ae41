package com.valroza.utils.adapter.sticky;

import android.view.View;

/**
 * Tells StickyItemDecoration which rows stick and which view type draws the sticky copy.
 */
public interface StickyView {

    /** Whether this row is a sticky one. */
    boolean isStickyView(View view);

    /** The adapter view type of the sticky rows. */
    int getStickViewType();
}
