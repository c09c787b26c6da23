/*
 * Binds BuyCardSelectActivity's views and sends taps on the vehicle row, the date row and the
 * order button to its single onViewClicked(View), which tells them apart by view id. The order
 * button gets only a listener and no field. References to the three clickable views are kept so
 * unbind can detach their listeners after nulling the activity's fields. A second call to unbind
 * throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class BuyCardSelectActivity_ViewBinding implements Unbinder {
  private BuyCardSelectActivity target;

  /**
   * Held only for unbind, because the activity's sexLayout field is cleared before the listener is
   * removed.
   */
  private View sexLayoutView;

  private View rlyTimeView;

  private View superButtonView;

  public BuyCardSelectActivity_ViewBinding(final BuyCardSelectActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvBindCar = Utils.findRequiredViewAsType(source, R.id.tv_bind_car, "field 'tvBindCar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sexLayout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sexLayout, "field 'sexLayout'", RelativeLayout.class);
    sexLayoutView = view;
    // Debounced: a repeat tap that comes before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.tvValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'tvValid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyTime, "field 'rlyTime' and method 'onViewClicked'");
    target.rlyTime = Utils.castView(view, R.id.rlyTime, "field 'rlyTime'", RelativeLayout.class);
    rlyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up with findRequiredView only, so the layout must still contain superButton even
    // though no field receives it.
    view = Utils.findRequiredView(source, R.id.superButton, "method 'onViewClicked'");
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
    BuyCardSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBindCar = null;
    target.sexLayout = null;
    target.view01 = null;
    target.tvValid = null;
    target.rlyTime = null;

    // Each detached listener releases the activity it captured.
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    rlyTimeView.setOnClickListener(null);
    rlyTimeView = null;
    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
