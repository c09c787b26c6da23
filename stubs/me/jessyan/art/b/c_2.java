/*
 * Stand-in for the MVPArt framework: AppManager, which keeps the live Activities (in the order they were
 * created) and a handler for messages sent to it.
 */
package me.jessyan.art.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private final List<Activity> activities = new ArrayList<>();
    private a_3 handleListener;

    public List<Activity> b() {
        return activities;
    }

    public void a(a_3 listener) {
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

    /** HandleListener: receives the messages sent to the AppManager. */
    public interface a_3 {
        void a(c_2 appManager, android.os.Message message);
    }
}
