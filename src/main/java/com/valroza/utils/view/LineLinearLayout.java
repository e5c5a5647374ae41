/*
 * Draws its line after the children and swaps background colours on each change of pressed state;
 * both colours can be changed at runtime and take effect at once.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row: a LinearLayout with a 1px line along its bottom edge and a background colour that
 * changes while it is pressed.
 */
public class LineLinearLayout extends LinearLayout {

    private int mBgColorNormal = Color.WHITE;
    /**
     * Field initializers run before the constructor body, so the first setBackgroundColor call
     * uses white.
     */
    private int mBgColorPress = Color.parseColor("#F2F2F2");
    private final Paint linePaint = new Paint();

    public LineLinearLayout(Context context) {
        this(context, null);
    }

    public LineLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#EEEEEE"));
        // A LinearLayout starts marked as drawing nothing, and clearing that flag keeps its own
        // drawing from being skipped.
        setWillNotDraw(false);
        setBackgroundColor(mBgColorNormal);
    }

    public void setmBgColorNormal(int color) {
        mBgColorNormal = color;
        // Applies the new colour at once if it matches the current state, instead of waiting for
        // the next press.
        setBackgroundColor(isPressed() ? mBgColorPress : mBgColorNormal);
    }

    public void setmBgColorPress(int color) {
        mBgColorPress = color;
        setBackgroundColor(isPressed() ? mBgColorPress : mBgColorNormal);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs whenever the pressed state flips; setBackgroundColor replaces any background
        // drawable set in XML.
        setBackgroundColor(isPressed() ? mBgColorPress : mBgColorNormal);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super, so the 1px line lies over any child that reaches the bottom edge; for
        // a height of 120 px it covers y 119 to 120.
        canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
    }
}
