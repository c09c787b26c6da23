/*
 * Only forwards to MoneyFormatUtils.formatMoney, the grouped two-decimal form.
 */
package com.welrania.qt.mvp.ui.utils;

public class MoneyUtils {

    public static String formatMoney(String money) {
        return MoneyFormatUtils.formatMoney(money);
    }
}
