/*
 * Wires MonthlyCardActivity's view fields to views found by id in a source view, and routes clicks
 * on the top and bottom layouts to the activity's onViewClicked. The constructor must finish
 * before the activity reads any bound field. unbind reverses the binding by nulling each field and
 * detaching both listeners, and it may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class MonthlyCardActivity_ViewBinding implements Unbinder {
  /**
   * Target of the binding. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MonthlyCardActivity activity;

  /**
   * Held so unbind can remove the listener from this exact view.
   */
  private View llyTopView;

  private View rlyBottomView;

  public MonthlyCardActivity_ViewBinding(final MonthlyCardActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has another type. A layout change therefore fails here, not later as a null.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    activity.imgMouth = Utils.findRequiredViewAsType(source, R.id.imgMouth, "field 'imgMouth'", ImageView.class);
    activity.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToast, "field 'tvToast'", TextView.class);
    View view;
    // Each clickable layout is stored in the activity field and in the local holder, then given a
    // debounced listener that forwards the clicked view. Both layouts share one handler method.
    view = Utils.findRequiredView(source, R.id.llyTop, "field 'llyTop' and method 'onViewClicked'");
    activity.llyTop = Utils.castView(view, R.id.llyTop, "field 'llyTop'", RelativeLayout.class);
    llyTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    activity.loginType = Utils.findRequiredViewAsType(source, R.id.loginType, "field 'loginType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyBottom, "field 'rlyBottom' and method 'onViewClicked'");
    activity.rlyBottom = Utils.castView(view, R.id.rlyBottom, "field 'rlyBottom'", RelativeLayout.class);
    rlyBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MonthlyCardActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call reaches the exception above.
    this.activity = null;

    activity.titleBar = null;
    activity.imgMouth = null;
    activity.tvToast = null;
    activity.llyTop = null;
    activity.recyclerView = null;
    activity.loadDataLayout = null;
    activity.refreshLayout = null;
    activity.loginType = null;
    activity.rlyBottom = null;

    // The listeners are anonymous classes that hold the activity, so detaching them stops these
    // views from keeping it reachable.
    llyTopView.setOnClickListener(null);
    llyTopView = null;
    rlyBottomView.setOnClickListener(null);
    rlyBottomView = null;
  }
}
