/*
 * Assigns TempTrowActivity's title bar and plate text view from the inflated source tree, and
 * unbind nulls both again; no listeners are set, so unbind only clears fields and throws if called
 * twice.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class TempTrowActivity_ViewBinding implements Unbinder {
    private TempTrowActivity target;

    public TempTrowActivity_ViewBinding(TempTrowActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    }

    @Override
    public void unbind() {
        TempTrowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvPlate = null;
    }
}
