/*
 * Binds ArrearsPayActivity's views in the Butter Knife pattern: the constructor looks up each
 * bound id in the source view, checks its type, assigns it to the matching field and hooks bt_play
 * to onViewClicked, and unbind reverses all of it. Each lookup is required, so a missing id or a
 * view of the wrong type makes construction fail, with the description string naming the field.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.yancheng.R;

public class ArrearsPayActivity_ViewBinding implements Unbinder {
    private ArrearsPayActivity target;

    /**
     * Kept only so unbind can detach the click listener installed in the constructor.
     */
    private View btPlayView;

    public ArrearsPayActivity_ViewBinding(final ArrearsPayActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        btPlayView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llySearch = Utils.findRequiredViewAsType(source, R.id.llySearch, "field 'llySearch'", LinearLayout.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", SearchEditText.class);
    }

    @Override
    public void unbind() {
        ArrearsPayActivity target = this.target;
        // A second unbind throws, since target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
        target.price = null;
        target.btPlay = null;
        target.llySearch = null;
        target.searchEditText = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btPlayView.setOnClickListener(null);
        btPlayView = null;
    }
}
