/*
 * Time-picker callback for MouthNightOrderActivity: a confirmed date is formatted with
 * DateUtils.formatDate and passed to the activity's tvStartTime through b.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import com.lxj.xpopupext.listener.TimePickerListener;
import com.welrania.qt.mvp.ui.utils.DateUtils;

import java.util.Date;

class StartTimeSelectListener implements TimePickerListener {
        final MouthNightOrderActivity activity;

        StartTimeSelectListener(MouthNightOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeConfirm(Date date, View v) {
            activity.tvStartTime.b(DateUtils.formatDate(date));
        }

        /**
         * Intermediate changes while the picker moves are ignored; only a confirmed date updates
         * the activity.
         */
        @Override
        public void onTimeChanged(Date date) {

        }
    }
