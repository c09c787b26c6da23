/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each view in source,
 * stores it in the matching HomeFragment field, and routes clicks on the four shortcut tiles to
 * onViewClicked through debouncing listeners. unbind undoes this: it nulls the fragment's view
 * fields and detaches the click listeners, and it may run only once.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.AutoPlayViewPager;
import com.welrania.qt.mvp.ui.widget.MarqueeView;
import com.welrania.yancheng.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private HomeFragment target;

  /**
   * The four tile views are kept here because unbind nulls the target's fields before it detaches
   * their click listeners.
   */
  private View viewImgSelfPay;

  private View viewImgBindCar;

  private View viewImgNetService;

  private View viewImgAppreciation;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view has another type, so layout changes must keep these ids and classes.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoPlayViewPager.class);
    target.linears = Utils.findRequiredViewAsType(source, R.id.linears, "field 'linears'", LinearLayout.class);
    target.rlyContainer = Utils.findRequiredViewAsType(source, R.id.rly_container, "field 'rlyContainer'", RelativeLayout.class);
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'carLayout'", FrameLayout.class);
    // The tiles are looked up as plain views first, so the same reference can get a listener and
    // also be cast into the LinearLayout field.
    view = Utils.findRequiredView(source, R.id.imgSelfPay, "field 'imgSelfPay' and method 'onViewClicked'");
    target.imgSelfPay = Utils.castView(view, R.id.imgSelfPay, "field 'imgSelfPay'", LinearLayout.class);
    viewImgSelfPay = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // re-enables them, so a double tap on a tile starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBindCar, "field 'imgBindCar' and method 'onViewClicked'");
    target.imgBindCar = Utils.castView(view, R.id.imgBindCar, "field 'imgBindCar'", LinearLayout.class);
    viewImgBindCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNetService, "field 'imgNetService' and method 'onViewClicked'");
    target.imgNetService = Utils.castView(view, R.id.imgNetService, "field 'imgNetService'", LinearLayout.class);
    viewImgNetService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAppreciation, "field 'imgAppreciation' and method 'onViewClicked'");
    target.imgAppreciation = Utils.castView(view, R.id.imgAppreciation, "field 'imgAppreciation'", LinearLayout.class);
    viewImgAppreciation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.llyMarqueeView = Utils.findRequiredViewAsType(source, R.id.llyMarqueeView, "field 'llyMarqueeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.linears = null;
    target.rlyContainer = null;
    target.carLayout = null;
    target.imgSelfPay = null;
    target.imgBindCar = null;
    target.imgNetService = null;
    target.imgAppreciation = null;
    target.tvWeather = null;
    target.marqueeView = null;
    target.llyMarqueeView = null;

    // Removing the listeners drops the views' references back to the fragment once it no longer
    // needs them.
    viewImgSelfPay.setOnClickListener(null);
    viewImgSelfPay = null;
    viewImgBindCar.setOnClickListener(null);
    viewImgBindCar = null;
    viewImgNetService.setOnClickListener(null);
    viewImgNetService = null;
    viewImgAppreciation.setOnClickListener(null);
    viewImgAppreciation = null;
  }
}
