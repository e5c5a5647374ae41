/*
 * Hands out one shared static Paint preset for drawing either centred text or round-ended lines.
 * Every getter resets that same object and sets it up again, so a returned Paint is only valid
 * until the next getter call, and a caller must finish drawing with it before asking for another.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.graphics.Paint;

/**
 * 画笔管理类
 */

public final class PaintManager {

    /**
     * This single instance is reused by every getter, so no Paint is allocated per call.
     */
    private static final Paint mPaint = new Paint();

    // ------------ text --------------------//

    public static Paint getTextPaint(int color, float textSize){
        return getTextPaint( color, textSize, false);
    }

    public static Paint getTextPaint(int color){
        // A text size of 0 is passed here, so the caller must set a size before measuring or
        // drawing text.
        return getTextPaint( color, 0.0f, false);
    }

    public static Paint getTextPaint(int color, float textSize, boolean fakeBold){
        Paint p = mPaint;
        p.clearShadowLayer();
        // reset() restores the defaults, so stroke width, style or other settings left by the
        // previous caller do not carry over into this one.
        p.reset();
        p.setAntiAlias(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setFakeBoldText(fakeBold);
        p.setColor(color);
        p.setTextSize(textSize);
        p.setTextAlign(Paint.Align.CENTER);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        return p;
    }

    // ------------ line --------------------//

    public static Paint getLinePaint(int color, float strokeWidth){
        return getLinePaint(color, strokeWidth, false);
    }

    public static Paint getLinePaint(int color, float strokeWidth, boolean isFill){
        Paint p = mPaint;
        p.clearShadowLayer();
        p.reset();
        p.setAntiAlias(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setFakeBoldText(true);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        p.setTextSize(0);
        p.setTextAlign(Paint.Align.CENTER);
        // When isFill is true, shapes are filled and outlined; when it is false, only the outline
        // is drawn.
        p.setStyle(isFill ?Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        return p;
    }

}
