/*
 * Formats and parses dates with fixed patterns. today, formatDate, parseDate and nextDay share one
 * static yyyy-MM-dd formatter, and formatDateTime uses a static full date-time formatter. format2,
 * formatTimestamp and formatMinute build a new formatter on each call. formatDuration turns a
 * millisecond count into an hour-minute-second string by plain arithmetic, without any formatter.
 */
package com.welrania.qt.mvp.ui.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat rawFormat = new SimpleDateFormat("");
    private static final SimpleDateFormat sdf = new SimpleDateFormat("");

    /**
     * Returns null for a null date; a null or empty pattern falls back to the full date-time
     * pattern.
     */
    public static String format2(Date date,String pattern) {
        if (date == null) {
            return null;
        }
        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatTimestamp(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(time);
    }

    public static Date now() {
        return new Date();
    }

    public static String today() {
        return dateFormat.format(now());
    }

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Re-formats a string to yyyy-MM-dd, returning the input unchanged when it cannot be parsed.
     */
    public static String formatDate(String date) {
        try {
            return formatDate(parseDate(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String currentDate() {
        return today();
    }

    public static Date parseDate(String date) throws ParseException {
        return dateFormat.parse(date);
    }

    /**
     * Adds one calendar day, so month and year rollovers follow Calendar; input that cannot be
     * parsed returns today's date instead.
     */
    public static String nextDay(String date) {
        try {
            Date ld = parseDate(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(ld);
            cal.add(Calendar.DATE, 1);
            return dateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return dateFormat.format(now());
        }
    }

    /**
     * 返回当前日期的格式化字符串
     *
     * @return String
     */
    public static String formatNowRaw() {
        return rawFormat.format(now());
    }

    public static String formatMinute(long time) {
        final Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    /**
     * Example: 3725000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, so the result is
     * 01:02:05, or 010205 when flag is true. Any positive value up to 1000 ms counts as one
     * second, and 0 gives 00:00:00. Hours of 100 or more print in full.
     */
    public static String formatDuration(long time, boolean flag) {
        long second = time / 1000;
        if (time <= 1000 && time > 0) {
            second = 1;
        }
        long minute = 0;
        if (second >= 60) {
            minute = second / 60;
            second %= 60;
        }

        long hour = 0;
        if (minute >= 60) {
            hour = minute / 60;
            minute %= 60;
        }

        if (flag) {
            return (hour >= 10 ? hour : "0" + hour) + "" + (minute >= 10 ? minute : "0" + minute) + "" + (second >= 10 ? second : "0" + second) + "";
        } else {
            return (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute) + ":"
                    + (second >= 10 ? second : "0" + second);
        }
    }
}
