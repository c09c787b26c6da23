/* Stand-in for the Umeng analytics SDK (a host service, not served by any registry): page sessions are timed
 * from onResume to onPause and logged in debug mode; nothing is sent anywhere. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class MobclickAgent {
    private static final Map<String, Long> RESUMED = new HashMap<>();
    private static boolean debug;
    private static boolean activityDurationTrack = true;

    private MobclickAgent() {
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        log("scenario " + type);
    }

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    /** false: pages are not timed per activity. */
    public static void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }

    public static void onResume(Context context) {
        RESUMED.put(context.getClass().getName(), System.currentTimeMillis());
    }

    public static void onPause(Context context) {
        Long start = RESUMED.remove(context.getClass().getName());
        if (start != null && activityDurationTrack) {
            log(context.getClass().getName() + " " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    private static void log(String message) {
        if (debug) {
            Log.d("MobclickAgent", message);
        }
    }
}
