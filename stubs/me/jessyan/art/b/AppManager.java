/*
 * Stand-in for the MVPArt framework: AppManager, which keeps the live Activities (in the order they were
 * created) and a handler for messages sent to it.
 */
package me.jessyan.art.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private final List<Activity> activities = new ArrayList<>();
    private HandleListener handleListener;

    public List<Activity> getActivityList() {
        return activities;
    }

    public void setHandleListener(HandleListener listener) {
        this.handleListener = listener;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently created Activity that is still alive, or null. */
    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void killAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Receives the messages sent to the AppManager. */
    public interface HandleListener {
        void handleMessage(AppManager appManager, android.os.Message message);
    }
}
