/*
 * Links HomeBottomFragment's four tappable layouts to its onViewClicked(View). Two of them,
 * llySurrenderPay and llyArrearsPay, are also stored in fields; llyRecharge and llyCarManage are
 * looked up only to attach listeners. Each view is kept in a private field so that unbind() can
 * remove its listener later. unbind() works once, and a second call throws.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.yancheng.R;

public class HomeBottomFragment_ViewBinding implements Unbinder {
  private HomeBottomFragment target;

  private View llySurrenderPayView;

  private View llyArrearsPayView;

  private View llyRechargeView;

  private View llyCarManageView;

  public HomeBottomFragment_ViewBinding(final HomeBottomFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llySurrenderPay, "field 'llySurrenderPay' and method 'onViewClicked'");
    target.llySurrenderPay = Utils.castView(view, R.id.llySurrenderPay, "field 'llySurrenderPay'", LinearLayout.class);
    llySurrenderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyArrearsPay, "field 'llyArrearsPay' and method 'onViewClicked'");
    target.llyArrearsPay = Utils.castView(view, R.id.llyArrearsPay, "field 'llyArrearsPay'", LinearLayout.class);
    llyArrearsPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method, because this view has no field; a missing view still
    // makes binding throw.
    view = Utils.findRequiredView(source, R.id.llyRecharge, "method 'onViewClicked'");
    llyRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyCarManage, "method 'onViewClicked'");
    llyCarManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBottomFragment target = this.target;
    // A null target means bindings were already cleared; target is nulled first so that repeat
    // calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields that the constructor set are cleared here; all four listeners are
    // removed below.
    target.llySurrenderPay = null;
    target.llyArrearsPay = null;

    llySurrenderPayView.setOnClickListener(null);
    llySurrenderPayView = null;
    llyArrearsPayView.setOnClickListener(null);
    llyArrearsPayView = null;
    llyRechargeView.setOnClickListener(null);
    llyRechargeView = null;
    llyCarManageView.setOnClickListener(null);
    llyCarManageView = null;
  }
}
