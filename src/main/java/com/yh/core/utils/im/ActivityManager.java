package com.yh.core.utils.im;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds each one in onCreate and removes it in
 * onDestroy, and finishAll closes them all (e.g. on logout).
 */
public class ActivityManager {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void add(Activity activity) {
        if (activity != null && !sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static void remove(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every open activity, newest first, and empties the stack.
     */
    public static void finishAll() {
        List<Activity> activities = new ArrayList<>(sActivities);
        sActivities.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
