/*
 * Shows a short toast through the application instance, so callers need no Context.
 */
package com.welrania.yancheng.utils;

import android.widget.Toast;

import com.welrania.qt.UcApplication;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(UcApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
