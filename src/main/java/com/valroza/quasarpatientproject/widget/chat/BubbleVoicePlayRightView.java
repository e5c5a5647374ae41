/*
 * Reuses the parent's row, moving the length text to index 0 so it reads length then icon, aligned
 * to the end.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/** A voice message I sent: like the received one, with the length before the icon. */
public class BubbleVoicePlayRightView extends BubbleVoicePlayLeftView {

    public BubbleVoicePlayRightView(Context context) {
        this(context, null);
    }

    public BubbleVoicePlayRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be removed first, since a view that already has a parent can't be added
        // again.
        removeView(lengthView);
        addView(lengthView, 0);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
    }
}
