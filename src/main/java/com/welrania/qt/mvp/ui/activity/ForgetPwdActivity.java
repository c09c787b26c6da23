/*
 * Runs the first step of registration or password recovery: it collects a phone number and an SMS
 * code and hands them on to ForgetPwdTwoActivity. The int extra "postion" picks the mode (1
 * registration, 0 password recovery). The mode sets the hint, the title, the link text under the
 * form and which presenter calls are made. Requesting a code checks the phone, then calls the
 * presenter's onPermissionGranted with the shared RxPermissions. Replies are routed through
 * handleMessage: code 10086 sends the request, and code 1 reveals the image-captcha row, after
 * which requests and the confirm button also need the captcha text.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountButton;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class ForgetPwdActivity extends BaseActivity<CommonPresenter> implements IView, View.OnClickListener, CommonTitleBar.OnTitleBarListener {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.putImgYzm)
    EditText putImgYzm;
    @BindView(R.id.verifyCode)
    ImageView verifyCode;
    @BindView(R.id.llyImgYz)
    RelativeLayout llyImgYz;
    @BindView(butterknife.R.id.icon)
    ImageView icon;
    @BindView(R.id.putYzm)
    EditText putYzm;
    @BindView(R.id.getYzm)
    CountButton getYzm;
    @BindView(R.id.yzmLayout)
    RelativeLayout yzmLayout;
    @BindView(R.id.getYzmAgain)
    TextView getYzmAgain;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.putPhone)
    EditText putPhone;

    /**
     * Mode read from the intent: 1 registration, 0 password recovery. Any other value skips both
     * branches of initViews, so no mode-specific text is set.
     */
    private int position;
    /**
     * Bound to this activity in createPresenter and passed to every onPermissionGranted call. It
     * is cleared in onDestroy.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.forgetpwdactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // A missing extra defaults to 0, so the screen falls back to password recovery.
            position = getIntent().getIntExtra("postion", 0);
        }
        // Runs after position is read, because both branches of initViews depend on it.
        initViews();
    }


    private void initViews() {
        getYzm.setOnClickListener(this);
        sure.setOnClickListener(this);
        verifyCode.setOnClickListener(this);
        getYzmAgain.setOnClickListener(this);
        // In registration mode an agreement link is built under the form, but it stays hidden with
        // GONE.
        if (position == 1) {//注册
            putPhone.setHint("请输入手机号");
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("注册即视为同意并阅读");
            spanUtils.append("《安途泊车服务协议》");
            spanUtils.setForegroundColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.chocolate));
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // This span is built only when position is 1, so a tap opens the agreement
                    // page in AgentWebActivity with a title extra.
                    if (position == 1) {//打开服务协议页面
                        ArtUtils.startActivity(new Intent(ForgetPwdActivity.this, AgentWebActivity.class)
                                .putExtra("title", "服务协议")
                                .putExtra("url", "http://www.parking-agreement.example/privacy_policy.html")
                        );

                    } else {
                        if (checkPhone()) {
                            return;
                        }
                        mPresenter.onPermissionGranted(Message.obtain(ForgetPwdActivity.this), rxPermissions);
                    }
                }
            });
            SpannableStringBuilder spannableStringBuilder = spanUtils.create();
            getYzmAgain.setText(spannableStringBuilder);
            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
            // renders but does not respond.
            getYzmAgain.setMovementMethod(LinkMovementMethod.getInstance());
            getYzmAgain.setVisibility(View.GONE);
        } else if (position == 0) {//忘记密码
            titleBar.getCenterTextView().setText("忘记密码");
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("没有收到验证码？点击按钮");
            spanUtils.setForegroundColor(ContextCompat.getColor(ForgetPwdActivity.this,R.color.tv_gary2));
            spanUtils.append("重新获取");
            spanUtils.setForegroundColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.chocolate));
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (position == 1) {//打开服务协议页面
                        ArtUtils.startActivity(new Intent(ForgetPwdActivity.this, AgentWebActivity.class)
                                .putExtra("title", "服务协议")
                                .putExtra("url", "http://www.parking-agreement.example/privacy_policy.html")
                        );

                    } else {
                        // In this mode a tap on the link takes the same path as the getYzm button:
                        // phone check first, then the permission step.
                        if (checkPhone()) {
                            return;
                        }
                        mPresenter.onPermissionGranted(Message.obtain(ForgetPwdActivity.this), rxPermissions);
                    }
                }
            });
            SpannableStringBuilder spannableStringBuilder = spanUtils.create();
            getYzmAgain.setText(spannableStringBuilder);
            getYzmAgain.setMovementMethod(LinkMovementMethod.getInstance());
            getYzmAgain.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Returns true when the phone is unusable, so callers return early on true. Empty input is
     * reported through ArtUtils.makeText, and a malformed number through showMessage.
     */
    private boolean checkPhone() {
        if (StringUtils.isEmpty(putPhone.getText().toString())) {
            ArtUtils.makeText("手机号码不能为空");
            return true;
        }
        if (!PhoneUtils.isPhoneNumber(putPhone.getText().toString())) {
            showMessage("输入的手机号码有误！");
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(ForgetPwdActivity.this);

    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Codes not listed here are ignored.
        switch (message.what) {
            case 3:
                ArtUtils.makeText("获取验证码成功");
                break;
            // The captcha image has arrived: the countdown button is reset and its listener
            // re-attached, so a new request can be made. obj must be a Bitmap, or the cast throws.
            case 2:
                ArtUtils.makeText("获取图形验证码成功");
                getYzm.resetButton();
                getYzm.setOnClickListener(this);
                Bitmap bitmap = (Bitmap) message.obj;
                verifyCode.setImageBitmap(bitmap);
                break;
            // Making the captcha row visible switches sendVerifyCode and the confirm check into
            // captcha mode, and a first image is requested right away.
            case 1:
                ArtUtils.makeText("获取验证码失败，请输入图形验证码");
                llyImgYz.setVisibility(View.VISIBLE);
                mPresenter.loadImageCaptcha(Message.obtain(this), ForgetPwdActivity.this);
                break;
            // Leads to the actual SMS request, whose kind depends on the captcha row and the mode.
            case 10086:
                sendVerifyCode();
                break;
            // Repeats the permission step with a fresh message.
            case 10087:
                mPresenter.onPermissionGranted(Message.obtain(this), rxPermissions);
                break;
            // Opens the system settings screen through the android.settings.SETTINGS action.
            case 10088:
                ArtUtils.startActivity(ForgetPwdActivity.this, new Intent("android.settings.SETTINGS"));
                break;

        }

    }

    private void sendVerifyCode() {
        // The countdown starts only when a request is actually sent, after the input check.
        // The captcha row's visibility picks the request. Hidden sends the SMS request with the
        // phone only. Shown requires the captcha text and sends it with the phone.
        if (llyImgYz.getVisibility() == View.GONE) {//隐藏时直接发送验证码
            getYzm.start();
            if (position == 1) {//注册
                mPresenter.requestRegisterCaptcha(Message.obtain(this), putPhone.getText().toString());
            } else if (position == 0) {//找回密码
                mPresenter.requestResetCaptcha(Message.obtain(this), putPhone.getText().toString());
            }
        } else {
            if (StringUtils.isEmpty(putImgYzm.getText().toString())) {
                ArtUtils.makeText("请输入图形验证码");
                return;
            }
            getYzm.start();
            if (position == 1) {//注册
                // Here any position other than 1 takes the reset call, whereas the hidden-row
                // branch handles only 0 and 1.
                mPresenter.verifyRegisterCode(Message.obtain(this), putPhone.getText().toString(), putImgYzm.getText().toString());
            } else {//找回密码
                mPresenter.verifyResetCode(Message.obtain(this), putPhone.getText().toString(), putImgYzm.getText().toString());
            }


        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getYzm://获取验证码
                // A valid phone is required before the permission step, the same gate the recovery
                // link uses.
                if (checkPhone()) {
                    return;
                }
                mPresenter.onPermissionGranted(Message.obtain(this), rxPermissions);
                break;
            case R.id.sure://确定
                if (checkPhone()) {
                    return;
                }
                // The image captcha is required only while its row is visible, that is, after code
                // 1 turned it on.
                if (llyImgYz.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(putImgYzm.getText().toString())) {
                        ArtUtils.makeText("请输入图形验证码");
                        return;
                    }
                }

                if (StringUtils.isEmpty(putYzm.getText().toString())) {
                    ArtUtils.makeText("验证码不能为空");
                    return;
                }
                // The SMS code is not checked against anything here. It travels with the phone as
                // usercode and msgpwd to ForgetPwdTwoActivity, which makes the final request.
                // postion carries the mode on, and any mode other than 1 is sent as 0.
                if (position == 1) {//注册跳转到注册密码页面
                    Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdTwoActivity.class);
                    intent.putExtra("usercode", putPhone.getText().toString());
                    intent.putExtra("msgpwd", putYzm.getText().toString());
                    intent.putExtra("postion", 1);
                    startActivity(intent);
                } else {//找回密码跳转到修改密码页面
                    Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdTwoActivity.class);
                    intent.putExtra("usercode", putPhone.getText().toString());
                    intent.putExtra("msgpwd", putYzm.getText().toString());
                    intent.putExtra("postion", 0);
                    startActivity(intent);
                }
                break;
            case R.id.verifyCode://获取图形验证码
                // Tapping the captcha image requests a fresh image.
                mPresenter.loadImageCaptcha(Message.obtain(this), ForgetPwdActivity.this);
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        //处理返回事件
        if (action == 2) {
            finish();
        }
    }

    @Override
    public CommonPresenter createPresenter() {
        // RxPermissions is bound to this activity here, next to the presenter.
        rxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy, so the activity no longer holds it.
        this.rxPermissions = null;
    }
}
