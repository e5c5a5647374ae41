/*
 * Measures how much of the screen the soft keyboard covers and reports it on every global layout
 * pass of the activity's decor view. It compares the root view's height with the bottom of the
 * visible window frame and calls the listener only when the result changes. init() must be called
 * to register it.
 */
package com.valroza.quasarpatientproject.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard's height: how far the window's visible frame falls short of the
 * screen, each time that changes (0 when the keyboard closes).
 */
public class HeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private HeightListener listener;
    /**
     * The last height reported; it starts at 0, so nothing is reported until the keyboard first
     * takes up space.
     */
    private int height;

    public HeightProvider(Activity activity) {
        this.activity = activity;
    }

    public HeightProvider init() {
        // Nothing is measured until this registration; setHeightListener can come before or after
        // it.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // For example, a 2000 px root whose visible frame ends at 1200 gives 800. A frame ending
        // below the root is clamped to 0.
        int h = Math.max(0, decor.getRootView().getHeight() - rect.bottom);
        // Global layout fires on every layout pass, so repeats of the same height are dropped
        // here.
        if (h != height) {
            height = h;
            if (listener != null) {
                listener.onHeightChanged(h);
            }
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
