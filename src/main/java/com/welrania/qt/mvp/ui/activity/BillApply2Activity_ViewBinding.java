/*
 * Fills BillApply2Activity's five view fields from its layout and routes SuperButton clicks to
 * onViewClicked(). Each lookup throws when an id is missing or has the wrong type. unbind clears
 * the fields, detaches the one click listener and refuses a second call.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class BillApply2Activity_ViewBinding implements Unbinder {
  private BillApply2Activity target;

  /**
   * Held only so unbind can detach the click listener attached in the constructor.
   */
  private View superButtonView;

  public BillApply2Activity_ViewBinding(final BillApply2Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.llyBill = Utils.findRequiredViewAsType(source, R.id.lly_bill, "field 'llyBill'", LinearLayout.class);
    target.llyPayItems = Utils.findRequiredViewAsType(source, R.id.lly_pay_items, "field 'llyPayItems'", LinearLayout.class);
    target.llyPrice = Utils.findRequiredViewAsType(source, R.id.lly_price, "field 'llyPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    // The debounced listener forwards to the no-argument onViewClicked, so the clicked view itself
    // is discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillApply2Activity target = this.target;
    // The guard makes unbind single-use for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llyBill = null;
    target.llyPayItems = null;
    target.llyPrice = null;
    target.superButton = null;

    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
