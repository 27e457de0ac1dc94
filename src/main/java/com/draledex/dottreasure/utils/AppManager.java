package com.draledex.dottreasure.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens in start order, so any of them can be closed and the top one found.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void killActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            killActivity(activity);
        }
    }
}
