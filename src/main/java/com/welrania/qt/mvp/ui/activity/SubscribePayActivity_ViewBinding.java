/*
 * Binds SubscribePayActivity's views by id into its fields and sends clicks on the vehicle row and
 * the pay button to onViewClicked through debouncing listeners. The constructor does every lookup
 * at once and fails on any missing or mistyped view. unbind clears the same fields and both
 * listeners, and a second call throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class SubscribePayActivity_ViewBinding implements Unbinder {
    private SubscribePayActivity target;

    /**
     * Kept only so unbind can detach the listeners from the two clickable views.
     */
    private View viewTvSelect;
    private View viewBtPlay;

    public SubscribePayActivity_ViewBinding(final SubscribePayActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", SuperTextView.class);
        viewTvSelect = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on pay
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", SuperTextView.class);
        target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
        target.tvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'tvUnionpay'", SuperTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        viewBtPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvOnepay = Utils.findRequiredViewAsType(source, R.id.tv_onepay, "field 'tvOnepay'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        SubscribePayActivity target = this.target;
        // target is cleared on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvSelect = null;
        target.tvWallet = null;
        target.tvAplay = null;
        target.tvWechat = null;
        target.tvUnionpay = null;
        target.tvPrice = null;
        target.btPlay = null;
        target.tvOnepay = null;

        // The anonymous listeners capture target, so they are detached to stop the views holding
        // the activity.
        viewTvSelect.setOnClickListener(null);
        viewTvSelect = null;
        viewBtPlay.setOnClickListener(null);
        viewBtPlay = null;
    }
}
