/*
 * Keeps one checked flag, and onDraw reads it on each frame for the track colour and the side of
 * the thumb. A tap goes through performClick into setChecked, the same path code uses. setChecked
 * ignores a call that repeats the current state; otherwise it redraws and then calls the listener.
 * So the listener hears every real change and never a no-op.
 */
package com.allaria.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allaria.library.common.R;

/**
 * An on/off switch: a rounded track with a round thumb at the left (off) or right (on). A tap
 * toggles it; setChecked and taps that change the state tell the OnCheckedChangeListener.
 */
public class SlideButton extends View {

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SlideButton buttonView, boolean isChecked);
    }

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without clickable set, a tap would not reach performClick.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size is 50 x 28 dp, which is 150 x 84 px at density 3. resolveSize caps it
        // under AT_MOST and gives way to an EXACTLY size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        rect.set(0, 0, w, h);
        paint.setColor(ContextCompat.getColor(getContext(),
                checked ? R.color.widget_switch_on : R.color.widget_switch_off));
        // A corner radius of half the height makes both ends of the track fully round.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // At 84 px height the inset is 6 px, so the thumb radius is 36 px against a track
        // half-height of 42. That leaves a 6 px rim of track colour around the thumb.
        float inset = h / 14;
        float radius = h / 2 - inset;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.widget_white));
        // The thumb's centre sits h/2 in from the chosen end, so it lines up with that end's round
        // cap.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        // The state changes first, so any OnClickListener set on the view already sees the new
        // value.
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
