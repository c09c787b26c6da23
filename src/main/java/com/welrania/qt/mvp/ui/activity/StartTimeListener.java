/*
 * Time-picker listener that formats a confirmed time with DateUtils.formatDate and passes the text
 * to the activity's tvStartTime. Intermediate changes made while the picker scrolls are ignored.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import com.lxj.xpopupext.listener.TimePickerListener;
import com.welrania.qt.mvp.ui.utils.DateUtils;

import java.util.Date;

class StartTimeListener implements TimePickerListener {

    final MouthNightOrderActivity orderActivity;

    StartTimeListener(MouthNightOrderActivity nightOrderActivity) {
        orderActivity = nightOrderActivity;
    }

    @Override
    public void onTimeConfirm(Date date, View view) {
        orderActivity.tvStartTime.b(DateUtils.formatDate(date));
    }

    @Override
    public void onTimeChanged(Date date) {

    }
}
