package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import com.lxj.xpopupext.c.e_2;
import com.welrania.qt.mvp.ui.utils.DateUtils;

import java.util.Date;

/**
 * Passes the chosen date to tvStartTime after formatting it with DateUtils.formatDate. The
 * single-argument callback does nothing.
 */
class StartTimeSelectListener implements e_2 {
        final MouthNightOrderActivity activity;

        StartTimeSelectListener(MouthNightOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(Date date, View v) {
            activity.tvStartTime.b(DateUtils.formatDate(date));
        }

        @Override
        public void a(Date date) {

        }
    }
