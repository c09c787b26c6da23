/*
 * Binds ForgetPwdTwoActivity's fields to its layout and routes taps on sure to onViewClicked. The
 * sure view is kept in sureView so that unbind can remove its listener. unbind clears the target
 * first, so calling it twice throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class ForgetPwdTwoActivity_ViewBinding implements Unbinder {
    private ForgetPwdTwoActivity target;

    private View sureView;

    public ForgetPwdTwoActivity_ViewBinding(final ForgetPwdTwoActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.putPwd = Utils.findRequiredViewAsType(source, R.id.putPwd, "field 'putPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
        sureView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
        // sending the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.putPwd = null;
        target.sure = null;

        // Detaching the listener stops the view from holding the listener and, through it, the
        // captured target.
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
