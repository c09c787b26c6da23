/*
 * Puts ShareParkCarActivity's list, refresh layout, load-state layout, title bar, search text and
 * add button into its fields, and routes add-button clicks to onViewClicked(). The add-button view
 * is kept in viewImgAdd so that unbind() can remove its listener. unbind() nulls every bound field
 * and throws if it is called a second time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class ShareParkCarActivity_ViewBinding implements Unbinder {
  private ShareParkCarActivity target;

  private View viewImgAdd;

  @UiThread
  public ShareParkCarActivity_ViewBinding(final ShareParkCarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from the layout or the view has another
    // type, so a layout change breaks the screen when it opens rather than on first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // One lookup serves both the imgAdd field and the click listener; the description string names
    // both members, so a failure says which ones needed the view.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    // The debouncing listener filters out rapid repeat taps, so the add screen is not opened
    // several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareParkCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
    target.titlebar = null;
    target.tvSearch = null;
    target.imgAdd = null;

    // Removing the listener drops its captured reference to the activity before the view reference
    // itself is cleared.
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
  }
}
