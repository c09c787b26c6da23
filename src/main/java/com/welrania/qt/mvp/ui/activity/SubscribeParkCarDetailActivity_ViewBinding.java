/*
 * Connects SubscribeParkCarDetailActivity's title bar, text views and view01 to views found under
 * a root view, and unbind releases them. Every lookup is required. A root that lacks any of these
 * ids, or holds one with the wrong type, fails here in the constructor with the field name in the
 * message instead of failing later at first use.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class SubscribeParkCarDetailActivity_ViewBinding implements Unbinder {
  private SubscribeParkCarDetailActivity target;

  public SubscribeParkCarDetailActivity_ViewBinding(SubscribeParkCarDetailActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvHirePrice = Utils.findRequiredViewAsType(source, R.id.tv_hire_price, "field 'tvHirePrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAdressDetail = Utils.findRequiredViewAsType(source, R.id.tv_adress_detail, "field 'tvAdressDetail'", TextView.class);
    // view01 is fetched as a plain View, so beyond its presence no type is checked.
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeParkCarDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled, so the activity holds no view references after unbinding.
    target.titlebar = null;
    target.tvAdress = null;
    target.tvCarNum = null;
    target.tvHirePrice = null;
    target.tvTime = null;
    target.tvAdressDetail = null;
    target.view01 = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.tvCancelTime = null;
  }
}
