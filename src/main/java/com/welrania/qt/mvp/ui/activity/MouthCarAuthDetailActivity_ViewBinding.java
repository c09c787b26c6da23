/*
 * Connects MouthCarAuthDetailActivity's annotated fields to views in source. The constructor looks
 * up each id, checks the view against the field's type, assigns it into the activity and routes
 * tv_sure clicks to onViewClicked. unbind undoes this once: it clears the fields and the listener,
 * and a second call throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PicContainerView;
import com.welrania.yancheng.R;

public class MouthCarAuthDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private MouthCarAuthDetailActivity target;

  /**
   * Kept separately so unbind can remove the click listener after target.tvSure has been set to
   * null.
   */
  private View tvSureView;

  public MouthCarAuthDetailActivity_ViewBinding(final MouthCarAuthDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing from source or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", SuperTextView.class);
    target.tvPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_plate_color, "field 'tvPlateColor'", SuperTextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", SuperTextView.class);
    View view;
    // Looked up once as a plain View so the same instance serves both the field and the listener;
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", SuperButton.class);
    tvSureView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewIdBefore = Utils.findRequiredViewAsType(source, R.id.viewIdBefore, "field 'viewIdBefore'", PicContainerView.class);
    target.viewIdBack = Utils.findRequiredViewAsType(source, R.id.viewIdBack, "field 'viewIdBack'", PicContainerView.class);
    target.viewDrivePic = Utils.findRequiredViewAsType(source, R.id.viewDrivePic, "field 'viewDrivePic'", PicContainerView.class);
    target.viewDrivingPic = Utils.findRequiredViewAsType(source, R.id.viewDrivingPic, "field 'viewDrivingPic'", PicContainerView.class);
    target.viewHousePic = Utils.findRequiredViewAsType(source, R.id.viewHousePic, "field 'viewHousePic'", PicContainerView.class);
  }

  @Override
  public void unbind() {
    MouthCarAuthDetailActivity target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etIdNum = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvPlate = null;
    target.tvPlateColor = null;
    target.tvArea = null;
    target.tvSure = null;
    target.viewIdBefore = null;
    target.viewIdBack = null;
    target.viewDrivePic = null;
    target.viewDrivingPic = null;
    target.viewHousePic = null;

    // The listener is removed through the saved view because target.tvSure is already null at this
    // point.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
