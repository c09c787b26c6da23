package com.welrania.yancheng.utils;

import com.welrania.yancheng.Constants;
import com.wx.android.common.util.SharedPreferencesUtils;

/**
 * 用户令牌与手机号校验
 */
public class AppUtils {

    /**
     * The X-Token saved at login.
     */
    public static String getToken() {
        return SharedPreferencesUtils.getString(Constants.PREF_TOKEN);
    }

    /**
     * Eleven digits starting with 1.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null && phoneNumber.matches("^1\\d{10}$");
    }
}
