/*
 * Resets the payment password using an SMS code, with an optional image captcha row that appears
 * once the presenter asks for it. Tapping the code button first goes through the presenter's
 * permission check with RxPermissions. handleMessage then reacts to the codes the presenter
 * returns: 10086 sends the code, 10087 retries the permission request, 10088 opens system
 * settings, and 0 to 3 report request results. The phone number shown, and sent with every code
 * request, is the "userCode" value read from DataHelper. Submitting checks the fields in a fixed
 * order and passes the SMS code and the new password to resetPayPassword.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountdownButton;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class ResetPayPwdActivity extends BaseActivity<CommonPresenter> implements IView, CommonTitleBar.OnTitleBarListener, View.OnClickListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.putYzm)
    EditText putYzm;
    @BindView(R.id.getYzm)
    CountdownButton getYzm;
    @BindView(R.id.putPayPwdOne)
    EditText putPayPwdOne;
    @BindView(R.id.putPayPwdTwo)
    EditText putPayPwdTwo;
    @BindView(R.id.sure)
    SuperButton sure;
    @BindView(R.id.putImgYzm)
    EditText putImgYzm;
    @BindView(R.id.verifyCode)
    ImageView verifyCode;
    @BindView(R.id.llyImgYz)
    RelativeLayout llyImgYz;
    /**
     * Built in initPresenter so it exists before any click, and set to null in onDestroy.
     */
    private RxPermissions rxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        phone.setText(DataHelper.getString(this, "userCode"));
        // The code button's listener is set by hand here, not through @OnClick, so case 2 of
        // handleMessage can attach it again after resetting the countdown.
        getYzm.setOnClickListener(ResetPayPwdActivity.this);
    }


    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }


    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getYzm:
                // No code is requested directly; the presenter's permission result comes back
                // through handleMessage, and 10086 leads to sendVerifyCode.
                presenter.onPermissionGranted(Message.obtain(this), rxPermissions);
                break;
        }
    }


    @Override
    public void onClicked(View v, int action, String extra) {
        // Title bar action 2 closes the screen; other actions do nothing.
        if (action == 2) {
            this.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.rxPermissions = null;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.resetpaypwdactivity;
    }

    @Override
    public CommonPresenter initPresenter() {
        rxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            // Case 0 closes the screen after the toast.
            case 0:
                ArtUtils.makeText("");
                finish();
                break;
            // Case 1 reveals the image captcha row and loads a captcha picture; from then on
            // sendVerifyCode and the submit check both require an image code.
            case 1:
                ArtUtils.makeText("");
                llyImgYz.setVisibility(View.VISIBLE);
                presenter.loadImageCaptcha(Message.obtain(this), this);

                break;
            // Case 2 stops the countdown, attaches the click listener again and shows the captcha
            // image carried in message.obj.
            case 2:
                ArtUtils.makeText("");
                getYzm.resetButton();
                getYzm.setOnClickListener(ResetPayPwdActivity.this);
                // The cast assumes the presenter put a Bitmap in obj; any other type throws
                // ClassCastException, and null clears the image.
                Bitmap bt = (Bitmap) message.obj;//拿到传过来的数据

                verifyCode.setImageBitmap(bt);
                break;
            case 3:
                ArtUtils.makeText("");
                break;
            case 10086:
                sendVerifyCode();//发送验证码
                break;
            case 10087://点击重新接受权限
                presenter.onPermissionGranted(Message.obtain(this), this.rxPermissions);
                break;
            case 10088://点击去打开权限设置
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    private void sendVerifyCode() {
        //获取验证码
        if (llyImgYz.getVisibility()==View.GONE){
            // The countdown starts before the request is sent, so the button is counting down
            // while the reply is pending.
            getYzm.start();
            presenter.requestResetCaptcha(Message.obtain(this), phone.getText().toString());
        }else{
            // With the row shown and no image code typed, only a toast appears; neither the
            // countdown nor a request starts.
            if (StringUtils.isEmpty(putImgYzm.getText().toString())){

                ArtUtils.makeText("");
            }else{
                getYzm.start();
                presenter.verifyResetCode(Message.obtain(this), phone.getText().toString(), putImgYzm.getText().toString());
            }
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.makeText(message);
    }

    @OnClick({R.id.sure, R.id.verifyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // An image code is required only while the captcha row is visible; after that,
                // each failing check shows a toast and returns, so later checks run only when
                // earlier ones pass.
                if (llyImgYz.getVisibility()==View.VISIBLE&&StringUtils.isEmpty(putImgYzm.getText().toString())){
                    ArtUtils.makeText("");
                    return;
                }
                if (!CheckUtils.isValid(putYzm.getText().toString())) {
                    ArtUtils.makeText("");

                    return;
                }
                if (!CheckUtils.isValid(putPayPwdOne.getText().toString())) {
                    ArtUtils.makeText("");

                    return;
                }
                if (!CheckUtils.isValid(putPayPwdTwo.getText().toString())) {
                    ArtUtils.makeText("");

                    return;
                }
                // Plain String.equals on the raw texts, so a trailing space in one entry makes the
                // two differ.
                if (!(putPayPwdOne.getText().toString()).equals(putPayPwdTwo.getText().toString())) {
                    ArtUtils.makeText("");

                    return;
                }
                // The second password entry is sent; it equals the first at this point.
                presenter.resetPayPassword(Message.obtain(this), putYzm.getText().toString(), putPayPwdTwo.getText().toString());
                break;
            case R.id.verifyCode:
                // Tapping the captcha picture loads a fresh one through the same presenter call
                // used by case 1.
                presenter.loadImageCaptcha(Message.obtain(this), this);
                break;
        }
    }
}
