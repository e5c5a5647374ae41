/*
 * Robolectric calls onSetupApplicationState before each test's Application is set up. The hook
 * first restarts the scheduler pools of both RxJava versions, then empties the main looper's
 * queue. The order matters: the timers are stopped first, so none can post again after the queue
 * is cleared.
 */
package com.allaria.transplant;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test set-up, between tests: stops the RxJava timers that an earlier test left running (the SMS
 * code's 60-second countdown, which the login screen never disposes), so that none of them posts
 * to the main looper while Robolectric sets up the next test, and drops what was posted there since
 * the earlier test ended. Registered in META-INF/services.
 */
public class StopTimersBetweenTests implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Shutdown followed by start gives fresh pools, so the next test can still schedule work.
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown();
        io.reactivex.rxjava3.schedulers.Schedulers.start();
        // what a background thread of the earlier test posted to the main looper after its reset
        // (a network answer for its screens) would run while Robolectric sets up this test
        android.os.Looper main = android.os.Looper.getMainLooper();
        // Before the first test the main looper may not exist yet, so there is nothing to clear.
        if (main != null) {
            // The paused-looper queue shadow's reset drops every message still pending.
            org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowPausedMessageQueue>extract(main.getQueue()).reset();
        }
    }
}
