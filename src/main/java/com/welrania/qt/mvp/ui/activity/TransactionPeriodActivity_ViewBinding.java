/*
 * Assigns TransactionPeriodActivity's title bar, seven rows and confirm button from the inflated
 * source tree, and routes confirm-button clicks to onViewClicked; unbind reverses both. Only
 * btn_sure gets a listener here, so view2131230878 is the one view whose listener unbind removes.
 * A second unbind throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class TransactionPeriodActivity_ViewBinding implements Unbinder {
    private TransactionPeriodActivity target;

    /**
     * Kept so unbind can detach the listener from the same view the constructor found.
     */
    private View view2131230878;

    public TransactionPeriodActivity_ViewBinding(final TransactionPeriodActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", SuperTextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", SuperTextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", SuperTextView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", SuperTextView.class);
        target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", SuperTextView.class);
        target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "", SuperTextView.class);
        target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", SuperTextView.class);
        // Lookup and cast are split so the raw View can be stored in view2131230878 for unbind,
        // while the field gets the SuperButton cast, which throws if the view has another type.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", SuperButton.class);
        view2131230878 = view;
        // The debouncing listener ignores a click that arrives before the previous one was
        // dispatched, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionPeriodActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvFour = null;
        target.tvFive = null;
        target.tvSix = null;
        target.tvSeven = null;
        target.btnSure = null;

        // Removing the listener drops its captured reference to the activity.
        view2131230878.setOnClickListener(null);
        view2131230878 = null;
    }
}
