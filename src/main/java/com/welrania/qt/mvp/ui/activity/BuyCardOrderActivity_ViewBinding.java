/*
 * Binds the card order screen's views into BuyCardOrderActivity's fields and routes taps on the
 * pay button to its no-argument onViewClicked. The constructor looks up each view by id from the
 * source view and fails if one is absent or of the wrong type. unbind reverses this by clearing
 * the fields and the button's listener, and it may run only once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class BuyCardOrderActivity_ViewBinding implements Unbinder {
  private BuyCardOrderActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's superButton field has
   * been nulled.
   */
  private View superButtonView;

  public BuyCardOrderActivity_ViewBinding(final BuyCardOrderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", SuperTextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", SuperTextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", SuperTextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", SuperTextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", SuperTextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", SuperTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyCardOrderActivity target = this.target;
    // A second unbind throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCardNum = null;
    target.tvParkName = null;
    target.tvCarNum = null;
    target.tvValidTime = null;
    target.tvCardMoney = null;
    target.tvPayMoney = null;
    target.superButton = null;
    target.llyBottom = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it captured
    // as target.
    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
