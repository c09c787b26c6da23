/*
 * Stand-in for the MVPArt framework: DataHelper, values kept in the app's SharedPreferences file "config".
 */
package me.jessyan.art.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class DataHelper {
    private DataHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
