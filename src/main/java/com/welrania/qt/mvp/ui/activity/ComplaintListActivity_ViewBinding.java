/*
 * Binds the four views of ComplaintListActivity's layout into its fields by id, each looked up
 * with findRequiredViewAsType, which fails at bind time if the id is missing or the view has
 * another type; unbind() reverses this by nulling the same four fields.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class ComplaintListActivity_ViewBinding implements Unbinder {
  private ComplaintListActivity target;

  public ComplaintListActivity_ViewBinding(ComplaintListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // Typed as SmartRefreshLayout here, matching the type the activity declares for this field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintListActivity target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
  }
}
