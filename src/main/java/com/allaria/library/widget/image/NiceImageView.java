/*
 * Clips the ImageView's own drawing to a shape path, then strokes an optional border on top. The
 * attributes go into final fields once. onSizeChanged rebuilds the path for every new size, and
 * onDraw uses it, so the clip always fits the current bounds. The border is drawn after the clip
 * is restored, so the shape never cuts it.
 */
package com.allaria.library.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.allaria.library.common.R;

/**
 * An ImageView clipped to a circle (niv_isCircle) or to rounded corners (niv_cornerRadius),
 * with an optional border (niv_borderWidth, niv_borderColor).
 */
public class NiceImageView extends ImageView {

    private final boolean isCircle;
    private final float cornerRadius;
    private final float borderWidth;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        isCircle = ta.getBoolean(R.styleable.NiceImageView_niv_isCircle, false);
        cornerRadius = ta.getDimension(R.styleable.NiceImageView_niv_cornerRadius, 0);
        borderWidth = ta.getDimension(R.styleable.NiceImageView_niv_borderWidth, 0);
        int borderColor = ta.getColor(R.styleable.NiceImageView_niv_borderColor, Color.WHITE);
        ta.recycle();
        // STROKE centres the line on the outline, which is why onDraw moves the border half its
        // width inward.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        rect.set(0, 0, w, h);
        if (isCircle) {
            // The circle takes the shorter side: a 200 x 100 view gets a circle of radius 50
            // centred at (100, 50), and the image outside it is cut.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no circle and a zero radius nothing is clipped, and the save and restore pair is
        // skipped, so the view draws like a plain ImageView.
        boolean clip = isCircle || cornerRadius > 0;
        if (clip) {
            canvas.save();
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (clip) {
            // The canvas is restored before the border, so the stroke is not cut by the clip path.
            canvas.restore();
        }
        if (borderWidth > 0) {
            // A borderWidth of 4 gives half = 2. On a 100 x 100 circle the radius is then 48, so
            // the 4 px stroke spans 46 to 50 and ends exactly at the edge.
            float half = borderWidth / 2;
            if (isCircle) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                        Math.min(getWidth(), getHeight()) / 2f - half, borderPaint);
            } else {
                RectF inner = new RectF(half, half, getWidth() - half, getHeight() - half);
                canvas.drawRoundRect(inner, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
