package com.allaria.transplant;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test set-up, between tests: stops the RxJava timers that an earlier test left running (the SMS
 * code's 60-second countdown, which the login screen never disposes), so that none of them posts
 * to the main looper while Robolectric sets up the next test. Registered in META-INF/services.
 */
public class StopTimersBetweenTests implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        io.reactivex.rxjava3.schedulers.Schedulers.shutdown();
        io.reactivex.rxjava3.schedulers.Schedulers.start();
    }
}
