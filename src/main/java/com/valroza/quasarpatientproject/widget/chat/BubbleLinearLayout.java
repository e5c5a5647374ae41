/*
 * A LinearLayout subclass that adds no behaviour; its two constructors let it be built in code or
 * inflated from XML.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bubble that holds a shared article in a chat row. */
public class BubbleLinearLayout extends LinearLayout {

    public BubbleLinearLayout(Context context) {
        super(context);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
