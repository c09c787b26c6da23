/*
 * Binds ParkLotFragment's list, status and refresh views by id in the constructor and nulls them
 * in unbind, which throws IllegalStateException if called again.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class ParkLotFragment_ViewBinding implements Unbinder {
    private ParkLotFragment target;

    public ParkLotFragment_ViewBinding(ParkLotFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view cannot be cast to the
        // field's type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        // The swipeRefreshLayout view is bound as RefreshLayout, so the view in the layout must be of that
        // type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        ParkLotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any repeat call fail at the null check.
        this.target = null;

        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
    }
}
