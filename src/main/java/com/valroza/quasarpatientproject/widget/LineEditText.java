/*
 * Adds no behaviour to AppCompatEditText; the three constructors only pass their arguments on, so
 * layouts can inflate it by this class name with or without a default style attribute.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input cell of the lab-result tables.
 */
public class LineEditText extends AppCompatEditText {
    public LineEditText(Context context) {
        super(context);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
