/*
 * A process-wide seconds counter driven by the main-thread Handler. startTimer posts a tick, and
 * each tick increments seconds, reports the new total to every registered callback and schedules
 * itself again. Removing the last callback cancels the pending tick and resets both the count and
 * the running flag, so a later startTimer begins again at zero.
 */
package com.valroza.quasarpatientproject.widget.call;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Counts the seconds of a call and tells each callback the elapsed time once a second. */
public class TimerManager {

    public interface TimerCallback {
        void refreshTimer(long time);
    }

    private static final TimerManager INSTANCE = new TimerManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimerCallback> callbacks = new ArrayList<>();
    private long seconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            // The loop runs over a copy, so a callback may add or remove itself inside
            // refreshTimer without breaking the iteration.
            for (TimerCallback callback : new ArrayList<>(callbacks)) {
                callback.refreshTimer(seconds);
            }
            // The tick reposts itself, so the first report comes one second after startTimer with
            // value 1, the next with 2, and so on.
            handler.postDelayed(this, 1000);
        }
    };

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public void addTimerCallback(TimerCallback callback) {
        // A duplicate is ignored, so each callback is told only once per tick.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Drops the callback; the count stops when no callback is left. */
    public void removeTimerCallback(TimerCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            handler.removeCallbacks(tick);
            running = false;
            seconds = 0;
        }
    }

    public void startTimer() {
        // A second start while running neither resets the count nor posts a second tick.
        if (running) {
            return;
        }
        running = true;
        seconds = 0;
        handler.postDelayed(tick, 1000);
    }
}
