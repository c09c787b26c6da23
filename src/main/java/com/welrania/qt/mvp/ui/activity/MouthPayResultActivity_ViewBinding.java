/*
 * Wires MouthPayResultActivity's six bound fields to its layout views, and the constructor throws
 * if any view is missing or has the wrong type. No click listeners are set here, because the
 * activity attaches its own to sure and sbReturn. unbind clears every field and throws if it is
 * called again.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class MouthPayResultActivity_ViewBinding implements Unbinder {
  private MouthPayResultActivity target;

  public MouthPayResultActivity_ViewBinding(MouthPayResultActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", SuperButton.class);
    target.sbReturn = Utils.findRequiredViewAsType(source, R.id.sbReturn, "field 'sbReturn'", SuperButton.class);
  }

  @Override
  public void unbind() {
    MouthPayResultActivity target = this.target;
    // After the first unbind target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgStatus = null;
    target.tvResult = null;
    target.tvPrice = null;
    target.sure = null;
    target.sbReturn = null;
  }
}
