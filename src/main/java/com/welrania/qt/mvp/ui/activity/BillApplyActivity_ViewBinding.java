/*
 * Binds BillApplyActivity's eight view fields to layout views by id and expected type. No click
 * listeners are attached, since the activity declares no @OnClick methods. A missing or mistyped
 * view makes the constructor throw with the quoted field name. unbind nulls each field once and
 * throws on a repeat call.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class BillApplyActivity_ViewBinding implements Unbinder {
  private BillApplyActivity target;

  /**
   * target is not final here because no listener closure captures it.
   */
  public BillApplyActivity_ViewBinding(BillApplyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // RefreshLayout is an interface, so the view under this id must implement it or the typed
    // lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", CheckBox.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.btPlay = Utils.findRequiredViewAsType(source, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    target.rlyBottom = Utils.findRequiredViewAsType(source, R.id.rlyBottom, "field 'rlyBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BillApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a later unbind trips the guard above.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
    target.tvAllSelect = null;
    target.tvNum = null;
    target.btPlay = null;
    target.rlyBottom = null;
  }
}
