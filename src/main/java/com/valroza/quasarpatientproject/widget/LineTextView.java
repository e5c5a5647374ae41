/*
 * Adds no behaviour to AppCompatTextView; the three constructors only pass their arguments on, so
 * layouts can inflate it by this class name with or without a default style attribute.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text cell of the record tables.
 */
public class LineTextView extends AppCompatTextView {
    public LineTextView(Context context) {
        super(context);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
