/*
 * Builds a horizontal row in code, icon then length text, centred vertically. playStart and
 * playStop only swap the icon between two mipmaps; the caller must call both around playback. The
 * two views are protected so the right-hand subclass can reorder them.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

/**
 * A received voice message: the speaker icon and the length in seconds; the icon shows the
 * playing state while the message plays.
 */
public class BubbleVoicePlayLeftView extends LinearLayout {

    protected final ImageView iconView;
    protected final TextView lengthView;

    public BubbleVoicePlayLeftView(Context context) {
        // Chaining with null attrs makes code and XML creation build the same children.
        this(context, null);
    }

    public BubbleVoicePlayLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.ic_volume_1);
        lengthView = new TextView(context);
        addView(iconView);
        addView(lengthView);
    }

    /** length in milliseconds; shown as whole seconds. */
    public void setCurrentLength(long length) {
        // Integer division drops the fraction and Math.max keeps at least 1, so 450 ms shows 1''
        // and 2,900 ms shows 2''.
        lengthView.setText(String.format("%s''", Math.max(1, length / 1000)));
    }

    public void playStart() {
        iconView.setImageResource(R.mipmap.ic_volume_8);
    }

    public void playStop() {
        iconView.setImageResource(R.mipmap.ic_volume_1);
    }

    /**
     * The listener goes on the whole row, so a tap anywhere on the bubble counts.
     */
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
