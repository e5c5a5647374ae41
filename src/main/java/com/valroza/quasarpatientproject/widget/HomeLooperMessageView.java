/*
 * Turns a text view into a ticker: setTipList shows the first tip, then a Runnable posted on the
 * view advances to the next tip every INTERVAL and posts itself again. The loop stops when the
 * list has fewer than two tips or the view is detached.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of the home header that shows its tips in turn, one every few seconds while attached.
 */
public class HomeLooperMessageView extends AppCompatTextView {
    /**
     * Milliseconds between tips.
     */
    private static final long INTERVAL = 3000;
    private final List<String> tips = new ArrayList<>();
    private int index = 0;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one tip nothing changes and the Runnable does not post itself again, so
            // the loop ends.
            if (tips.size() > 1) {
                // Wraps round: with 3 tips, index 2 goes back to 0.
                index = (index + 1) % tips.size();
                setText(tips.get(index));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public HomeLooperMessageView(Context context) {
        super(context);
    }

    public HomeLooperMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first tip and turns through the others. */
    public void setTipList(List<String> list) {
        // Removes any pending step first, so a second call never leaves two loops running side by
        // side.
        removeCallbacks(next);
        tips.clear();
        tips.addAll(list);
        index = 0;
        setText(tips.isEmpty() ? "" : tips.get(0));
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop on detach; only another setTipList starts it again.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
