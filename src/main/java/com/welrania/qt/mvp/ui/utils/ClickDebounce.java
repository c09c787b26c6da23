/*
 * Reports whether a call arrives within 500 ms of the previous one; every call updates one shared
 * static timestamp under a class-wide lock.
 */
package com.welrania.qt.mvp.ui.utils;

public class ClickDebounce {

    private static long lastClickTime;


    public synchronized static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick= currentTime - lastClickTime <= 500;
        lastClickTime = currentTime;
        return isClick;
    }
}
