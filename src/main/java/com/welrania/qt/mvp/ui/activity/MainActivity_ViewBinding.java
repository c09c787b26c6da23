/*
 * Connects MainActivity's layout to its fields and its click handler. The constructor finds the
 * container and the three tab views in the given root view, casts each one to its declared type,
 * and sends clicks on each tab through a debouncing listener to onViewClicked. unbind reverses
 * this once, clearing the activity fields and detaching the listeners.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.TabBar;
import com.welrania.yancheng.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Tab views are kept here so unbind can still detach their click listeners after the activity
     * fields are cleared.
     */
    private View viewTabHome;

    private View viewTabMap;

    private View viewTabMe;

    /**
     * Butter Knife's findRequiredView throws if an id is missing from the layout. Its message
     * names the field and the method that needed the view.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onViewClicked'");
        target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", TabBar.class);
        viewTabHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_map, "field 'tabMap' and method 'onViewClicked'");
        target.tabMap = Utils.castView(view, R.id.tab_map, "field 'tabMap'", TabBar.class);
        viewTabMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_me, "field 'tabMe' and method 'onViewClicked'");
        target.tabMe = Utils.castView(view, R.id.tab_me, "field 'tabMe'", TabBar.class);
        viewTabMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.tabHome = null;
        target.tabMap = null;
        target.tabMe = null;

        viewTabHome.setOnClickListener(null);
        viewTabHome = null;
        viewTabMap.setOnClickListener(null);
        viewTabMap = null;
        viewTabMe.setOnClickListener(null);
        viewTabMe = null;
    }
}
