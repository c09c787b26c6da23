/*
 * Binds BuyCardSearchActivity's title bar, top container, result list, load-state layout and
 * search field by id, and fails during construction if any is missing or of another type. Only
 * fields are bound here; the activity sets up its click and search handling itself in initView.
 * unbind nulls the same five fields and throws if it is called a second time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.yancheng.R;

public class BuyCardSearchActivity_ViewBinding implements Unbinder {
  private BuyCardSearchActivity target;

  public BuyCardSearchActivity_ViewBinding(BuyCardSearchActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.llyTop = Utils.findRequiredViewAsType(source, R.id.llyTop, "field 'llyTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", SearchEditText.class);
  }

  @Override
  public void unbind() {
    BuyCardSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.titleBar = null;
    target.llyTop = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.searchEditText = null;
  }
}
