/*
 * Connects ForgetPwdActivity's annotated fields to the views of its layout and later releases
 * them. The constructor looks up each id in the source view and casts it to the field's type.
 * findRequiredViewAsType throws if a view is missing or of the wrong class, so the layout must
 * contain every listed id. unbind nulls the target reference first and then every field, so a
 * second unbind throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountButton;
import com.welrania.yancheng.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        // Each description string names the field, so a lookup failure points at the field that
        // needed the view.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.putImgYzm = Utils.findRequiredViewAsType(source, R.id.putImgYzm, "field 'putImgYzm'", EditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ImageView.class);
        target.llyImgYz = Utils.findRequiredViewAsType(source, R.id.llyImgYz, "field 'llyImgYz'", RelativeLayout.class);
        // This lookup uses an id from butterknife.R rather than the app's R class.
        target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
        target.putYzm = Utils.findRequiredViewAsType(source, R.id.putYzm, "field 'putYzm'", EditText.class);
        target.getYzm = Utils.findRequiredViewAsType(source, R.id.getYzm, "field 'getYzm'", CountButton.class);
        target.yzmLayout = Utils.findRequiredViewAsType(source, R.id.yzmLayout, "field 'yzmLayout'", RelativeLayout.class);
        target.getYzmAgain = Utils.findRequiredViewAsType(source, R.id.getYzmAgain, "field 'getYzmAgain'", TextView.class);
        target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", Button.class);
        target.putPhone = Utils.findRequiredViewAsType(source, R.id.putPhone, "field 'putPhone'", EditText.class);
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no view references from this binding.
        target.titleBar = null;
        target.putImgYzm = null;
        target.verifyCode = null;
        target.llyImgYz = null;
        target.icon = null;
        target.putYzm = null;
        target.getYzm = null;
        target.yzmLayout = null;
        target.getYzmAgain = null;
        target.sure = null;
        target.putPhone = null;
    }
}
