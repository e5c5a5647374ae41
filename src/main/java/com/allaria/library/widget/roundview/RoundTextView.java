/*
 * A TextView that keeps its RoundViewDelegate, unlike the layout variants, so callers can change
 * the fill colour later through getDelegate.
 */
package com.allaria.library.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with the rounded background of the RoundView attributes (see RoundViewDelegate).
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so the delegate replaces the TextView's XML background only when
        // a RoundView attribute is present.
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
