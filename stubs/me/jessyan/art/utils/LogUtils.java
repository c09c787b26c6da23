/*
 * Stand-in for the MVPArt framework: LogUtils under its plain name.
 */
package me.jessyan.art.utils;

public final class LogUtils {
    private LogUtils() {
    }

    public static void debugInfo(String tag, String message) {
        me.jessyan.art.c.e_2.b(tag, message);
    }
}
