// Stand-in for FlycoRoundView's com.flyco.roundview.RoundTextView (not served): a TextView with a
// rounded background, drawn by the project's own round view from the rv_* attributes.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundTextView extends com.allaria.library.widget.roundview.RoundTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
