/*
 * Puts SubscribeActivity's title bar and circular progress view into its fields by id, with a type
 * check, and fails at bind time if either view is missing or has the wrong type. unbind() nulls
 * both fields and the target, and throws IllegalStateException on a second call.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.circleProgressNormal = Utils.findRequiredViewAsType(source, R.id.circle_progress_normal, "field 'circleProgressNormal'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // Clearing target first is what lets a second unbind() fail loudly instead of nulling fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.circleProgressNormal = null;
  }
}
