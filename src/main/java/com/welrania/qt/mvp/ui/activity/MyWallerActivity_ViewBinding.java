/*
 * Connects MyWallerActivity's @BindView fields and its @OnClick handler to the inflated views
 * through ButterKnife. The constructor looks up each id in the source view, casts the view to the
 * field's type and writes it into the activity's package-visible fields. The four clickable rows
 * also get a DebouncingOnClickListener that calls onViewClicked. unbind reverses all of this and
 * may be called only once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class MyWallerActivity_ViewBinding implements Unbinder {
    private MyWallerActivity target;

    /**
     * These are kept only so that unbind can detach the click listeners set on these four views.
     */
    private View viewRecharge;
    private View viewCard;
    private View viewMouthKa;
    private View viewPwd;

    public MyWallerActivity_ViewBinding(final MyWallerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType and findRequiredView throw when the id is missing from the
        // layout, and the cast fails when the view has a different type, so the layout must hold
        // all seven views.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", SuperTextView.class);
        viewRecharge = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
        // fast double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
        target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", SuperTextView.class);
        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mouth_ka, "field 'tvMouthKa' and method 'onViewClicked'");
        target.tvMouthKa = Utils.castView(view, R.id.tv_mouth_ka, "field 'tvMouthKa'", SuperTextView.class);
        viewMouthKa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd' and method 'onViewClicked'");
        target.tvPwd = Utils.castView(view, R.id.tv_pwd, "field 'tvPwd'", SuperTextView.class);
        viewPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAutoPay = Utils.findRequiredViewAsType(source, R.id.tv_auto_pay, "field 'tvAutoPay'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        MyWallerActivity target = this.target;
        // A second call finds target already null and throws, so the caller must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before the fields are released.
        this.target = null;

        target.titleBar = null;
        target.tvPrice = null;
        target.tvRecharge = null;
        target.tvCard = null;
        target.tvMouthKa = null;
        target.tvPwd = null;
        target.tvAutoPay = null;

        // Removing the listeners stops these views from holding a reference back to the activity
        // through the anonymous classes.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewMouthKa.setOnClickListener(null);
        viewMouthKa = null;
        viewPwd.setOnClickListener(null);
        viewPwd = null;
    }
}
