/*
 * Connects HireParkCarActivity's layout to its fields and routes clicks on four of those views to
 * its onViewClicked. The constructor finds each clickable view once, casts it into the activity's
 * field, keeps it in a private field and attaches a DebouncingOnClickListener. That Butter Knife
 * listener drops a click arriving right after another. unbind nulls the activity's fields,
 * detaches each stored listener, and throws if called twice.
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

public class HireParkCarActivity_ViewBinding implements Unbinder {
  private HireParkCarActivity target;

  /**
   * These four views are held so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View hireWayView;

  private View startTimeView;

  private View endTimeView;

  private View btPlayView;

  public HireParkCarActivity_ViewBinding(final HireParkCarActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // findRequiredView and castView are split so the same view object is both cast into the field
    // and given the listener. The message names both uses for the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.hire_way, "field 'hireWay' and method 'onViewClicked'");
    target.hireWay = Utils.castView(view, R.id.hire_way, "field 'hireWay'", SuperTextView.class);
    hireWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, and onViewClicked tells the four apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", SuperTextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", SuperTextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HireParkCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.hireWay = null;
    target.startTime = null;
    target.endTime = null;
    target.btPlay = null;

    // Removing the listeners drops their references to target, which each anonymous listener
    // captured.
    hireWayView.setOnClickListener(null);
    hireWayView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
