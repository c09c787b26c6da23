/*
 * Binds CarBindDetailActivity's view fields to the views in a source hierarchy and wires its click
 * handler. The constructor looks up each required view by id and assigns it to the matching
 * activity field. For the four clickable views (driving licence image, car image, submit button
 * and plate row) it also keeps the view and installs a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this and can run only once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class CarBindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are cleared.
   */
  private CarBindDetailActivity target;

  /**
   * These four references are kept only so unbind can remove the click listeners it installed.
   */
  private View viewDrivingLicensePic;

  private View viewUserCarPicture;

  private View viewPlateLayout;

  private View viewBtSure;

  public CarBindDetailActivity_ViewBinding(final CarBindDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so layout mismatches fail at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", ImageView.class);
    target.plateColor = Utils.findRequiredViewAsType(source, R.id.plateColor, "field 'plateColor'", TextView.class);
    target.plateColorLayout = Utils.findRequiredViewAsType(source, R.id.plateColorLayout, "field 'plateColorLayout'", RelativeLayout.class);
    target.czTxt = Utils.findRequiredViewAsType(source, R.id.czTxt, "field 'czTxt'", TextView.class);
    target.nextIcon1 = Utils.findRequiredViewAsType(source, R.id.nextIcon1, "field 'nextIcon1'", ImageView.class);
    target.carOwner = Utils.findRequiredViewAsType(source, R.id.carOwner, "field 'carOwner'", EditText.class);
    target.cjhTxt = Utils.findRequiredViewAsType(source, R.id.cjhTxt, "field 'cjhTxt'", TextView.class);
    target.nextIcon3 = Utils.findRequiredViewAsType(source, R.id.nextIcon3, "field 'nextIcon3'", ImageView.class);
    target.frameNumber = Utils.findRequiredViewAsType(source, R.id.frameNumber, "field 'frameNumber'", EditText.class);
    // Clickable views are found first as plain View so the listener can be attached, then cast
    // into the typed field.
    view = Utils.findRequiredView(source, R.id.drivingLicensePic, "field 'drivingLicensePic' and method 'onViewClicked'");
    target.drivingLicensePic = Utils.castView(view, R.id.drivingLicensePic, "field 'drivingLicensePic'", ImageView.class);
    viewDrivingLicensePic = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding, so fast
    // double taps do not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userCarPicture, "field 'userCarPicture' and method 'onViewClicked'");
    target.userCarPicture = Utils.castView(view, R.id.userCarPicture, "field 'userCarPicture'", ImageView.class);
    viewUserCarPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyTop = Utils.findRequiredViewAsType(source, R.id.llyTop, "field 'llyTop'", ScrollView.class);
    target.resultCheck = Utils.findRequiredViewAsType(source, R.id.resultCheck, "field 'resultCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", SuperButton.class);
    viewBtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plateLayout, "field 'plateLayout' and method 'onViewClicked'");
    target.plateLayout = Utils.castView(view, R.id.plateLayout, "field 'plateLayout'", RelativeLayout.class);
    viewPlateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because target is already null.
   */
  @Override
  public void unbind() {
    CarBindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer refers to the views.
    target.titleBar = null;
    target.nextIcon = null;
    target.plateColor = null;
    target.plateColorLayout = null;
    target.czTxt = null;
    target.nextIcon1 = null;
    target.carOwner = null;
    target.cjhTxt = null;
    target.nextIcon3 = null;
    target.frameNumber = null;
    target.drivingLicensePic = null;
    target.userCarPicture = null;
    target.llyTop = null;
    target.resultCheck = null;
    target.btSure = null;
    target.llyBottom = null;
    target.plate = null;
    target.plateLayout = null;

    // Listeners are removed so the views stop referring to the activity through the forwarding
    // callbacks.
    viewDrivingLicensePic.setOnClickListener(null);
    viewDrivingLicensePic = null;
    viewUserCarPicture.setOnClickListener(null);
    viewUserCarPicture = null;
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;
    viewPlateLayout.setOnClickListener(null);
    viewPlateLayout = null;
  }
}
