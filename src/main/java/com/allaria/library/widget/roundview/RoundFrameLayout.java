/*
 * A FrameLayout whose background RoundViewDelegate sets once, at construction, from the RoundView
 * attributes in its XML.
 */
package com.allaria.library.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout with the rounded background of the RoundView attributes (see RoundViewDelegate).
 */
public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The delegate keeps this view and applies the background in its own constructor, so it
        // does not need to be stored.
        new RoundViewDelegate(this, context, attrs);
    }
}
