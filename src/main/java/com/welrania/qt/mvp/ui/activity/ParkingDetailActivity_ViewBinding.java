/*
 * Connects ParkingDetailActivity's fields to the views of its layout and routes three clickable
 * views to onViewClicked. The constructor finds each view by id and casts it to the field's type.
 * For the three clickable views it also keeps the plain View and installs a debouncing click
 * listener. unbind reverses both steps: it nulls every activity field, then detaches the listeners
 * through the kept views and drops them. It may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class ParkingDetailActivity_ViewBinding implements Unbinder {
  private ParkingDetailActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners after the
   * activity's fields are cleared.
   */
  private View imgCallView;
  private View superbtnView;
  private View reportFormsView;

  public ParkingDetailActivity_ViewBinding(final ParkingDetailActivity target, View source) {
    this.target = target;

    // Every required lookup throws if its id is absent or has another view type, so the layout
    // must keep all of these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    // Lookup and cast are split because the uncast View is kept for the listener. The description
    // names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap calls onViewClicked only once. superbtn and btn_report_forms repeat the same
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", SuperTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", SuperTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", SuperTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", SuperTextView.class);
    target.tvCicle = Utils.findRequiredViewAsType(source, R.id.tv_cicle, "field 'tvCicle'", SuperTextView.class);
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", SuperTextView.class);
    target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tvWeeks'", SuperTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.superbtn, "field 'superbtn' and method 'onViewClicked'");
    target.superbtn = Utils.castView(view, R.id.superbtn, "field 'superbtn'", SuperButton.class);
    superbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tempLly = Utils.findRequiredViewAsType(source, R.id.temp_lly, "field 'tempLly'", LinearLayout.class);
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_report_forms, "field 'btnReportForms' and method 'onViewClicked'");
    target.btnReportForms = Utils.castView(view, R.id.btn_report_forms, "field 'btnReportForms'", SuperButton.class);
    reportFormsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAdressB = Utils.findRequiredViewAsType(source, R.id.tv_adress_b, "field 'tvAdressB'", TextView.class);
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.llyInfo2 = Utils.findRequiredViewAsType(source, R.id.lly_info2, "field 'llyInfo2'", LinearLayout.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.tvHireNum = Utils.findRequiredViewAsType(source, R.id.tvHireNum, "field 'tvHireNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkingDetailActivity target = this.target;
    // Nulling target first makes a second unbind throw here, before it reaches listener removal on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgCall = null;
    target.tvAdress = null;
    target.tvNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCicle = null;
    target.tvMouth = null;
    target.tvWeeks = null;
    target.tvDay = null;
    target.superbtn = null;
    target.tempLly = null;
    target.tempImg = null;
    target.carName = null;
    target.btnReportForms = null;
    target.tvAdressB = null;
    target.rlyInfo = null;
    target.llyInfo2 = null;
    target.llyBottom = null;
    target.tvHireNum = null;
    target.tvTotal = null;

    // Listeners are cleared through the kept Views rather than the activity fields, because those
    // fields were nulled just above.
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    superbtnView.setOnClickListener(null);
    superbtnView = null;
    reportFormsView.setOnClickListener(null);
    reportFormsView = null;
  }
}
