/*
 * Wires MouthNightOrderActivity's bound fields to the views in its layout and sends superButton
 * clicks to onViewClicked. The constructor looks up every view once, and unbind clears them all. A
 * second call to unbind throws.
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

public class MouthNightOrderActivity_ViewBinding implements Unbinder {
  private MouthNightOrderActivity target;

  private View viewSuperButton;

  public MouthNightOrderActivity_ViewBinding(final MouthNightOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout changes surface at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", SuperTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", SuperTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", SuperTextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    // The button is kept separately so unbind can detach its listener.
    viewSuperButton = view;
    // DebouncingOnClickListener ignores taps that repeat before the next frame, so one quick
    // double tap opens the pay page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MouthNightOrderActivity target = this.target;
    // Clearing this.target first makes a repeated unbind fail rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPlate = null;
    target.tvStartTime = null;
    target.tvNum = null;
    target.tvPayMoney = null;
    target.superButton = null;

    // Detaching the listener drops the anonymous class's hold on the activity after the fields are
    // cleared.
    viewSuperButton.setOnClickListener(null);
    viewSuperButton = null;
  }
}
