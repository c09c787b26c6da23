/*
 * Implementers supply only onDateTimeSelected; a date-only pick is forwarded to it unchanged.
 */
package com.welrania.qt.mvp.ui.fragment;

/**
 * 日期时间选择结果；只选日期时也走 onDateTimeSelected
 */
public interface PickerResultListener extends DatePickerCallback {
    void onDateTimeSelected(String time);

    @Override
    default void onDateSelected(String date) {
        onDateTimeSelected(date);
    }
}
