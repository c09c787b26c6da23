/*
 * Binds ReportActivity's 28 view fields and attaches a debounced click listener to four views: the
 * vehicle-type row, the offence row, the add-photo image and the submit button. All four listeners
 * call onViewClicked, which dispatches by view ID. Each of those four views is also kept here so
 * unbind can detach its listener. unbind nulls the activity's fields, removes the four listeners
 * and clears the stored views. Because target is nulled first, a second call throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Setting it to null in unbind marks the binding as cleared.
   */
  private ReportActivity target;

  /**
   * Kept only so unbind can detach this view's listener. The same holds for the next three fields.
   */
  private View llyCarTypeView;

  private View llyBehaviorView;

  private View imgAddView;

  private View btPlayView;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType, so a missing or wrongly typed
   * view throws IllegalStateException during binding, with the field named in the message.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.llyTime = Utils.findRequiredViewAsType(source, R.id.lly_time, "field 'llyTime'", LinearLayout.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.llyCarNum = Utils.findRequiredViewAsType(source, R.id.lly_car_num, "field 'llyCarNum'", LinearLayout.class);
    target.tempTv01 = Utils.findRequiredViewAsType(source, R.id.temp_tv01, "field 'tempTv01'", TextView.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'etCarType'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_car_type, "field 'llyCarType' and method 'onViewClicked'");
    target.llyCarType = Utils.castView(view, R.id.lly_car_type, "field 'llyCarType'", RelativeLayout.class);
    llyCarTypeView = view;
    // Debounced so that rapid repeated taps on the row open the selection dialog once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tempTv02 = Utils.findRequiredViewAsType(source, R.id.temp_tv02, "field 'tempTv02'", TextView.class);
    target.etBehavior = Utils.findRequiredViewAsType(source, R.id.et_behavior, "field 'etBehavior'", TextView.class);
    // Offence row, wired the same way as the vehicle-type row.
    view = Utils.findRequiredView(source, R.id.lly_behavior, "field 'llyBehavior' and method 'onViewClicked'");
    target.llyBehavior = Utils.castView(view, R.id.lly_behavior, "field 'llyBehavior'", RelativeLayout.class);
    llyBehaviorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMyAddress = Utils.findRequiredViewAsType(source, R.id.et_my_address, "field 'etMyAddress'", EditText.class);
    target.llyAddress = Utils.findRequiredViewAsType(source, R.id.lly_address, "field 'llyAddress'", LinearLayout.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    // Add-photo image. Its click starts the activity's permission request.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReportPerson = Utils.findRequiredViewAsType(source, R.id.tv_report_person, "field 'tvReportPerson'", TextView.class);
    target.etMyName = Utils.findRequiredViewAsType(source, R.id.et_my_name, "field 'etMyName'", EditText.class);
    target.llyName = Utils.findRequiredViewAsType(source, R.id.lly_name, "field 'llyName'", LinearLayout.class);
    target.etPhones = Utils.findRequiredViewAsType(source, R.id.et_phones, "field 'etPhones'", EditText.class);
    target.llyPhone = Utils.findRequiredViewAsType(source, R.id.lly_phone, "field 'llyPhone'", LinearLayout.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.llyCard = Utils.findRequiredViewAsType(source, R.id.lly_card, "field 'llyCard'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etMyInfo = Utils.findRequiredViewAsType(source, R.id.et_my_info, "field 'etMyInfo'", EditText.class);
    // Submit button, also routed through onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.tvMyTime = Utils.findRequiredViewAsType(source, R.id.tv_my_time, "field 'tvMyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvInterval = null;
    target.llyTime = null;
    target.etCarNumber = null;
    target.llyCarNum = null;
    target.tempTv01 = null;
    target.etCarType = null;
    target.imageView = null;
    target.llyCarType = null;
    target.tempTv02 = null;
    target.etBehavior = null;
    target.llyBehavior = null;
    target.etMyAddress = null;
    target.llyAddress = null;
    target.tvPhoto = null;
    target.imgAdd = null;
    target.tvReportPerson = null;
    target.etMyName = null;
    target.llyName = null;
    target.etPhones = null;
    target.llyPhone = null;
    target.etCardNum = null;
    target.llyCard = null;
    target.tvInfo = null;
    target.etMyInfo = null;
    target.btPlay = null;
    target.llyBottom = null;
    target.tvMyTime = null;

    // Removing the listeners releases the anonymous listener objects, which capture the activity.
    llyCarTypeView.setOnClickListener(null);
    llyCarTypeView = null;
    llyBehaviorView.setOnClickListener(null);
    llyBehaviorView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
