/*
 * Process-wide registry of flow activities: screens add themselves and may remove themselves, and
 * closeAll finishes the rest at once.
 */
package com.allaria.library.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Activities of a multi-step flow, to be closed together when the flow ends. */
public class ActivityControl {
    private static final ActivityControl INSTANCE = new ActivityControl();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityControl getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // Duplicates are ignored, so one closeAll finishes each activity only once.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every added activity that is still open and forgets them all. */
    public void closeAll() {
        // Iterates over a copy so that a remove() made while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }
}
