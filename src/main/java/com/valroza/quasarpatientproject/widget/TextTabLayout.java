package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of text tabs above a page; the screens that hold it only look it up. */
public class TextTabLayout extends LinearLayout {

    public TextTabLayout(Context context) {
        super(context);
    }

    public TextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
