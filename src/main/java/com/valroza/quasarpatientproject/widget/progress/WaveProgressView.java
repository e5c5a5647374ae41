/*
 * Draws a pale disc and, clipped to it, one or two filled wave shapes whose flat level rises with
 * percent. setProgressNum runs a ValueAnimator that writes percent and invalidates the view on
 * every frame. onDraw turns percent into a level and paints the waves, reusing the paint and path
 * fields so no objects are allocated while drawing.
 */
package com.valroza.quasarpatientproject.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round "water ball" filled to a percentage (0-100; more than 100 draws it full). The fill
 * rises to a new value over the given time; a second, lighter wave can be drawn behind the first.
 */
public class WaveProgressView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private boolean drawSecondWave;
    /**
     * Fill level on screen, written only by the animator; it starts at 0, and the next animation
     * begins from it.
     */
    private float percent;
    private ValueAnimator animator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#E8F4FF"));
        wavePaint.setColor(Color.parseColor("#4A9DFF"));
        secondWavePaint.setColor(Color.parseColor("#A5CEFF"));
    }

    public void setDrawSecondWave(boolean drawSecondWave) {
        this.drawSecondWave = drawSecondWave;
        invalidate();
    }

    /** Animates the fill from its current level to progress over time ms. */
    public void setProgressNum(float progress, int time) {
        // A running animation is cancelled first so two animators never write percent at once.
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current percent lets a new target continue from the level on screen
        // instead of jumping.
        animator = ValueAnimator.ofFloat(percent, progress);
        animator.setDuration(time);
        animator.addUpdateListener(a -> {
            percent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2;
        canvas.drawCircle(w / 2, h / 2, r, circlePaint);
        // Maps 0 to 100 onto the circle's height from its bottom edge upward: with h = 200 and r =
        // 100, 0 gives y 200, 50 gives 100 and 100 gives 0.
        float level = h / 2 + r - 2 * r * Math.min(percent, 100) / 100f;
        clip.reset();
        clip.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        // The clip is saved and restored so it limits only the waves and not later drawing on this
        // canvas.
        canvas.save();
        canvas.clipPath(clip);
        if (drawSecondWave) {
            // Drawn first and r/10 higher, so the main wave covers its lower part and only a
            // lighter band shows above it.
            drawWave(canvas, level - r / 10, w, h, secondWavePaint);
        }
        drawWave(canvas, level, w, h, wavePaint);
        canvas.restore();
    }

    /**
     * Builds one wave period across the full width, rising h/20 above the level in the left half
     * and dipping h/20 below it in the right, then closes the shape down to the bottom edge so the
     * water below is filled.
     */
    private void drawWave(Canvas canvas, float level, float w, float h, Paint paint) {
        wave.reset();
        wave.moveTo(0, level);
        wave.quadTo(w / 4, level - h / 20, w / 2, level);
        wave.quadTo(w * 3 / 4, level + h / 20, w, level);
        wave.lineTo(w, h);
        wave.lineTo(0, h);
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
