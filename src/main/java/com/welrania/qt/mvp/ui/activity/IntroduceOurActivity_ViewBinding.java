/*
 * Looks up the title bar, version text and top layout inside the given root view and stores them
 * in the activity's fields. Unbind clears those fields again, so the activity no longer holds the
 * views.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class IntroduceOurActivity_ViewBinding implements Unbinder {
  private IntroduceOurActivity target;

  public IntroduceOurActivity_ViewBinding(IntroduceOurActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.llyTop = Utils.findRequiredViewAsType(source, R.id.llyTop, "field 'llyTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroduceOurActivity target = this.target;
    // A second unbind call fails here, because the first call already set the target reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;
    target.llyTop = null;
  }
}
