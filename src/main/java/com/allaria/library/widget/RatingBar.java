/*
 * Builds five ImageViews in the constructor and keeps them in stars. setStar walks that array to
 * give each star the filled or the empty drawable. Star size, spacing and whether taps work come
 * from the RatingBar attributes, read once. A tap redraws through setStar before it calls the
 * listener, so the listener sees the new stars already shown.
 */
package com.allaria.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allaria.library.common.R;

/**
 * Five stars in a row. setStar fills the first whole stars; with starClickable (the default) a
 * tap on a star sets that many and tells the OnRatingChangeListener.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        /**
         * When the call comes from a tap, the value is always a whole number from 1 to 5.
         */
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // Without starImageSize, each star is WRAP_CONTENT both ways, so the drawable's own size
        // decides.
        int size = ta.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, LayoutParams.WRAP_CONTENT);
        int padding = ta.getDimensionPixelSize(R.styleable.RatingBar_starPadding, 0);
        boolean clickable = ta.getBoolean(R.styleable.RatingBar_starClickable, true);
        ta.recycle();
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView view = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // Padding goes only before stars 2 to 5, so five stars of size s with padding p take
            // 5s + 4p across.
            if (i > 0) {
                params.leftMargin = padding;
            }
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (clickable) {
                // count is the star's 1-based position, captured once per star: a tap on the third
                // star sets 3.
                final int count = i + 1;
                view.setOnClickListener(v -> {
                    setStar(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(count);
                    }
                });
            }
            stars[i] = view;
            addView(view);
        }
        // Every star starts empty, because setStar(0) fills none.
        setStar(0);
    }

    public void setStar(float star) {
        for (int i = 0; i < STAR_COUNT; i++) {
            // A star is filled only when its whole position fits within the rating. setStar(3.5f)
            // fills stars 1 to 3, 0 or less fills none, and 5 or more fills all five.
            stars[i].setImageResource(i + 1 <= star ? R.drawable.widget_star_fill : R.drawable.widget_star_empty);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }
}
