/*
 * Binds MouthCarAuthActivity's sixteen view fields to views found by id in a source view, and
 * forwards clicks on the submit button to onViewClicked. The constructor must finish before the
 * activity reads any bound field. unbind nulls every field, removes the button's listener, and
 * throws if it is called a second time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PicContainerView;
import com.welrania.yancheng.R;

public class MouthCarAuthActivity_ViewBinding implements Unbinder {
  /**
   * Target of the binding. It is nulled by unbind, which is how a repeated call is detected.
   */
  private MouthCarAuthActivity activity;

  /**
   * Held so unbind can detach the listener from the same view it was set on.
   */
  private View tvSureView;

  public MouthCarAuthActivity_ViewBinding(final MouthCarAuthActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type. A mismatched layout therefore fails during binding rather than later
    // as a null.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    activity.llyResult = Utils.findRequiredViewAsType(source, R.id.llyResult, "field 'llyResult'", LinearLayout.class);
    activity.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    activity.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    activity.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    activity.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
    activity.tvPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_plate_color, "field 'tvPlateColor'", SuperTextView.class);
    activity.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", SuperTextView.class);
    View view;
    // The submit button is the only view bound with a click handler. Its debounced listener
    // forwards the clicked view to onViewClicked, which checks the id.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    activity.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", SuperButton.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The five photo containers get no listener here, because the activity's bindListeners sets
    // their tap and delete handlers.
    activity.viewIdBefore = Utils.findRequiredViewAsType(source, R.id.viewIdBefore, "field 'viewIdBefore'", PicContainerView.class);
    activity.viewIdBack = Utils.findRequiredViewAsType(source, R.id.viewIdBack, "field 'viewIdBack'", PicContainerView.class);
    activity.viewDrivePic = Utils.findRequiredViewAsType(source, R.id.viewDrivePic, "field 'viewDrivePic'", PicContainerView.class);
    activity.viewDrivingPic = Utils.findRequiredViewAsType(source, R.id.viewDrivingPic, "field 'viewDrivingPic'", PicContainerView.class);
    activity.viewHousePic = Utils.findRequiredViewAsType(source, R.id.viewHousePic, "field 'viewHousePic'", PicContainerView.class);
  }

  @Override
  public void unbind() {
    MouthCarAuthActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that any later unbind call reaches the exception above.
    this.activity = null;

    activity.titleBar = null;
    activity.llyResult = null;
    activity.tvReply = null;
    activity.etName = null;
    activity.etIdNum = null;
    activity.etPhone = null;
    activity.etAddress = null;
    activity.etPlate = null;
    activity.tvPlateColor = null;
    activity.tvArea = null;
    activity.tvSure = null;
    activity.viewIdBefore = null;
    activity.viewIdBack = null;
    activity.viewDrivePic = null;
    activity.viewDrivingPic = null;
    activity.viewHousePic = null;

    // The listener is an anonymous class that holds the activity, so removing it keeps the button
    // from holding the activity after unbind.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
