/*
 * Connects PreActivity's three bound fields to views found under a given root, and later
 * disconnects them. The constructor looks up each id and throws if a view is missing or of the
 * wrong type. unbind nulls the fields and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class PreActivity_ViewBinding implements Unbinder {
    private PreActivity target;

    @UiThread
    public PreActivity_ViewBinding(PreActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.imgSee = Utils.findRequiredViewAsType(source, R.id.imgSee, "field 'imgSee'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.imgSee = null;
        target.recyclerView = null;
    }
}
