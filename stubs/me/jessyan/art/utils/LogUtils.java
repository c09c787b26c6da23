/*
 * Stand-in for the MVPArt framework: LogUtils.
 */
package me.jessyan.art.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "MVPArt";

    private LogUtils() {
    }

    public static void debugInfo(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Always logs, unlike the framework's switchable logger.
     */
    public static void debugInfo(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
