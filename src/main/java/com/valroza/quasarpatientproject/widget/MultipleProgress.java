/*
 * Draws a horizontal bar on a white backdrop, split into rounded segments. The segment lengths are
 * firstNumber and secondNumber taken as a share of sumNumber, and the rest of the bar is drawn in
 * surplusProgressColor. multipleNum selects one filled segment or two. onDraw uses the width and
 * height stored by onMeasure, so it depends on an earlier measure pass. Only
 * setSurplusProgressColor requests a redraw; values from the other setters appear at the next
 * redraw.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * desc：多重进度条显示
 */
public class MultipleProgress extends View {

    /**
     * 1 draws one progress segment and 2 draws two. Any other value makes onDraw draw nothing.
     */
    private int multipleNum = 1;

    private int firstProgressColor;
    private int secondProgressColor;

    private int surplusProgressColor;

    /**
     * Every segment edge is divided by this, so it must be nonzero. With 0 the float division
     * gives infinite or NaN edges.
     */
    private float sumNumber = 100;
    private float firstNumber = 0;
    private float secondNumber = 0;

    private int width = 0;
    private int height = 0;
    /**
     * Left and top of the bar. Nothing in this class changes them from 0.
     */
    private int startX = 0;
    private int startY = 0;
    private int endX = 0;
    private int endY = 0;


    public MultipleProgress(Context context) {
        super(context);
    }

    public MultipleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width and height come from the size just measured.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if (multipleNum == 1) {
            Paint paint = new Paint();
            PorterDuffXfermode duffMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            paint.setXfermode(duffMode);
            // Clearing the canvas and then filling it with white gives an opaque white backdrop
            // for the whole view before the segments are drawn.
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            int color = Color.WHITE;
            canvas.drawColor(color);

            // Example: width 200, sumNumber 100, firstNumber 30 gives a first segment from 0 to 60
            // and a remainder from 50 to 200.
            RectF progress1 = new RectF(startX, startY, width * firstNumber / sumNumber, height);
            // The remainder starts 10 px inside the first segment so it fills the space under that
            // segment's rounded right end. It is drawn first, with the segment drawn over it.
            RectF surplusProgress = new RectF(width * firstNumber / sumNumber - 10, startY, width , height);

            Paint progressPaint = new Paint();
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStrokeWidth(5);
            progressPaint.setColor(surplusProgressColor);

            Paint progressPaint1 = new Paint();
            progressPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint1.setStyle(Paint.Style.FILL);
            progressPaint1.setStrokeWidth(5);
            progressPaint1.setColor(firstProgressColor);

            // The corner radius is 50 px on both axes, and each later draw covers the earlier ones
            // where they overlap.
            canvas.drawRoundRect(surplusProgress, 50, 50, progressPaint);
            canvas.drawRoundRect(progress1, 50, 50, progressPaint1);
        } else if (multipleNum == 2) {

            Paint paint = new Paint();
            PorterDuffXfermode duffMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            paint.setXfermode(duffMode);
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            int color = Color.WHITE;
            canvas.drawColor(color);
            RectF progress1 = new RectF(startX, startY, width * firstNumber / sumNumber, height);
            // Example: width 200, sumNumber 100, firstNumber 30 and secondNumber 20 give segments
            // from 0 to 60, 50 to 100 and 90 to 200, each overlapping the one before by 10 px.
            RectF progress2 = new RectF(width * firstNumber / sumNumber - 10, startY , width * (firstNumber + secondNumber) / sumNumber, height);
            RectF surplusProgress = new RectF(width * (firstNumber + secondNumber) / sumNumber - 10, startY , width, height);

            Paint progressPaint = new Paint();
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStrokeWidth(5);
            progressPaint.setColor(surplusProgressColor);

            Paint progressPaint2 = new Paint();
            progressPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint2.setStyle(Paint.Style.FILL);
            progressPaint2.setStrokeWidth(5);
            progressPaint2.setColor(firstProgressColor);

            Paint progressPaint1 = new Paint();
            progressPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressPaint1.setStyle(Paint.Style.FILL);
            progressPaint1.setStrokeWidth(5);
            progressPaint1.setColor(secondProgressColor);

            // Drawn back to front: the remainder, then the first segment in firstProgressColor,
            // then the second in secondProgressColor. Each later segment's rounded left end covers
            // the right end of the one before.
            canvas.drawRoundRect(surplusProgress, 50, 50, progressPaint);
            canvas.drawRoundRect(progress1, 50, 50, progressPaint2);
            canvas.drawRoundRect(progress2, 50, 50, progressPaint1);
        }
    }

    public int getMultipleNum() {
        return multipleNum;
    }

    public void setMultipleNum(int multipleNum) {
        this.multipleNum = multipleNum;
    }

    public int getFirstProgressColor() {
        return firstProgressColor;
    }

    public void setFirstProgressColor(int firstProgressColor) {
        this.firstProgressColor = firstProgressColor;
    }

    public int getSecondProgressColor() {
        return secondProgressColor;
    }

    public void setSecondProgressColor(int secondProgressColor) {
        this.secondProgressColor = secondProgressColor;
    }
    public int getSurplusProgressColor() {
        return surplusProgressColor;
    }

    public void setSurplusProgressColor(int surplusProgressColor) {
        this.surplusProgressColor = surplusProgressColor;
        invalidate();
    }

    public float getSumNumber() {
        return sumNumber;
    }

    public void setSumNumber(float sumNumber) {
        this.sumNumber = sumNumber;
    }

    public float getFirstNumber() {
        return firstNumber;
    }

    public void setFirstNumber(float firstNumber) {
        this.firstNumber = firstNumber;
    }

    public float getSecondNumber() {
        return secondNumber;
    }

    public void setSecondNumber(float secondNumber) {
        this.secondNumber = secondNumber;
    }

}
