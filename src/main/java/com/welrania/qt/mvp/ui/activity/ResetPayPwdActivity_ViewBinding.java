/*
 * Fills the ten view fields of ResetPayPwdActivity from the source view and routes taps on the
 * submit button and the captcha image to onViewClicked. The code button gets no listener here,
 * because the activity attaches it itself. The two clickable views are kept in fields so unbind
 * can remove their listeners after clearing the activity's fields.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountdownButton;
import com.welrania.yancheng.R;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
  private ResetPayPwdActivity target;

  /**
   * Kept only so unbind can detach the listener set below.
   */
  private View sureView;

  private View verifyCodeView;

  public ResetPayPwdActivity_ViewBinding(final ResetPayPwdActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.putYzm = Utils.findRequiredViewAsType(source, R.id.putYzm, "field 'putYzm'", EditText.class);
    target.getYzm = Utils.findRequiredViewAsType(source, R.id.getYzm, "field 'getYzm'", CountdownButton.class);
    target.putPayPwdOne = Utils.findRequiredViewAsType(source, R.id.putPayPwdOne, "field 'putPayPwdOne'", EditText.class);
    target.putPayPwdTwo = Utils.findRequiredViewAsType(source, R.id.putPayPwdTwo, "field 'putPayPwdTwo'", EditText.class);
    View view;
    // findRequiredView and castView are used in separate steps because the same view also receives
    // a click listener.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", SuperButton.class);
    sureView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so a quick double tap sends a single reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.putImgYzm = Utils.findRequiredViewAsType(source, R.id.putImgYzm, "field 'putImgYzm'", EditText.class);
    // Same pattern as the submit button; both taps reach onViewClicked, which tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.verifyCode, "field 'verifyCode' and method 'onViewClicked'");
    target.verifyCode = Utils.castView(view, R.id.verifyCode, "field 'verifyCode'", ImageView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyImgYz = Utils.findRequiredViewAsType(source, R.id.llyImgYz, "field 'llyImgYz'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResetPayPwdActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.putYzm = null;
    target.getYzm = null;
    target.putPayPwdOne = null;
    target.putPayPwdTwo = null;
    target.sure = null;
    target.titlebar = null;
    target.putImgYzm = null;
    target.verifyCode = null;
    target.llyImgYz = null;

    // Removing the listeners drops the anonymous classes that still point at the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
  }
}
