/*
 * Second step of registration or password recovery: it takes the phone number and SMS code from
 * the first screen, collects a password and sends the matching request. The postion extra picks
 * the title, and whether the confirm button calls registerUser or resetLoginPassword. Replies
 * arrive in handleMessage. The success codes restart LoginActivity as a fresh task, and the
 * failure codes only show a toast.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class ForgetPwdTwoActivity extends BaseActivity<CommonPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.putPwd)
    EditText putPwd;
    @BindView(R.id.sure)
    Button sure;
    /**
     * Mode: 1 registration, 0 password recovery. It defaults to 0 when the extra is absent.
     */
    private int position;
    private String userCode = "";
    private String msgPwd = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.forgetpwdtwoactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        if (getIntent() != null) {
            position = getIntent().getIntExtra("postion", 0);
            // getStringExtra returns null when the extra is missing, which replaces the
            // empty-string defaults.
            userCode = getIntent().getStringExtra("usercode");
            msgPwd = getIntent().getStringExtra("msgpwd");
        }
        if (position == 1) {
            titlebar.getCenterTextView().setText("设置密码");
        } else if (position == 0) {
            titlebar.getCenterTextView().setText("输入新密码");
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10://注册成功返回
                ArtUtils.makeText(ForgetPwdTwoActivity.this, "注册成功,请登录!");
                Intent intent = new Intent(ForgetPwdTwoActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops the existing task, so pressing back from login
                // does not return to either form screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            // The failure codes leave the user on this screen to try again.
            case 100://注册失败
                ArtUtils.makeText(ForgetPwdTwoActivity.this, "注册失败");
                break;
            case 1:// 重置密码返回
                ArtUtils.makeText(ForgetPwdTwoActivity.this, "重置密码成功");

                Intent intent1 = new Intent(ForgetPwdTwoActivity.this, LoginActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);

                break;
            case 101:// 重置密码失败
                ArtUtils.makeText(ForgetPwdTwoActivity.this, "重置登录密码失败");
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
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @OnClick(R.id.sure)
    public void onViewClicked() {
        if (position == 1) {//注册时发送注册请求
            // The argument order differs between the two calls: registration passes the SMS code
            // before the password, and reset passes it after.
            mPresenter.registerUser(Message.obtain(this), userCode, msgPwd, putPwd.getText().toString());
        } else if (position == 0) {//找回密码时发送重置密码请求
            mPresenter.resetLoginPassword(Message.obtain(this), userCode, putPwd.getText().toString(), msgPwd);
        }
    }
}
