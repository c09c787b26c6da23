/*
 * Fills the login activity's seventeen view fields from a root view and nulls all of them in
 * unbind. Each field is looked up by resource id and checked against its expected widget type, and
 * the field name string labels any failed lookup. unbind may run only once, because it clears
 * target before nulling the fields.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CountButton;
import com.welrania.yancheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding. Null here marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tempLeft = Utils.findRequiredViewAsType(source, R.id.tempLeft, "field 'tempLeft'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.putImgYzm = Utils.findRequiredViewAsType(source, R.id.putImgYzm, "field 'putImgYzm'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ImageView.class);
    target.llyImgYz = Utils.findRequiredViewAsType(source, R.id.llyImgYz, "field 'llyImgYz'", RelativeLayout.class);
    target.putPwd = Utils.findRequiredViewAsType(source, R.id.putPwd, "field 'putPwd'", EditText.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwdLayout, "field 'pwdLayout'", LinearLayout.class);
    // Unlike every other lookup, icon uses an id from ButterKnife's own R class rather than the
    // app's R class, matching the @BindView on that field.
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
    target.putYzm = Utils.findRequiredViewAsType(source, R.id.putYzm, "field 'putYzm'", EditText.class);
    target.getYzm = Utils.findRequiredViewAsType(source, R.id.getYzm, "field 'getYzm'", CountButton.class);
    target.yzmLayout = Utils.findRequiredViewAsType(source, R.id.yzmLayout, "field 'yzmLayout'", RelativeLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
    target.loginType = Utils.findRequiredViewAsType(source, R.id.loginType, "field 'loginType'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.putPhone = Utils.findRequiredViewAsType(source, R.id.putPhone, "field 'putPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeat unbind throws instead of silently nulling fields on an activity that may already be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial failure below leaves this
    // binder marked as used.
    this.target = null;

    target.tempLeft = null;
    target.imageView = null;
    target.putImgYzm = null;
    target.verifyCode = null;
    target.llyImgYz = null;
    target.putPwd = null;
    target.pwdLayout = null;
    target.icon = null;
    target.putYzm = null;
    target.getYzm = null;
    target.yzmLayout = null;
    target.login = null;
    target.register = null;
    target.forgetPwd = null;
    target.loginType = null;
    target.rootView = null;
    target.putPhone = null;
  }
}
