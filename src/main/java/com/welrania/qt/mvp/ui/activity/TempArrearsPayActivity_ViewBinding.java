/*
 * Binds TempArrearsPayActivity's title bar and its two image views by id, and sends clicks on both
 * images to onViewClicked. The two clickable views are stored so that unbind can remove their
 * listeners after it nulls the activity's fields. unbind throws IllegalStateException if it is
 * called a second time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class TempArrearsPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs. A null value means the bindings were already
   * cleared.
   */
  private TempArrearsPayActivity target;

  private View viewLinearLayout;

  private View viewLinearLayout2;

  public TempArrearsPayActivity_ViewBinding(final TempArrearsPayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    // Fetched as a plain View first so the same instance can be cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.linearLayout, "field 'linearLayout'", ImageView.class);
    viewLinearLayout = view;
    // The debouncing listener drops a repeated click before the main thread re-enables clicks, so
    // one double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2' and method 'onViewClicked'");
    target.linearLayout2 = Utils.castView(view, R.id.linearLayout2, "field 'linearLayout2'", ImageView.class);
    viewLinearLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TempArrearsPayActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linearLayout = null;
    target.linearLayout2 = null;

    // Detaching the listeners stops a late click from calling onViewClicked on a screen whose
    // fields are now null.
    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
    viewLinearLayout2.setOnClickListener(null);
    viewLinearLayout2 = null;
  }
}
