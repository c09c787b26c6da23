/*
 * Single-method callback; the chosen date arrives as one string.
 */
package com.welrania.qt.mvp.ui.fragment;

/**
 * DatePickerFragment 只选日期时的回调（yyyyMMdd）
 */
public interface DatePickerCallback {
    void onDateSelected(String date);
}
