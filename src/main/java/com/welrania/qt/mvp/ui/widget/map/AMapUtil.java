/*
 * Formats route durations and distances in Chinese units.
 */
package com.welrania.qt.mvp.ui.widget.map;

import java.util.Locale;

/**
 * Turns route seconds and metres into short readable text.
 */
public class AMapUtil {

    public static String getFriendlyTime(int second) {
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        if (hour > 0) {
            return hour + "小时" + minute + "分钟";
        }
        // Under a minute still shows 1: 30 s gives "1分钟", while 3725 s gives "1小时2分钟" above.
        return Math.max(minute, 1) + "分钟";
    }

    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // 1500 m gives "1.5公里"; 999 m stays "999米".
            return String.format(Locale.CHINA, "%.1f", lenMeter / 1000f) + "公里";
        }
        return lenMeter + "米";
    }
}
