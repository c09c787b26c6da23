/*
 * Binds WebsiteServiceActivity's views from a root view into its fields and routes clicks on the
 * search layout to onViewClicked. Each required lookup fails immediately if the view is absent or
 * of the wrong type. The search layout view is also kept here so that its listener can be removed
 * on unbind.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class WebsiteServiceActivity_ViewBinding implements Unbinder {
  private WebsiteServiceActivity target;

  private View searchLayoutView;

  public WebsiteServiceActivity_ViewBinding(final WebsiteServiceActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The swipeRefreshLayout view is cast to the RefreshLayout interface, so that view must
    // implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one double tap does not start the
    // search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebsiteServiceActivity target = this.target;
    // A second unbind throws because target was cleared on the first. The listener is detached
    // through searchLayoutView because target.searchLayout is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadDataLayout = null;
    target.searchLayout = null;

    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
