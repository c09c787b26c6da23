/*
 * Stand-in for the MVPArt framework: LogUtils.
 */
package me.jessyan.art.c;

import android.util.Log;

public final class e_2 {
    private static final String TAG = "MVPArt";

    private e_2() {
    }

    public static void a(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void b(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
