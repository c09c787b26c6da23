/*
 * Parses a numeric string and returns it with exactly two decimals, with or without digit
 * grouping.
 */
package com.welrania.qt.mvp.ui.utils;

import java.text.DecimalFormat;

/**
 * 金额格式化
 */
public class MoneyFormatUtils {

    public static String formatMoney(String money) {
        // "1234.5" becomes "1,234.50", with the separators taken from the default locale; a null
        // or non-numeric input throws from parseDouble.
        return new DecimalFormat("#,##0.00").format(Double.parseDouble(money));
    }

    public static String format(String money) {
        // "1234.5" becomes "1234.50", and "3" becomes "3.00".
        return new DecimalFormat("0.00").format(Double.parseDouble(money));
    }
}
