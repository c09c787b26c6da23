/*
 * Looks up HireRecordActivity's title bar, list, refresh layout and status layout by id and writes
 * them into its fields. Each lookup throws if the view is missing or of another class. No click
 * listeners are bound, so unbind only nulls the four fields.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class HireRecordActivity_ViewBinding implements Unbinder {
  private HireRecordActivity target;

  public HireRecordActivity_ViewBinding(HireRecordActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field is typed as the RefreshLayout interface, so the view with this id must implement
    // it.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    HireRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
