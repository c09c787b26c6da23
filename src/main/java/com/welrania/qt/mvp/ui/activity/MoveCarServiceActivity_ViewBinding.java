/*
 * Links MoveCarServiceActivity's annotated fields to views inside the given root view. Clicks on
 * the car type row, the submit button and the three photo slots are routed to onViewClicked. Each
 * clickable view is also kept in a field of its own so unbind can remove its listener. unbind then
 * sets the activity's view fields to null, and it may run only once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class MoveCarServiceActivity_ViewBinding implements Unbinder {
  private MoveCarServiceActivity target;

  private View carTypeView;
  private View btPlayView;
  private View imgAdd1View;
  private View imgAdd2View;
  private View imgAdd3View;

  public MoveCarServiceActivity_ViewBinding(final MoveCarServiceActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw when the id is missing or the view has the wrong
    // type, using the quoted field text in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.car_type, "field 'carType' and method 'onViewClicked'");
    target.carType = Utils.castView(view, R.id.car_type, "field 'carType'", SuperTextView.class);
    carTypeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add1, "field 'imgAdd1' and method 'onViewClicked'");
    target.imgAdd1 = Utils.castView(view, R.id.img_add1, "field 'imgAdd1'", ImageView.class);
    imgAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add2, "field 'imgAdd2' and method 'onViewClicked'");
    target.imgAdd2 = Utils.castView(view, R.id.img_add2, "field 'imgAdd2'", ImageView.class);
    imgAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add3, "field 'imgAdd3' and method 'onViewClicked'");
    target.imgAdd3 = Utils.castView(view, R.id.img_add3, "field 'imgAdd3'", ImageView.class);
    imgAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoveCarServiceActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.carType = null;
    target.etPlate = null;
    target.etAddress = null;
    target.tvReason = null;
    target.btPlay = null;
    target.imgAdd1 = null;
    target.imgAdd2 = null;
    target.imgAdd3 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
    imgAdd1View.setOnClickListener(null);
    imgAdd1View = null;
    imgAdd2View.setOnClickListener(null);
    imgAdd2View = null;
    imgAdd3View.setOnClickListener(null);
    imgAdd3View = null;
  }
}
