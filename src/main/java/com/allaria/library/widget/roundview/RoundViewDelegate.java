/*
 * Holds the fill colour, corner radius and stroke for one view, read from the RoundView attributes
 * at construction. It turns them into a new GradientDrawable that becomes the view's background.
 * The constructor applies it only when the XML gives at least one RoundView attribute.
 * setBackgroundColor always applies it, keeping the stored radius and stroke, and each apply
 * replaces the whole background.
 */
package com.allaria.library.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.allaria.library.common.R;

/**
 * Draws the rounded background of the round views from the RoundView attributes: fill colour,
 * corner radius and stroke. A view with none of these attributes keeps its own background until
 * a colour is set here.
 */
public class RoundViewDelegate {

    private final View view;
    private int backgroundColor;
    private float cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        // Missing colours default to transparent and missing sizes to 0. A view with only
        // rv_cornerRadius therefore gets a transparent rounded shape with no visible stroke.
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = ta.getDimension(R.styleable.RoundView_rv_cornerRadius, 0);
        // The stroke width is read as whole pixels because GradientDrawable.setStroke takes an
        // int.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        // hasValue is tested instead of the values read. An attribute given explicitly as
        // transparent or 0 still replaces the view's own background.
        boolean any = ta.hasValue(R.styleable.RoundView_rv_backgroundColor)
                || ta.hasValue(R.styleable.RoundView_rv_cornerRadius)
                || ta.hasValue(R.styleable.RoundView_rv_strokeWidth)
                || ta.hasValue(R.styleable.RoundView_rv_strokeColor);
        ta.recycle();
        if (any) {
            applyBackground();
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // GradientDrawable caps the radius at half the shorter side, so a large radius gives a pill.
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        // A new drawable each time means no two views share one background object.
        view.setBackground(drawable);
    }
}
