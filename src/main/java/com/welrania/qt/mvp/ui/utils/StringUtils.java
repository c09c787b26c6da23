/*
 * String checks delegate to CheckUtils; formatDecimal parses and rounds to two decimals.
 */
package com.welrania.qt.mvp.ui.utils;

import java.text.DecimalFormat;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return CheckUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return CheckUtils.isNotEmpty(str);
    }

    public static boolean isNotEmptyList(List<?> list) {
        return CheckUtils.isNotEmpty(list);
    }

    /**
     * 保留两位小数（距离）
     */
    public static String formatDecimal(String number) {
        // "3.14159" gives "3.14", but values below 1 lose the leading zero, so "0.5" gives ".50";
        // non-numeric input throws.
        return new DecimalFormat("#.00").format(Double.parseDouble(number));
    }
}
