/*
 * Adds no behaviour; its constructor only forwards the order activity to the parent listener.
 */
package com.welrania.qt.mvp.ui.activity;

/**
 * 续费（过期月卡）时选择开始日期，写入 tvStartTime，同 StartTimeSelectListener
 */
class MonthStartTimeSelectListener extends StartTimeSelectListener {

    MonthStartTimeSelectListener(MouthNightOrderActivity activity) {
        super(activity);
    }
}
