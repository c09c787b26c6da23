/*
 * Fills the six view fields of SearchActivity by looking up their ids in the source view. Only the
 * back image gets a click listener, which forwards to onViewClicked. unbind clears the fields and
 * removes that listener, and throws if called a second time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.yancheng.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View backImgView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener lets a rapid double tap on back call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", SearchEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llyTemp = Utils.findRequiredViewAsType(source, R.id.llyTemp, "field 'llyTemp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target becomes null on the first unbind, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
    target.backImg = null;
    target.searchEditText = null;
    target.tvCancel = null;
    target.llyTemp = null;

    // The listener is removed after the fields are cleared, which ends the anonymous class's
    // reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
