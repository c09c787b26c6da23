/*
 * Runs a phone-number login screen that switches between password login and SMS-code login, checks
 * the inputs and hands each request to the shared presenter. The presenter answers through
 * handleMessage with numeric codes. Success opens the main screen. A failed SMS-code request
 * reveals an image-captcha row and loads a captcha image. Codes 10086 to 10088 come back from the
 * permission request, and they send the code, ask again or open system settings. setupViews reads
 * helper, which is assigned only in createPresenter.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.gyf.barlibrary.BarHide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickDebounce;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CountButton;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class LoginActivity extends BaseActivity<CommonPresenter> implements IView, View.OnClickListener {


    @BindView(R.id.tempLeft)
    ImageView tempLeft;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.putImgYzm)
    EditText putImgYzm;
    @BindView(R.id.verifyCode)
    ImageView verifyCode;
    @BindView(R.id.llyImgYz)
    RelativeLayout llyImgYz;
    @BindView(R.id.putPwd)
    EditText putPwd;
    @BindView(R.id.pwdLayout)
    LinearLayout pwdLayout;
    @BindView(butterknife.R.id.icon)
    ImageView icon;
    @BindView(R.id.putYzm)
    EditText putYzm;
    @BindView(R.id.getYzm)
    CountButton getYzm;
    @BindView(R.id.yzmLayout)
    RelativeLayout yzmLayout;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forgetPwd)
    TextView forgetPwd;
    @BindView(R.id.loginType)
    TextView loginType;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.putPhone)
    EditText putPhone;


    /**
     * Created in createPresenter and passed to the presenter each time the SMS-code permission
     * check runs; onDestroy drops it.
     */
    private RxPermissions rxPermissions;

    /**
     * Used here only to reach the application context when reading the saved phone number and
     * password.
     */
    private me.jessyan.art.di.component.AppComponent helper;
    /**
     * Passed unchanged to login2 and decides which field the login check requires. "0" needs the
     * SMS code and "1" needs the password. The loginType toggle in onClick flips it.
     */
    private String loginMode = "1"; // 0 验证码登录 1 密码登录

    /**
     * 绑定推送的别名
     */
    private void bindPushAlias() {
        // The alias is the locally saved "id" value, registered under the alias type "YANCHENG".
        // The callback only logs the outcome and never reports failure to the user.
        final String alias = DataHelper.getString(getApplicationContext(), "id");
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        if (mPushAgent != null) {
            mPushAgent.addExclusiveAlias(alias, "YANCHENG", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.debugInfo("message--------->" + s);
                }
            });
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // While the captcha row is hidden, the code is requested with the phone number alone. Once
        // handleMessage code 1 has revealed the row, the typed captcha is required and
        // verifyLoginCode is used instead. The countdown starts before the request, and only the
        // captcha-loaded message (code 2) resets it.
        if (llyImgYz.getVisibility() == View.GONE) {
            getYzm.start();
            presenter.requestLoginCode(Message.obtain(this), putPhone.getText().toString());
        } else {
            // An empty captcha returns before the countdown starts, so the button stays usable.
            if (StringUtils.isEmpty(putImgYzm.getText().toString())) {
                ArtUtils.makeText("请输入图形验证码");
                return;
            }
            getYzm.start();
            presenter.verifyLoginCode(Message.obtain(LoginActivity.this), putPhone.getText().toString(), putImgYzm.getText().toString());
        }
    }

    private void setupViews() {
        loginType.setOnClickListener(this);
        getYzm.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        verifyCode.setOnClickListener(this);
        login.setOnClickListener(this);

        // Pre-fills the form from the saved "userCode" and "userPwd" values. An empty or missing
        // value leaves its field as laid out.
        String userCode = DataHelper.getString(helper.application(), "userCode");
        String userPwd = DataHelper.getString(helper.application(), "userPwd");
        if (StringUtils.isNotEmpty(userCode)) {
            putPhone.setText(userCode);
        }
        if (StringUtils.isNotEmpty(userPwd)) {
            putPwd.setText(userPwd);
        }
    }

    // 布局
    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_login;
    }

    // 初始化界面
    @Override
    public void initData(Bundle bundle) {
        // Hides the status and navigation bars for this screen and sets the toast background
        // before any message can show.
        immersionBar.reset().hideBar(BarHide.FLAG_HIDE_BAR).init();
        ToastUtils.setBackgroundColor(ContextCompat.getColor(this, R.color.chocolate));
        setupViews();
        watchKeyboard(rootView, login);
    }

    // 隐藏加载框
    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    // 显示加载框
    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.getYzm:
                // The phone number is checked before permissions are requested. The permission
                // result returns later as handleMessage code 10086, 10087 or 10088.
                if (StringUtils.isEmpty(putPhone.getText().toString())) {
                    ArtUtils.makeText("手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(putPhone.getText().toString())) {
                    ArtUtils.makeText("输入的手机号码有误！");
                    return;
                }
                presenter.onPermissionGranted(Message.obtain(this), rxPermissions);
                break;
            case R.id.login:
                // 进行相关的checked 判断
                if (!PhoneUtils.isPhoneNumber(putPhone.getText().toString())) {
                    ArtUtils.makeText("输入的手机号码有误！");
                    return;
                }
                if ("0".equals(loginMode)) {
                    if (!CheckUtils.isNotEmpty(putYzm.getText().toString())) {
                        ArtUtils.makeText("请输入验证码！");
                        return;
                    }
                } else if ("1".equals(loginMode)) {
                    if (!CheckUtils.isNotEmpty(putPwd.getText().toString())) {
                        ArtUtils.makeText("请输入密码！");
                        return;
                    }
                }
                // isFastClick returning true marks a repeat tap that came too soon, so that tap
                // sends no second login request.
                if (!ClickDebounce.isFastClick()) {
                    presenter.login2(Message.obtain(this), loginMode, putPhone.getText().toString(), putPwd.getText().toString(), putYzm.getText().toString());
                }
                break;
            case R.id.loginType: // 切换登录方式
                // The mode is picked from the label's current text. The label "验证码登录" means
                // password mode is showing, so the tap switches to code mode and relabels. Both
                // branches hide the captcha row again.
                if (loginType.getText().toString().equals("验证码登录")) {
                    loginMode = "0";
                    loginType.setText("普通登录");
                    pwdLayout.setVisibility(View.GONE);
                    yzmLayout.setVisibility(View.VISIBLE);
                    forgetPwd.setVisibility(View.GONE);
                    llyImgYz.setVisibility(View.GONE);
                } else {
                    loginMode = "1";
                    loginType.setText("验证码登录");
                    pwdLayout.setVisibility(View.VISIBLE);
                    yzmLayout.setVisibility(View.GONE);
                    forgetPwd.setVisibility(View.VISIBLE);
                    llyImgYz.setVisibility(View.GONE);
                }
                break;
            // Tapping the captcha image asks the presenter for a fresh one, which arrives as
            // handleMessage code 2.
            case R.id.verifyCode:
                presenter.loadImageCaptcha(Message.obtain(this), this);
                break;
            case R.id.forgetPwd: // 点击忘记密码
                // Forgot-password and register both open ForgetPwdActivity and differ only in the
                // "postion" extra, 0 or 1, with the key spelled as written.
                intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                intent.putExtra("postion", 0);
                startActivity(intent);
                break;
            case R.id.register: // 点击注册
                intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                intent.putExtra("postion", 1);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.rxPermissions = null;
        if (helper != null) {
            helper = null;
        }
    }

    // 创建 Presenter
    @Override
    public CommonPresenter createPresenter() {
        // Besides building the presenter, this sets rxPermissions and helper. Both app-component
        // lookups use this same activity as context.
        rxPermissions = new RxPermissions(this);
        helper = ArtUtils.obtainAppComponentFromContext(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Each global layout pass compares the root view's full height with the bottom of the visible
     * window frame. A gap over 100 pixels counts as an open keyboard and hides imageView. For
     * example, 1920 − 1100 = 820 hides it, and 1920 − 1920 = 0 shows it again. The listener is
     * added on every call and never removed.
     */
    public void watchKeyboard(View rootView, View scrollToContent) {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            // 获取当前窗口可视区域大小
            rootView.getWindowVisibleDisplayFrame(rect);
            // 可视区域高度会随着键盘的弹出而变化
            int heightDifference = rootView.getRootView().getHeight() - rect.bottom;
            if (heightDifference > 100) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }


    // 显示提示信息
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    // 处理 Presenter 返回的消息
    @Override
    public void handleMessage(Message message) {
        // 0 登录成功 1 获取验证码失败 2 获取图形验证码成功 3 获取验证码成功
        switch (message.what) {
            // The push alias is bound only after success is reported, and this activity finishes
            // once MainActivity is started.
            case 0:
                ArtUtils.makeText("登录成功");
                bindPushAlias();
                ArtUtils.startActivity(this, new Intent(this, MainActivity.class));
                finish();
                LogUtils.debugInfo("用户登录成功了");
                break;
            // Code 1 shows the captcha row and loads the image right away, so the next code
            // request goes through verifyLoginCode in sendVerifyCode.
            case 1:
                ArtUtils.makeText("获取验证码失败，请输入图形验证码");
                llyImgYz.setVisibility(View.VISIBLE);
                presenter.loadImageCaptcha(Message.obtain(LoginActivity.this), LoginActivity.this);
                break;
            // Code 2 carries the captcha Bitmap in message.obj. It stops the countdown and
            // re-attaches the click listener so the user can request a code again.
            case 2:
                ArtUtils.makeText("获取图形验证码成功");
                getYzm.resetButton();
                getYzm.setOnClickListener(this);
                Bitmap bitmap = (Bitmap) message.obj;
                verifyCode.setImageBitmap(bitmap);
                break;
            case 3:
                ArtUtils.makeText("获取验证码成功");
                break;
            // Codes 10086 to 10088 are the presenter's replies to onPermissionGranted: granted,
            // denied and worth asking again, or denied for good.
            case 10086: // 发送验证码
                sendVerifyCode();
                break;
            case 10087: // 再次申请权限
                presenter.onPermissionGranted(Message.obtain(this), rxPermissions);
                break;
            case 10088: // 打开系统设置
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }
}
