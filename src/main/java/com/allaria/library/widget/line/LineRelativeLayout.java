/*
 * Reads showBottomLine and the line colour once from the LineRelativeLayout attributes. After each
 * dispatchDraw it paints a one-pixel strip along the bottom. Because the strip is drawn after the
 * children, it lies over any child that reaches the bottom edge.
 */
package com.allaria.library.widget.line;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.allaria.library.common.R;

/**
 * A RelativeLayout that draws a 1px line along its bottom edge (showBottomLine, default on;
 * bottomLineColor).
 */
public class LineRelativeLayout extends RelativeLayout {

    private final boolean showBottomLine;
    private final Paint linePaint = new Paint();

    public LineRelativeLayout(Context context) {
        this(context, null);
    }

    public LineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineRelativeLayout);
        showBottomLine = ta.getBoolean(R.styleable.LineRelativeLayout_showBottomLine, true);
        linePaint.setColor(ta.getColor(R.styleable.LineRelativeLayout_bottomLineColor,
                ContextCompat.getColor(context, R.color.widget_line)));
        ta.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showBottomLine) {
            // The strip covers the last pixel row, from height - 1 to height, across the full
            // width.
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
        }
    }
}
