/*
 * Connects QueryViolationsActivity's annotated fields to the views under a source view. It throws
 * during construction if a required view is missing, and it sends clicks on R.id.rly_top to
 * target.onViewClicked(). It keeps the activity and the clicked view so that unbind() can null
 * every field and remove the listener. After that first unbind() the instance is spent, and a
 * second call throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

public class QueryViolationsActivity_ViewBinding implements Unbinder {
  private QueryViolationsActivity target;

  private View viewRlyTop;

  public QueryViolationsActivity_ViewBinding(final QueryViolationsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both looks up the id and checks the class, and the quoted
    // description is the text that appears in its error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
    // rly_top is both a bound field and a click target, so it is looked up once with
    // findRequiredView and then cast, rather than bound a second time.
    view = Utils.findRequiredView(source, R.id.rly_top, "field 'rlyTop' and method 'onViewClicked'");
    target.rlyTop = Utils.castView(view, R.id.rly_top, "field 'rlyTop'", RelativeLayout.class);
    // The view is kept separately so that unbind() can still remove the listener after
    // target.rlyTop has been set to null.
    viewRlyTop = view;
    // Debouncing drops rapid repeat taps before they reach the dialog-opening handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QueryViolationsActivity target = this.target;
    // Clearing this.target first makes any later call fail here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
    target.imgCar = null;
    target.tvPlate = null;
    target.tvSwitch = null;
    target.tempImg = null;
    target.rlyTop = null;

    // Without this step the anonymous listener would keep a reference to the activity through the
    // view.
    viewRlyTop.setOnClickListener(null);
    viewRlyTop = null;
  }
}
