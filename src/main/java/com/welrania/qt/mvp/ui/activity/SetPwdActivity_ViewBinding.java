/*
 * Puts SetPwdActivity's title bar, three password fields and confirm button into its fields, and
 * routes button clicks to onViewClicked(). The button view is kept in viewBtnSure so that unbind()
 * can remove its listener. unbind() then nulls every bound field and works only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View viewBtnSure;

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.surePwd = Utils.findRequiredViewAsType(source, R.id.surePwd, "field 'surePwd'", EditText.class);
    // One lookup feeds both the btnSure field and the click listener, so a missing button fails
    // both at bind time; the description string names both members for the error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", SuperButton.class);
    viewBtnSure = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so rapid taps
    // do not start several password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.surePwd = null;
    target.btnSure = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable from the button view.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
