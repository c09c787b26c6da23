/*
 * Binds the views of ParkRecordDetailActivity's layout to the activity's fields and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type.
 * unbind nulls the same fields and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class ParkRecordDetailActivity_ViewBinding implements Unbinder {
  private ParkRecordDetailActivity target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has another type, so the layout must keep all nine ids.
   */
  public ParkRecordDetailActivity_ViewBinding(ParkRecordDetailActivity target, View source) {
    this.target = target;

    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", ImageView.class);
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_car_plate, "field 'tvCarPlate'", TextView.class);
    target.lly01 = Utils.findRequiredViewAsType(source, R.id.lly01, "field 'lly01'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.inTime = Utils.findRequiredViewAsType(source, R.id.inTime, "field 'inTime'", TextView.class);
    target.outTime = Utils.findRequiredViewAsType(source, R.id.outTime, "field 'outTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    ParkRecordDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCar = null;
    target.tvCarColor = null;
    target.tvCarPlate = null;
    target.lly01 = null;
    target.tvName = null;
    target.inTime = null;
    target.outTime = null;
    target.recyclerView = null;
    target.titleBar = null;
  }
}
