/*
 * Binds the title bar, list, refresh layout and load-state view of SubscribeChargeRecordActivity
 * by id into its fields, and unbind() clears them again. Each lookup fails with the quoted field
 * name if the view is absent or has another type. The layout must therefore contain all four ids,
 * including titleBar with that exact casing.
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

public class SubscribeChargeRecordActivity_ViewBinding implements Unbinder {
  private SubscribeChargeRecordActivity target;

  public SubscribeChargeRecordActivity_ViewBinding(SubscribeChargeRecordActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeChargeRecordActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
