/*
 * Fills RoadParkFragment's recyclerView, loadDataLayout and refreshLayout from a root view when
 * constructed, and sets them back to null in unbind(), which throws if called a second time on the
 * same binding.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

/**
 * Binds the three views RoadParkFragment uses. refreshLayout is looked up as RefreshLayout under the
 * swipeRefreshLayout id.
 */
public class RoadParkFragment_ViewBinding implements Unbinder {
  private RoadParkFragment target;

  public RoadParkFragment_ViewBinding(RoadParkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // The cast is to the RefreshLayout interface, so the view under this id only needs to
    // implement it for the lookup to succeed.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoadParkFragment target = this.target;
    // This check catches a repeat unbind(), since target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
  }
}
