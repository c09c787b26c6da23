package com.welrania.yancheng.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，时间格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    /**
     * Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * A duration in milliseconds as "HH:mm:ss"; the hours may pass 24.
     */
    public static String formatTime(long time) {
        long s = time / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static String formatDatetime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String currentDatetime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Milliseconds since 1970 of a "yyyy-MM-dd HH:mm:ss" time, 0 when it cannot be read.
     */
    public static long getTime1970(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
