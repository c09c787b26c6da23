/*
 * Fills the titleBar, recyclerView, refreshLayout and loadDataLayout fields of a
 * NotificationMsgActivity from the layout root, and clears them in unbind. Each lookup throws if
 * the id is missing or the view is not of the named class, so layout errors show up at bind time.
 * unbind may run once; a second call finds target null and throws.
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

/**
 * 消息
 *
 */
public class NotificationMsgActivity_ViewBinding implements Unbinder {
  private NotificationMsgActivity target;

  public NotificationMsgActivity_ViewBinding(NotificationMsgActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refreshLayout field is bound from the view with id swipeRefreshLayout and is typed as
    // the RefreshLayout interface, so that view must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    NotificationMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadDataLayout = null;
  }
}
