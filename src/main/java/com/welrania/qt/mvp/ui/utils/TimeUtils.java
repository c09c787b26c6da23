/*
 * Forwards to DateUtils; the output formats are defined there.
 */
package com.welrania.qt.mvp.ui.utils;

public class TimeUtils {

    public static String formatTime(long time) {
        return DateUtils.formatTimestamp(time);
    }

    public static String formatDate(long time) {
        return DateUtils.formatMinute(time);
    }
}
