/*
 * Connects a PointTicketFragment to its layout by filling six of its view fields with views found
 * under a given root, and later empties those fields again. The constructor looks up each view
 * with Utils.findRequiredViewAsType, which throws when an id is missing or the view has another
 * type, so an incomplete layout fails here at bind time. unbind() sets the same six fields to null
 * and drops the target, so it can run only once per binding.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class PointTicketFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() runs; null afterwards, which is how a repeat call is
   * detected.
   */
  private PointTicketFragment target;

  public PointTicketFragment_ViewBinding(PointTicketFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message if this lookup fails.
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PointTicketFragment target = this.target;
    // A second unbind() reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.tvSearch = null;
    target.searchLayout = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.swipeRefreshLayout = null;
  }
}
