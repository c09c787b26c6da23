/*
 * Connects BerthDetailActivity's annotated fields to views in its layout and routes both button
 * clicks to its onViewClicked. The constructor looks up each required view by id and expected
 * type. It keeps the two clickable views so unbind can detach their listeners. unbind then clears
 * every field and may run only once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class BerthDetailActivity_ViewBinding implements Unbinder {
  private BerthDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View btnRoadView;
  private View btnNavigationView;

  public BerthDetailActivity_ViewBinding(final BerthDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.circleProgressNormal = Utils.findRequiredViewAsType(source, R.id.circle_progress_normal, "field 'circleProgressNormal'", CircleProgressView.class);
    target.rlyCircle = Utils.findRequiredViewAsType(source, R.id.rlyCircle, "field 'rlyCircle'", RelativeLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tempRly = Utils.findRequiredViewAsType(source, R.id.tempRly, "field 'tempRly'", RelativeLayout.class);
    // Lookup and cast are split so the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnRoad, "field 'btnRoad' and method 'onViewClicked'");
    target.btnRoad = Utils.castView(view, R.id.btnRoad, "field 'btnRoad'", TextView.class);
    btnRoadView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled. It forwards the clicked view so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNavigation, "field 'btnNavigation' and method 'onViewClicked'");
    target.btnNavigation = Utils.castView(view, R.id.btnNavigation, "field 'btnNavigation'", TextView.class);
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tvEmptyNum, "field 'tvEmptyNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.roadRule = Utils.findRequiredViewAsType(source, R.id.roadRule, "field 'roadRule'", TextView.class);
  }

  @Override
  public void unbind() {
    BerthDetailActivity target = this.target;
    // A second unbind fails fast instead of running again on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAdress = null;
    target.circleProgressNormal = null;
    target.rlyCircle = null;
    target.tvDistance = null;
    target.tempRly = null;
    target.btnRoad = null;
    target.btnNavigation = null;
    target.tvEmptyNum = null;
    target.tvTotal = null;
    target.roadRule = null;

    // Removing the listeners releases the anonymous classes, which hold the activity through the
    // captured target.
    btnRoadView.setOnClickListener(null);
    btnRoadView = null;
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;
  }
}
