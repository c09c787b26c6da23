/*
 * Connects MouthCarManagerActivity's six annotated fields to views found by id in source, with no
 * click listeners. Each lookup throws if its id is missing or the view has the wrong type. unbind
 * nulls every field so the activity no longer holds its views, and calling it a second time
 * throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class MouthCarManagerActivity_ViewBinding implements Unbinder {
  private MouthCarManagerActivity target;

  public MouthCarManagerActivity_ViewBinding(MouthCarManagerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // Id swipeRefreshLayout is assigned to the field typed as the RefreshLayout interface, so the
    // view in the layout must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llyBottomBtn = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottomBtn'", LinearLayout.class);
    target.btGo = Utils.findRequiredViewAsType(source, R.id.btGo, "field 'btGo'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    MouthCarManagerActivity target = this.target;
    // target is null only after an earlier unbind, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
    target.llyBottomBtn = null;
    target.btGo = null;
  }
}
