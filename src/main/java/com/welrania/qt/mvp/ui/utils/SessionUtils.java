/*
 * Builds the values for a captcha session: a random six-digit string, and a name-based UUID
 * derived from it and the current time.
 */
package com.welrania.qt.mvp.ui.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 图形验证码会话
 */
public class SessionUtils {

    public static String createRandom() {
        // nextInt(900000) gives 0 to 899999, so the result is always 100000 to 999999.
        return String.valueOf(new Random().nextInt(900000) + 100000);
    }

    public static String createSessionId(String random) {
        // The same random string hashed in the same millisecond gives the same id.
        return UUID.nameUUIDFromBytes((random + System.currentTimeMillis()).getBytes()).toString();
    }
}
