package com.galmevex.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stack of the open activities (BaseActivity adds and removes itself). */
public class ActivitysManager {
    private static final ActivitysManager INSTANCE = new ActivitysManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivitysManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** The most recently opened instance of cls still open, or null. */
    public Activity getActivity(Class<?> cls) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
