/* Stand-in for com.wx.android.common (not served by any registry): SharedPreferencesUtils, values kept in the
 * app's default SharedPreferences; init(Context) must come first. */
package com.wx.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SharedPreferencesUtils {
    private static SharedPreferences prefs;

    private SharedPreferencesUtils() {
    }

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The stored value as text, "" when absent. */
    public static String getString(String key) {
        Object value = prefs.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** Stores a String, Integer, Long, Float or Boolean under its own type; anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }
}
