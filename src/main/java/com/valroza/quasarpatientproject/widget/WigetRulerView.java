/*
 * A drawn horizontal ruler for picking a number. A drag moves value by one step for every TICK_PX
 * pixels, and snap keeps it within min and max and on a step. onDraw lays ticks around the centre
 * line from value. getResult formats value with as many decimals as step has and is what the
 * listener gets while dragging and on release.
 */
package com.valroza.quasarpatientproject.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * A horizontal ruler for picking a number: dragging moves the scale under the centre mark, one
 * step per tick. The result is the value at the mark, as text with the step's decimals.
 */
public class WigetRulerView extends View {
    /**
     * Pixels between neighbouring ticks, and the drag distance that equals one step.
     */
    private static final float TICK_PX = 24f;
    private float minScale = 0;
    private float maxScale = 1000;
    private float step = 1;
    private float value;
    private float downX;
    private float downValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseResulterListener listener;

    public WigetRulerView(Context context) {
        this(context, null);
    }

    public WigetRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // A null namespace reads the attributes written without a prefix in the layout XML.
            minScale = attrs.getAttributeFloatValue(null, "rulerMin", minScale);
            maxScale = attrs.getAttributeFloatValue(null, "rulerMax", maxScale);
            step = attrs.getAttributeFloatValue(null, "rulerStep", step);
        }
        // The ruler starts at its minimum until setFirstScale is called.
        value = minScale;
        paint.setTextSize(28f);
    }

    /** Puts the mark on this value (kept within the ruler, on a step). */
    public void setFirstScale(float scale) {
        value = snap(scale);
        invalidate();
    }

    public String getResult() {
        // Float.toString avoids the long binary expansion of new BigDecimal(float). Step 0.1 gives
        // 1 decimal; step 10 strips to 1E+1 with scale -1, which becomes 0.
        int decimals = Math.max(0, new BigDecimal(Float.toString(step)).stripTrailingZeros().scale());
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    private float snap(float v) {
        // With min 0 and step 0.5, 1.3 gives round(2.6) = 3 steps, so 1.5; the result is then
        // clamped to the ruler's range.
        float s = Math.round((v - minScale) / step) * step + minScale;
        return Math.max(minScale, Math.min(maxScale, s));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag to the left raises the value. A 48 px drag left with step 0.1 adds 0.2.
                // It is measured from the press, so rounding never builds up over many moves.
                value = snap(downValue + (downX - event.getX()) / TICK_PX * step);
                invalidate();
                if (listener != null) listener.onScrollResult(getResult());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both report the final value; neither changes it.
                if (listener != null) listener.onEndResult(getResult());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        // Enough ticks to fill half the width on each side, plus one so the edges are covered.
        int ticks = (int) (cx / TICK_PX) + 1;
        for (int i = -ticks; i <= ticks; i++) {
            float v = value + i * step;
            // Ticks beyond the range are skipped, so the scale ends at min and max.
            if (v < minScale || v > maxScale) continue;
            float x = cx + i * TICK_PX;
            // Counts steps from min, so every tenth step from the minimum gets a half-height tick
            // and the rest a quarter-height one.
            long index = Math.round((v - minScale) / step);
            float len = index % 10 == 0 ? getHeight() / 2f : getHeight() / 4f;
            canvas.drawLine(x, 0, x, len, paint);
        }
        canvas.drawLine(cx, 0, cx, getHeight() * 0.6f, paint);
        // With the Paint's default left alignment, the text starts at the centre line.
        canvas.drawText(getResult(), cx, getHeight() - 8, paint);
    }

    public interface OnChooseResulterListener {
        void onScrollResult(String result);

        void onEndResult(String result);
    }
}
