/*
 * Wraps one listener and filters clicks by the time since the last click it let through.
 */
package com.valroza.utils;

import android.view.View;

/**
 * A click listener that passes a click on to the wrapped one and drops the clicks that follow
 * within MIN_INTERVAL, so a double tap opens a screen or sends a request only once.
 */
public class ClickProxy implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;

    private final View.OnClickListener origin;
    /**
     * Time of the last click that was passed on; it is 0 at first, so the first click always
     * passes.
     */
    private long lastClick;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Dropped clicks do not move lastClick, so the window counts from the last passed click;
        // one proxy set on several views debounces them together.
        if (now - lastClick < MIN_INTERVAL) {
            return;
        }
        lastClick = now;
        origin.onClick(v);
    }
}
