/*
 * Wires ConfigActivity's layout into its fields by id and attaches a DebouncingOnClickListener to
 * five views: tv_info, tv_name, tv_our and tv_exit forward the clicked View to
 * onViewClicked(View), which switches on its id, while lly_car_num calls the no-argument
 * onViewClicked(). Each clickable view is also kept in a private field so unbind() can detach its
 * listener. unbind() nulls every bound field and listener and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  /**
   * Kept for unbind(), which removes this view's listener; the four fields below do the same for
   * their views.
   */
  private View viewTvInfo;

  private View viewTvName;

  private View viewTvOur;

  private View viewTvExit;

  private View viewLlyCarNum;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // findRequiredView fails at bind time if the id is absent, with the string naming the field
    // and method in that error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", SuperTextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", SuperTextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_our, "field 'tvOur' and method 'onViewClicked'");
    target.tvOur = Utils.castView(view, R.id.tv_our, "field 'tvOur'", SuperTextView.class);
    viewTvOur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No click listeners are bound here; ConfigActivity sets the listeners for these two in
    // initData(Bundle).
    target.tvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tvServiceInfo, "field 'tvServiceInfo'", SuperTextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", SuperTextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_car_num, "field 'llyCarNum' and method 'onViewClicked'");
    target.llyCarNum = Utils.castView(view, R.id.lly_car_num, "field 'llyCarNum'", LinearLayout.class);
    viewLlyCarNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload, unlike the other four listeners, so lly_car_num is not
        // part of the switch in onViewClicked(View).
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvOur = null;
    target.tvServiceInfo = null;
    target.tvPrivacyPolicy = null;
    target.tvExit = null;
    target.llyCarNum = null;

    // Clearing each listener drops the anonymous listener objects, which hold the activity as
    // target.
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvOur.setOnClickListener(null);
    viewTvOur = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewLlyCarNum.setOnClickListener(null);
    viewLlyCarNum = null;
  }
}
