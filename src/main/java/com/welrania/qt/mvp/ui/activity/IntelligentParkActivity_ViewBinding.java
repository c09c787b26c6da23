/*
 * Wires IntelligentParkActivity's layout into its fields and sends clicks on the back image to its
 * no-argument onViewClicked. The pager comes from id content and the dot row from id dots. Each
 * lookup throws if the view is missing or has another class. unbind nulls the fields, detaches the
 * one listener it kept, and throws on a second call.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.yancheng.R;

public class IntelligentParkActivity_ViewBinding implements Unbinder {
  private IntelligentParkActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backImgView;

  public IntelligentParkActivity_ViewBinding(final IntelligentParkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a click that lands right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.noCarPark = Utils.findRequiredViewAsType(source, R.id.noCarPark, "field 'noCarPark'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content, "field 'mViewPager'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'layout'", LinearLayout.class);
    target.haveCarPark = Utils.findRequiredViewAsType(source, R.id.haveCarPark, "field 'haveCarPark'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IntelligentParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.noCarPark = null;
    target.mViewPager = null;
    target.layout = null;
    target.haveCarPark = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
