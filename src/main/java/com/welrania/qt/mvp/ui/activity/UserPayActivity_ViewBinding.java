/*
 * Binds UserPayActivity's views from a root view into its fields and routes clicks on the pay
 * button to the activity. The constructor looks up each id with ButterKnife's required-view
 * helpers, which fail at once if a view is absent or of the wrong type. It also stores the button
 * so that its listener can be removed later. unbind may run at most once, and after it the
 * activity's view fields are null.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class UserPayActivity_ViewBinding implements Unbinder {
  private UserPayActivity target;

  /**
   * Kept apart from target.btPlay because unbind nulls the activity field before it clears the
   * listener through this reference.
   */
  private View btPlayView;

  public UserPayActivity_ViewBinding(final UserPayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, then forwards the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyTopay = Utils.findRequiredViewAsType(source, R.id.lly_topay, "field 'llyTopay'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextView.class);
    target.parkInTime = Utils.findRequiredViewAsType(source, R.id.parkInTime, "field 'parkInTime'", TextView.class);
    target.tvAlreadyPay = Utils.findRequiredViewAsType(source, R.id.tvAlreadyPay, "field 'tvAlreadyPay'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    target.readyPayLayout = Utils.findRequiredViewAsType(source, R.id.readyPayLayout, "field 'readyPayLayout'", LinearLayout.class);
    target.needPay = Utils.findRequiredViewAsType(source, R.id.needPay, "field 'needPay'", TextView.class);
    target.nowTime = Utils.findRequiredViewAsType(source, R.id.nowTime, "field 'nowTime'", TextView.class);
    target.needPayLayout = Utils.findRequiredViewAsType(source, R.id.needPayLayout, "field 'needPayLayout'", LinearLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", SuperTextView.class);
    target.tvParkLot = Utils.findRequiredViewAsType(source, R.id.tvParkLot, "field 'tvParkLot'", TextView.class);
    target.tvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'tvUnionpay'", SuperTextView.class);
    target.tvOnepay = Utils.findRequiredViewAsType(source, R.id.tv_onepay, "field 'tvOnepay'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    UserPayActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one before any field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAplay = null;
    target.tvWechat = null;
    target.btPlay = null;
    target.llyTopay = null;
    target.address = null;
    target.plate = null;
    target.parkInTime = null;
    target.tvAlreadyPay = null;
    target.payTime = null;
    target.readyPayLayout = null;
    target.needPay = null;
    target.nowTime = null;
    target.needPayLayout = null;
    target.llyContent = null;
    target.tvWallet = null;
    target.tvParkLot = null;
    target.tvUnionpay = null;
    target.tvOnepay = null;

    // Detaching the listener drops the anonymous callback, which holds a reference back to the
    // activity.
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
