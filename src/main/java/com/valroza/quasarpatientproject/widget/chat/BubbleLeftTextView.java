/*
 * Draws a TextView inside a chat-bubble outline with a triangular pointer on the right or left,
 * chosen by XML attributes. The constructor reads sizes and colours from attributes and widens the
 * padding on the pointer side. draw paints the bubble first and then lets TextView draw on top. A
 * press on a clickable view toggles isTouch, and the next draw picks the pressed stroke colour.
 * All instances share one static Paint, and each drawing method resets it fully before use, so no
 * setting carries over between calls.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

public final class BubbleLeftTextView extends TextView {

    /**
     * Reused by every draw method: mPath is reset and mRectF is set before each use, so these
     * outline objects are not allocated per frame.
     */
    private final Path mPath = new Path();
    private final RectF mRectF = new RectF();
    private static final Paint mPaint = new Paint();


    private int strokeColorNormal = 0xff000000;
    private int strokeColorSelect = 0xff000000;
    /**
     * Fill colour for the right-pointer background; no attribute sets it.
     */
    private int strokeColor = 0xff1d6ff6;
    /**
     * Defaults are given in dp and converted to pixels; field initializers run after View's
     * constructor, so getResources works here. At density 2, radiusSize is 10 px, strokeSize 3 px,
     * arrowWidth 16 px and arrowHeight 12 px.
     */
    private float radiusSize = 5.0f * getResources().getDisplayMetrics().density;
    private float shadowRadiusSize = 10.0f * getResources().getDisplayMetrics().density;
    private float strokeSize = 1.5f * getResources().getDisplayMetrics().density;
    /**
     * Moves the pointer down; the right pointer starts at this y, and the left one starts
     * radiusSize below it.
     */
    private float arrowMargin = 0f ;
    private float arrowWidth = 8f * getResources().getDisplayMetrics().density;
    private float arrowHeight = 6f * getResources().getDisplayMetrics().density;



    private boolean isArrowRight = false;
    private boolean isArrowLeft = false;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on a clickable view; the border
     * methods use it to choose strokeColorSelect over strokeColorNormal.
     */
    private boolean isTouch = false;

    public BubbleLeftTextView(Context context) {
        this(context, null, 0);
    }

    public BubbleLeftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLeftTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        TypedArray a = null;
        try {
            // Each value falls back to its field default when the attribute is absent. An
            // exception while reading is logged, the values not yet read keep their defaults, and
            // finally recycles the array in both cases.
            a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView);
            radiusSize = a.getDimension(R.styleable.BubbleTextView_btv_radius_size, radiusSize);
            shadowRadiusSize = a.getDimension(R.styleable.BubbleTextView_btv_shadow_radius_size, shadowRadiusSize);
            strokeSize = a.getDimension(R.styleable.BubbleTextView_btv_stroke_size, strokeSize);

            arrowWidth = a.getDimension(R.styleable.BubbleTextView_btv_arrow_width, arrowWidth);
            arrowHeight = a.getDimension(R.styleable.BubbleTextView_btv_arrow_height, arrowHeight);
            arrowMargin =  a.getDimension(R.styleable.BubbleTextView_btv_arrow_margin_top, arrowMargin);


            strokeColorNormal = a.getColor(R.styleable.BubbleTextView_btv_stroke_color_normal, strokeColorNormal);
            strokeColorSelect = a.getColor(R.styleable.BubbleTextView_btv_stroke_color_press, strokeColorSelect);
            isArrowRight  = a.getBoolean(R.styleable.BubbleTextView_btv_arrow_right, isArrowRight);
            isArrowLeft  = a.getBoolean(R.styleable.BubbleTextView_btv_arrow_left, isArrowLeft);
        } catch (Exception e) {
            Log.e("", e.getMessage(), e);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        // The pointer side gains arrowWidth of extra padding, truncated to int, so the text is
        // laid out in the body rather than over the pointer. Because of the else-if, only the
        // right side is padded when both flags are set, which matches draw.
        if (isArrowRight) {
            setPadding(getPaddingLeft()
                    , getPaddingTop()
                    , (int) (getPaddingRight() + arrowWidth)
                    , getPaddingBottom());
        } else
        if (isArrowLeft) {
            setPadding((int) (getPaddingLeft() + arrowWidth)
                    , getPaddingTop()
                    , getPaddingRight()
                    , getPaddingBottom());
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // Only the right form gets a filled background; the left form is outline only, and with
        // neither flag nothing extra is drawn.
        if (isArrowRight) {
            final float w = getWidth();
            final float h = getHeight();
            drawRightBorder(canvas,  w, h);
            drawRightBackground(canvas, w, h);
        }else if(isArrowLeft){
            drawLeftBorder(canvas,  getWidth(), getHeight());

        }
        super.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is clickable, it swaps the press colour, passes the event on to TextView
        // and returns true. When the view is not clickable, TextView's handler alone decides.
        final boolean ret = isClickable();
        if (ret) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouch = true;
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouch = false;
                    postInvalidate();
                    break;
            }
        } else {
            return super.onTouchEvent(event);
        }
        super.onTouchEvent(event);
        return ret;
    }

    /**
     * Points are inset by half the stroke width so the centred stroke stays inside the view: with
     * strokeSize 3, the top edge lies on y = 1.5 and the stroke covers 0 to 3. With w = 200 and
     * the density-2 defaults at margin 0, the body's right edge is x = 182.5, and the pointer runs
     * from (182.5,0) to its tip at (198.5,6) and back to (182.5,22).
     */
    private final void drawRightBorder(final Canvas canvas, final float w, final float h) {


        mPath.reset();

        // left-top
        mPath.moveTo(radiusSize, 0.5f * strokeSize);
        mPath.lineTo(w - radiusSize - arrowWidth, 0.5f * strokeSize);
        mRectF.set(w - 2.0f * radiusSize - arrowWidth, 0.5f * strokeSize, w - 0.5f * strokeSize - arrowWidth, 2.0f * radiusSize);
        mPath.arcTo(mRectF, 270.0f, 90.0f, false);

        // right-top
        mPath.lineTo(w - 0.5f * strokeSize - arrowWidth, arrowMargin);
        mPath.lineTo(w - 0.5f * strokeSize, arrowMargin + arrowHeight * 0.5f);
        mPath.lineTo(w - 0.5f * strokeSize - arrowWidth, radiusSize+arrowHeight + arrowMargin);

        // right-bottom
        mPath.lineTo(w - 0.5f * strokeSize - arrowWidth, h - radiusSize);
        mRectF.set(w - 2.0f * radiusSize - arrowWidth, h - 2.0f * radiusSize, w - 0.5f * strokeSize - arrowWidth, h - 0.5f * strokeSize);
        mPath.arcTo(mRectF, 0.0f, 90.0f, false);

        // left-bottom
        mPath.lineTo(radiusSize, h - 0.5f * strokeSize);
        mRectF.set(0.5f * strokeSize, h - 2.0f * radiusSize, 2.0f * radiusSize, h - 0.5f * strokeSize);
        mPath.arcTo(mRectF, 90.0f, 90.0f, false);

        // left-top
        mPath.lineTo(0.5f * strokeSize, radiusSize);
        mRectF.set(0.5f * strokeSize, 0.5f * strokeSize, 2.0f * radiusSize, 2.0f * radiusSize);
        mPath.arcTo(mRectF, 180.0f, 90.0f, false);

        mPath.close();
        final Paint paint = mPaint;
        paint.clearShadowLayer();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStrokeCap(Cap.ROUND);
        paint.setFakeBoldText(true);
        paint.setColor(!isTouch ? strokeColorNormal : strokeColorSelect);
        paint.setStrokeWidth(strokeSize);
        paint.setTextSize(0.0f);
        paint.setTextAlign(Align.CENTER);
        paint.setStyle(Style.STROKE);


        // The INNER blur softens the stroke inward by shadowRadiusSize, and CornerPathEffect
        // rounds sharp joins such as the pointer tip with a 4-pixel radius.
        paint.setMaskFilter(new BlurMaskFilter(shadowRadiusSize, Blur.INNER));
        paint.setPathEffect(new CornerPathEffect(4));
        canvas.drawPath(mPath, paint);
    }

    /**
     * Traces the same shape inset by a full stroke width and paints it FILL_AND_STROKE in
     * strokeColor. It runs after drawRightBorder, so it covers the inner half of the border and
     * leaves the outer half showing. With strokeSize 3 and w = 200, the tip moves to (197,6) and
     * the body edge to x = 181.
     */
    private final void drawRightBackground(final Canvas canvas, final float w, final float h) {
        final Path path = mPath;
        path.reset();

        // left-top
        path.moveTo(0.5f * strokeSize+radiusSize, strokeSize);
        path.lineTo(w - radiusSize - arrowWidth-0.5f * strokeSize, strokeSize);
        mRectF.set(w - 2.0f * radiusSize - arrowWidth, strokeSize, w - strokeSize - arrowWidth, 2.0f * radiusSize);
        path.arcTo(mRectF, 270.0f, 90.0f, false);

        // right-top
        path.lineTo(w - strokeSize - arrowWidth, arrowMargin);// 箭头的上部
        path.lineTo(w - strokeSize, arrowMargin + arrowHeight * 0.5f);// 箭头尖
        path.lineTo(w - strokeSize - arrowWidth, radiusSize+arrowHeight + arrowMargin);// 箭头的下部

        // right-bottom
        path.lineTo(w - strokeSize - arrowWidth, h - radiusSize - 0.5f * strokeSize);
        mRectF.set(w - 2.0f * radiusSize - arrowWidth, h - 2.0f * radiusSize, w - strokeSize - arrowWidth, h - strokeSize);
        path.arcTo(mRectF, 0.0f, 90.0f, false);

        // left-bottom
        path.lineTo(0.5f * strokeSize+radiusSize, h - strokeSize);
        mRectF.set(strokeSize, h - 2.0f * radiusSize, 2.0f * radiusSize, h - strokeSize);
        path.arcTo(mRectF, 90.0f, 90.0f, false);

        // left-top
        path.lineTo(strokeSize, 0.5f * strokeSize+radiusSize);
        mRectF.set(strokeSize, strokeSize, 2.0f * radiusSize, 2.0f * radiusSize);
        path.arcTo(mRectF, 180.0f, 90.0f, false);

        path.close();

        final Paint paint = mPaint;
        paint.clearShadowLayer();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStrokeCap(Cap.ROUND);
        paint.setFakeBoldText(true);
        // Both branches give strokeColor, so the fill does not change on press.
        paint.setColor(!isTouch ? strokeColor : strokeColor);
        paint.setStrokeWidth(strokeSize);
        paint.setTextSize(0.0f);
        paint.setTextAlign(Align.CENTER);
        paint.setStyle(Style.FILL_AND_STROKE);


        paint.setMaskFilter(new BlurMaskFilter(shadowRadiusSize, Blur.INNER));
        paint.setPathEffect(new CornerPathEffect(4));
        canvas.drawPath(path, paint);
    }

    /**
     * The body is shifted right by arrowWidth. The path runs clockwise, so the pointer is traced
     * while climbing the left edge: lower base point, then tip, then upper base point. With
     * strokeSize 3, arrowWidth 16, radiusSize 10, arrowHeight 12 and margin 0, the base sits at x
     * = 17.5 from y = 22 up to y = 10, and the tip is at (1.5,16).
     */
    private final void drawLeftBorder(final Canvas canvas, final float w, final float h) {


        mPath.reset();

        // left-top
        mPath.moveTo(radiusSize+arrowWidth, 0.5f * strokeSize);
        mPath.lineTo(w - radiusSize, 0.5f * strokeSize);
        mRectF.set(w - 2.0f * radiusSize, 0.5f * strokeSize, w - 0.5f * strokeSize, 2.0f * radiusSize);
        mPath.arcTo(mRectF, 270.0f, 90.0f, false);

        // right-top
        mPath.lineTo(w - 0.5f * strokeSize, h - radiusSize);
        mRectF.set(w - 2.0f * radiusSize, h - 2.0f * radiusSize, w - 0.5f * strokeSize, h - 0.5f * strokeSize);
        mPath.arcTo(mRectF, 0.0f, 90.0f, false);

        // right-bottom
        mPath.lineTo(radiusSize+arrowWidth, h - 0.5f * strokeSize);
        mRectF.set(0.5f * strokeSize+arrowWidth, h - 2.0f * radiusSize, 2.0f * radiusSize+arrowWidth, h - 0.5f * strokeSize);
        mPath.arcTo(mRectF, 90.0f, 90.0f, false);

        // left-bottom
        mPath.lineTo(0.5f * strokeSize+arrowWidth, radiusSize+arrowMargin + arrowHeight);
        mPath.lineTo(0.5f * strokeSize, radiusSize+arrowMargin + arrowHeight * 0.5f);
        mPath.lineTo(0.5f * strokeSize+arrowWidth, radiusSize+arrowMargin);


        // left-top
        mPath.lineTo(0.5f * strokeSize+arrowWidth, radiusSize);
        mRectF.set(0.5f * strokeSize+arrowWidth, 0.5f * strokeSize, 2.0f * radiusSize+arrowWidth, 2.0f * radiusSize);
        mPath.arcTo(mRectF, 180.0f, 90.0f, false);

        mPath.close();
        final Paint paint = mPaint;
        paint.clearShadowLayer();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStrokeCap(Cap.ROUND);
        paint.setFakeBoldText(true);
        paint.setColor(!isTouch ? strokeColorNormal : strokeColorSelect);
        paint.setStrokeWidth(strokeSize);
        paint.setTextSize(0.0f);
        paint.setTextAlign(Align.CENTER);
        paint.setStyle(Style.STROKE);


        paint.setMaskFilter(new BlurMaskFilter(shadowRadiusSize, Blur.INNER));
        paint.setPathEffect(new CornerPathEffect(4));
        canvas.drawPath(mPath, paint);
    }
}
