/*
 * Wires SubscribeDetailActivity's sixteen fields to views of its layout and routes clicks on five
 * of them to onViewClicked. The constructor finds each view by id and casts it to its field's
 * type. For the clickable views it also keeps the raw view in a field of its own and sets a
 * debouncing listener. unbind() clears the activity's fields first and then removes each stored
 * listener. After that the activity holds no views and the views no longer call back into it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  private SubscribeDetailActivity target;

  /**
   * Kept so unbind() can detach the listener from this same view after the activity's field has
   * already been nulled.
   */
  private View imgGuideView;
  private View usableView;
  private View priceView;
  private View berthNumView;
  private View superButtonView;

  /**
   * target is final because the anonymous listeners below capture it and call onViewClicked on it.
   */
  public SubscribeDetailActivity_ViewBinding(final SubscribeDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so its listener can be set, then
    // cast into the activity's field.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of the id.
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'imgGuide' and method 'onViewClicked'");
    target.imgGuide = Utils.castView(view, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    imgGuideView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled. A quick double tap on the guide icon therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    // Each clickable view gets its own listener instance that forwards the tapped view, and
    // onViewClicked tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.lly_berthnum, "field 'llyBerthnum' and method 'onViewClicked'");
    target.llyBerthnum = Utils.castView(view, R.id.lly_berthnum, "field 'llyBerthnum'", LinearLayout.class);
    berthNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'tvUsable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_usable, "field 'llyUsable' and method 'onViewClicked'");
    target.llyUsable = Utils.castView(view, R.id.lly_usable, "field 'llyUsable'", LinearLayout.class);
    usableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_price, "field 'llyPrice' and method 'onViewClicked'");
    target.llyPrice = Utils.castView(view, R.id.lly_price, "field 'llyPrice'", LinearLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", SuperTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", SuperTextView.class);
    // Two taps on the pay button that arrive before the first has been handled are filtered the
    // same way, giving one onViewClicked call.
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeDetailActivity target = this.target;
    // Calling unbind() a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.carName = null;
    target.distance = null;
    target.tvAdress = null;
    target.imgGuide = null;
    target.rlyInfo = null;
    target.tvTotalNum = null;
    target.llyBerthnum = null;
    target.tvUsable = null;
    target.llyUsable = null;
    target.tvPrice = null;
    target.llyPrice = null;
    target.tvStandard = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.superButton = null;

    // These views stay reachable here through the binding's own fields, even though the activity's
    // fields are already cleared. Setting the listener to null removes the debouncing listener
    // that captured target.
    imgGuideView.setOnClickListener(null);
    imgGuideView = null;
    berthNumView.setOnClickListener(null);
    berthNumView = null;
    usableView.setOnClickListener(null);
    usableView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
