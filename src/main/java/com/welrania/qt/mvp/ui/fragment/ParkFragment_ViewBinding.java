/*
 * Connects ParkFragment to its inflated layout. The constructor looks up each of the nine tiles by
 * id, stores the cast view in the fragment's matching field, and attaches a debouncing click
 * listener that calls onViewClicked. It also keeps its own reference to each view so that unbind
 * can remove the listeners later. unbind may be called only once; afterwards the fragment's view
 * fields are null and the views no longer call back into the fragment.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.R;

public class ParkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ParkFragment target;

  /**
   * The binding's own references to the bound views, kept so unbind can remove the click listeners
   * after it has cleared the fragment's fields.
   */
  private View preCarLayoutView;
  private View preChargeLayoutView;
  private View intelligentParkingLayoutView;
  private View otherParkLayoutView;
  private View vipLayoutView;
  private View falseTimeTransactionLayoutView;
  private View dotServiceLayoutView;
  private View mobileServiceLayoutView;
  private View violationInquiryLayoutView;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. Each lookup throws
   * if its id is absent, so the layout must contain all nine views.
   */
  @UiThread
  public ParkFragment_ViewBinding(final ParkFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.preCarLayout, "field 'preCarLayout' and method 'onViewClicked'");
    // castView checks the view's class and fails with the field name if the layout holds a
    // different widget type.
    target.preCarLayout = Utils.castView(view, R.id.preCarLayout, "field 'preCarLayout'", LinearLayout.class);
    preCarLayoutView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap does not
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining eight tiles repeat the same find, cast, store and listen steps. All of them
    // share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.preChargeLayout, "field 'preChargeLayout' and method 'onViewClicked'");
    target.preChargeLayout = Utils.castView(view, R.id.preChargeLayout, "field 'preChargeLayout'", LinearLayout.class);
    preChargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligentParkingLayout, "field 'intelligentParkingLayout' and method 'onViewClicked'");
    target.intelligentParkingLayout = Utils.castView(view, R.id.intelligentParkingLayout, "field 'intelligentParkingLayout'", LinearLayout.class);
    intelligentParkingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherParkLayout, "field 'otherParkLayout' and method 'onViewClicked'");
    target.otherParkLayout = Utils.castView(view, R.id.otherParkLayout, "field 'otherParkLayout'", RelativeLayout.class);
    otherParkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipLayout, "field 'vipLayout' and method 'onViewClicked'");
    target.vipLayout = Utils.castView(view, R.id.vipLayout, "field 'vipLayout'", RelativeLayout.class);
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.falseTimeTransactionLayout, "field 'falseTimeTransactionLayout' and method 'onViewClicked'");
    target.falseTimeTransactionLayout = Utils.castView(view, R.id.falseTimeTransactionLayout, "field 'falseTimeTransactionLayout'", RelativeLayout.class);
    falseTimeTransactionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.DotServiceLayout, "field 'DotServiceLayout' and method 'onViewClicked'");
    target.DotServiceLayout = Utils.castView(view, R.id.DotServiceLayout, "field 'DotServiceLayout'", RelativeLayout.class);
    dotServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileServiceLayout, "field 'mobileServiceLayout' and method 'onViewClicked'");
    target.mobileServiceLayout = Utils.castView(view, R.id.mobileServiceLayout, "field 'mobileServiceLayout'", RelativeLayout.class);
    mobileServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // violationInquiryLayout is bound and clickable like the other tiles, but onViewClicked has no
    // case for its id.
    view = Utils.findRequiredView(source, R.id.violationInquiryLayout, "field 'violationInquiryLayout' and method 'onViewClicked'");
    target.violationInquiryLayout = Utils.castView(view, R.id.violationInquiryLayout, "field 'violationInquiryLayout'", RelativeLayout.class);
    violationInquiryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of the method use it,
    // while a second call sees null.
    ParkFragment target = this.target;
    // A second call to unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.preCarLayout = null;
    target.preChargeLayout = null;
    target.intelligentParkingLayout = null;
    target.otherParkLayout = null;
    target.vipLayout = null;
    target.falseTimeTransactionLayout = null;
    target.DotServiceLayout = null;
    target.mobileServiceLayout = null;
    target.violationInquiryLayout = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener, and the binding's own view references are then dropped as well.
    preCarLayoutView.setOnClickListener(null);
    preCarLayoutView = null;
    preChargeLayoutView.setOnClickListener(null);
    preChargeLayoutView = null;
    intelligentParkingLayoutView.setOnClickListener(null);
    intelligentParkingLayoutView = null;
    otherParkLayoutView.setOnClickListener(null);
    otherParkLayoutView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    falseTimeTransactionLayoutView.setOnClickListener(null);
    falseTimeTransactionLayoutView = null;
    dotServiceLayoutView.setOnClickListener(null);
    dotServiceLayoutView = null;
    mobileServiceLayoutView.setOnClickListener(null);
    mobileServiceLayoutView = null;
    violationInquiryLayoutView.setOnClickListener(null);
    violationInquiryLayoutView = null;
  }
}
