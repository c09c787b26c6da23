/*
 * Format-only checks of phone and ID numbers by regular expression; null gives false.
 */
package com.welrania.qt.mvp.ui.utils;

public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        // Matches exactly 11 digits beginning with 1, with no spaces or country prefix.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidIdCard(String idCard) {
        // Accepts 15 digits, or 17 digits followed by a digit or X/x; no checksum is verified.
        return idCard != null && idCard.matches("^(\\d{15}|\\d{17}[0-9Xx])$");
    }
}
