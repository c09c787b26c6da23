/*
 * Binds the list, the load-state layout and the refresh layout of an ExceedMouthFragment into its
 * fields, and fails if a view is missing or has another type. unbind() nulls the three fields once
 * and throws if it is called again.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class ExceedMouthFragment_ViewBinding implements Unbinder {
  private ExceedMouthFragment target;

  public ExceedMouthFragment_ViewBinding(ExceedMouthFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // The swipeRefreshLayout view must cast to RefreshLayout, or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExceedMouthFragment target = this.target;
    // The target reference is cleared before the fields, so it serves as the record that this
    // binding has been used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
  }
}
