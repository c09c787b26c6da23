/*
 * Binds the three entry layouts of a HomeBottomFragment2 to its fields and attaches a debouncing
 * click listener to each one. Every listener calls onViewClicked with the tapped view. Each view
 * is also kept in a private field so that unbind() can remove its listener. unbind() clears fields
 * and listeners once and throws on a second call.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.yancheng.R;

public class HomeBottomFragment2_ViewBinding implements Unbinder {
  private HomeBottomFragment2 target;

  /**
   * Kept only so that unbind() can detach the listener; the other two private view fields serve
   * the same purpose.
   */
  private View preCarLayoutView;

  private View preChargeLayoutView;

  private View intelligentParkingLayoutView;

  public HomeBottomFragment2_ViewBinding(final HomeBottomFragment2 target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.preCarLayout, "field 'preCarLayout' and method 'onViewClicked'");
    target.preCarLayout = Utils.castView(view, R.id.preCarLayout, "field 'preCarLayout'", LinearLayout.class);
    preCarLayoutView = view;
    // The debouncing listener drops repeat taps that come close together, so one quick double tap
    // opens a single page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preChargeLayout, "field 'preChargeLayout' and method 'onViewClicked'");
    target.preChargeLayout = Utils.castView(view, R.id.preChargeLayout, "field 'preChargeLayout'", LinearLayout.class);
    preChargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligentParkingLayout, "field 'intelligentParkingLayout' and method 'onViewClicked'");
    target.intelligentParkingLayout = Utils.castView(view, R.id.intelligentParkingLayout, "field 'intelligentParkingLayout'", LinearLayout.class);
    intelligentParkingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBottomFragment2 target = this.target;
    // Throws if unbind() already ran, because target is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preCarLayout = null;
    target.preChargeLayout = null;
    target.intelligentParkingLayout = null;

    preCarLayoutView.setOnClickListener(null);
    preCarLayoutView = null;
    preChargeLayoutView.setOnClickListener(null);
    preChargeLayoutView = null;
    intelligentParkingLayoutView.setOnClickListener(null);
    intelligentParkingLayoutView = null;
  }
}
