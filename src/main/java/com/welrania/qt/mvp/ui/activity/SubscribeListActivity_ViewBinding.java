/*
 * Connects SubscribeListActivity's view fields to the views under a given root, and unbind clears
 * those fields again. The constructor looks up each id in source and assigns the view, checked
 * against the expected type, to the matching field. The description string passed with each lookup
 * names the field in the error raised when a required view is missing or has the wrong type.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.yancheng.R;

public class SubscribeListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards to mark the bindings as cleared.
   */
  private SubscribeListActivity target;

  public SubscribeListActivity_ViewBinding(SubscribeListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.tempLly = Utils.findRequiredViewAsType(source, R.id.temp_lly, "field 'tempLly'", RelativeLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", SearchEditText.class);
  }

  @Override
  public void unbind() {
    SubscribeListActivity target = this.target;
    // A second unbind call throws rather than passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so they are not held
    // after unbinding.
    target.titleBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
    target.tempLly = null;
    target.searchEditText = null;
  }
}
