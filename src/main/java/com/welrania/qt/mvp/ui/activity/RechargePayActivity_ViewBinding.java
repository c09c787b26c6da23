/*
 * Binds the recharge payment screen's views to fields of a RechargePayActivity and connects two of
 * them to its click handler, and unbind undoes this. The constructor looks up each view under the
 * source root by resource ID and stores it in the activity's matching field. It then attaches
 * debounced click listeners to the selector row and the pay button, and both go to the same
 * onViewClicked, which has to tell them apart by the view it receives. Those two views are also
 * kept in this object so unbind can detach their listeners after clearing the activity's fields,
 * and unbind may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private RechargePayActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View tvSelectView;

  private View btPlayView;

  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredView throws IllegalStateException if the ID is not in the layout. A layout
    // missing one of these views therefore fails at bind time instead of leaving a null field, and
    // the message string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", SuperTextView.class);
    tvSelectView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    // Same handler as the selector row. onViewClicked distinguishes the two by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views need no listener, so each is found and cast in one call.
    target.putRechargeNo = Utils.findRequiredViewAsType(source, R.id.putRechargeNo, "field 'putRechargeNo'", EditText.class);
    target.checkFifty = Utils.findRequiredViewAsType(source, R.id.checkFifty, "field 'checkFifty'", RadioButton.class);
    target.checkOneHundred = Utils.findRequiredViewAsType(source, R.id.checkOneHundred, "field 'checkOneHundred'", RadioButton.class);
    target.checkTwoHundred = Utils.findRequiredViewAsType(source, R.id.checkTwoHundred, "field 'checkTwoHundred'", RadioButton.class);
    target.checkFiveHundred = Utils.findRequiredViewAsType(source, R.id.checkFiveHundred, "field 'checkFiveHundred'", RadioButton.class);
    target.llySelect = Utils.findRequiredViewAsType(source, R.id.llySelect, "field 'llySelect'", LinearLayout.class);
    target.tempType = Utils.findRequiredViewAsType(source, R.id.tempType, "field 'tempType'", TextView.class);
    target.llyTopay = Utils.findRequiredViewAsType(source, R.id.lly_topay, "field 'llyTopay'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'tvUnionpay'", SuperTextView.class);
    target.tvOnepay = Utils.findRequiredViewAsType(source, R.id.tv_onepay, "field 'tvOnepay'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    RechargePayActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSelect = null;
    target.tvAplay = null;
    target.tvWechat = null;
    target.btPlay = null;
    target.putRechargeNo = null;
    target.checkFifty = null;
    target.checkOneHundred = null;
    target.checkTwoHundred = null;
    target.checkFiveHundred = null;
    target.llySelect = null;
    target.tempType = null;
    target.llyTopay = null;
    target.radioGroup = null;
    target.tvUnionpay = null;
    target.tvOnepay = null;

    // Removing the listeners stops these views holding callbacks that capture the activity.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
