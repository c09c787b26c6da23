/*
 * Wires a TempSubmitActivity's widgets from an inflated view tree and routes clicks on three of
 * them to its onViewClicked method, then undoes all of it in unbind. The constructor assigns each
 * field in turn. For each clickable view it keeps the looked-up View in a private field so that
 * unbind can detach the listener later. unbind may run once; a second call throws because target
 * has already been cleared.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class TempSubmitActivity_ViewBinding implements Unbinder {
    private TempSubmitActivity target;

    /**
     * Each of these holds one clickable view found in the constructor and exists only so unbind
     * can remove that view's listener.
     */
    private View view2131230948;
    private View view2131230790;
    private View view2131230969;

    public TempSubmitActivity_ViewBinding(final TempSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.complaintClassification = Utils.findRequiredViewAsType(source, R.id.complaintClassification, "field 'complaintClassification'", TextView.class);
        // findRequiredView throws if the id is absent from source, and this string names both the
        // field and the click method in that error.
        view = Utils.findRequiredView(source, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout' and method 'onViewClicked'");
        target.complaintClassificationLayout = Utils.castView(view, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout'", RelativeLayout.class);
        view2131230948 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one was
        // handled, so a quick double tap calls onViewClicked once; the clicked view is passed on
        // so onViewClicked can tell the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        view2131230790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.temp_photo, "field 'tempPhoto' and method 'onViewClicked'");
        target.tempPhoto = Utils.castView(view, R.id.temp_photo, "field 'tempPhoto'", RelativeLayout.class);
        view2131230969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgPhoto01 = Utils.findRequiredViewAsType(source, R.id.img_photo01, "field 'imgPhoto01'", ImageView.class);
    }

    @Override
    public void unbind() {
        TempSubmitActivity target = this.target;
        // this.target is nulled next, so this check turns a second unbind into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.complaintClassification = null;
        target.complaintClassificationLayout = null;
        target.content = null;
        target.btPlay = null;
        target.tempPhoto = null;
        target.imgPhoto01 = null;

        // Clearing each listener drops the anonymous class's captured reference to the activity.
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
        view2131230969.setOnClickListener(null);
        view2131230969 = null;
    }
}
