/*
 * Binds MapPartkFragment's tvRecommend and mapLayout fields to views under a root, and makes a tap
 * on mapLayout call the fragment's no-argument onViewClicked(), which opens RecommendActivity.
 * Unlike the click bindings in the other binders, the tapped View is not passed on. unbind() may
 * run once: it nulls both fields and removes the listener so the view stops holding the fragment,
 * and a second call throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.yancheng.R;

public class MapPartkFragment_ViewBinding implements Unbinder {
    private MapPartkFragment target;
    private View viewMapLayout;

    public MapPartkFragment_ViewBinding(final MapPartkFragment target, View source) {
        this.target = target;
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout' and method 'onViewClicked'");
        target.mapLayout = Utils.castView(view, R.id.mapLayout, "field 'mapLayout'", LinearLayout.class);
        this.viewMapLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MapPartkFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvRecommend = null;
        target.mapLayout = null;
        this.viewMapLayout.setOnClickListener(null);
        this.viewMapLayout = null;
    }
}
