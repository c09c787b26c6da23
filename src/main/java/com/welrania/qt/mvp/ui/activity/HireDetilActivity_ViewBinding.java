/*
 * Copies the views of HireDetilActivity's layout into its fields, and unbind later sets those
 * fields back to null. The constructor resolves each id against source through Butter Knife's
 * findRequiredViewAsType, which throws if a view is missing or is not of the given class. The
 * quoted field name only feeds that error message. No listeners are attached, so unbind has
 * nothing to detach.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class HireDetilActivity_ViewBinding implements Unbinder {
  private HireDetilActivity target;

  /**
   * source must already hold the inflated layout. The target's fields are written directly from
   * this class, so they cannot be private.
   */
  public HireDetilActivity_ViewBinding(HireDetilActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvHirePhone = Utils.findRequiredViewAsType(source, R.id.tv_hire_phone, "field 'tvHirePhone'", SuperTextView.class);
    target.tvHireType = Utils.findRequiredViewAsType(source, R.id.tv_hire_type, "field 'tvHireType'", SuperTextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", SuperTextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", SuperTextView.class);
    target.tvHireDay = Utils.findRequiredViewAsType(source, R.id.tv_hire_day, "field 'tvHireDay'", SuperTextView.class);
    target.tvHirePrice = Utils.findRequiredViewAsType(source, R.id.tv_hire_price, "field 'tvHirePrice'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    HireDetilActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException rather than a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvAdress = null;
    target.tvStatus = null;
    target.tvCarNum = null;
    target.tvHirePhone = null;
    target.tvHireType = null;
    target.startTime = null;
    target.endTime = null;
    target.tvHireDay = null;
    target.tvHirePrice = null;
  }
}
