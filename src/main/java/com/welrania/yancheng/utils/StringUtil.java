package com.welrania.yancheng.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * A money amount with two decimals, e.g. "6" gives "6.00"; empty gives "0.00".
     */
    public static String toPricenum(String price) {
        if (isEmpty(price)) {
            return "0.00";
        }
        return new DecimalFormat("0.00").format(Double.parseDouble(price));
    }
}
