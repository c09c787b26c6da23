/*
 * Wires CardPayActivity's annotated fields to views found in its layout and points both the
 * bt_play and sure buttons at the single onViewClicked(View). The clicked view is passed along so
 * the activity can switch on its id. Each lookup is required, so a missing id or a wrong view type
 * fails during binding. unbind clears everything once and throws if called again.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class CardPayActivity_ViewBinding implements Unbinder {
    private CardPayActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View btPlayView;
    private View sureView;

    @UiThread
    public CardPayActivity_ViewBinding(CardPayActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", SuperTextView.class);
        target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
        // The same view is stored as a field and given the click listener; the local variable is
        // reused for sure further down.
        View view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        btPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debounced, so quick repeat taps are dropped here before pay() applies its own
                // ClickDebounce check.
                target.onViewClicked(p0);
            }
        });
        target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
        target.llyTop = Utils.findRequiredViewAsType(source, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardPayActivity target = this.target;
        // Clearing target first makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvWallet = null;
        target.tvAplay = null;
        target.tvWechat = null;
        target.btPlay = null;
        target.tvValidTime = null;
        target.llyTop = null;
        target.imgStatus = null;
        target.tvResult = null;
        target.tvPrice = null;
        target.sure = null;
        target.llyBottom = null;

        // The listeners hold the activity, so removing them before dropping the references leaves
        // the buttons holding neither the binding nor the activity.
        btPlayView.setOnClickListener(null);
        btPlayView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
