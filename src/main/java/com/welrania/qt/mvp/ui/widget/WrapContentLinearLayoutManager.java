/*
 * A LinearLayoutManager that only passes its context, orientation and reverse-layout flag to the
 * parent constructor.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
