/*
 * Connects CarManagerActivity's annotated fields to the views in its layout and routes
 * bottom-button clicks to onViewClicked; unbind undoes both. The constructor needs the layout
 * already in place, because every lookup is required and fails if the id is absent or the view has
 * another type. unbind can run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class CarManagerActivity_ViewBinding implements Unbinder {
    private CarManagerActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View llyBottomBtnView;

    @UiThread
    public CarManagerActivity_ViewBinding(CarManagerActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.lly_bottom_btn, "field 'llyBottomBtn' and method 'onViewClicked'");
        target.llyBottomBtn = Utils.castView(view, R.id.lly_bottom_btn, "field 'llyBottomBtn'", LinearLayout.class);
        llyBottomBtnView = view;
        // The debouncing listener drops quick repeat taps, so a double tap starts the bind screen
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarManagerActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
        // Nulling the fields releases the views even while the activity object lives on.
        target.llyBottomBtn = null;

        llyBottomBtnView.setOnClickListener(null);
        llyBottomBtnView = null;
    }
}
