/*
 * Signs a user in with either a password or an SMS code. The loginType label switches between the
 * two modes, and loginty records the choice, "1" for password and "0" for code. Requesting a code
 * first checks the phone number, then sends the request and starts a one-second Timer countdown
 * that keeps the button unclickable until it ends. Login builds a JSON body from the device token,
 * the phone and the password or code and posts it. On the "000000" code it copies the returned
 * user fields into two preference stores, then opens MainActivity and finishes. The Timer is
 * cancelled in onDestroy.
 */
package com.welrania.yancheng.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.UserInfo;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Name of the preference file opened into mShared, where a successful login records
     * first_login.
     */
    public static final String SHARED_MAIN = "main";
    public static final String SHARED_MAIN_XML = "main.xml";

    private EditText putPhone, putPwd, putYzm;
    private Button login, getYzm;
    private TextView register, forgetPwd, loginType;
    private SharedPreferences mShared;
    private LinearLayout pwdLayout;
    private RelativeLayout yzmLayout;
    /**
     * Starts in password mode. login sends this value as "type", and it decides whether the
     * password field or the code field is sent as "password".
     */
    private String loginty = "1";
    /**
     * Seconds left in the code countdown. It is reset to 60 before each schedule and goes below
     * zero once a countdown ends.
     */
    private int time = 60;
    private TimerTask task;
    /**
     * One Timer serves the whole activity. Cancelling it in onDestroy stops every task scheduled
     * on it, and a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        mShared = getSharedPreferences(SHARED_MAIN, 0);
        putPhone = (EditText) findViewById(R.id.putPhone);
        putPwd = (EditText) findViewById(R.id.putPwd);
        putYzm = (EditText) findViewById(R.id.putYzm);
        login = (Button) findViewById(R.id.login);
        getYzm = (Button) findViewById(R.id.getYzm);
        register = (TextView) findViewById(R.id.register);
        forgetPwd = (TextView) findViewById(R.id.forgetPwd);
        loginType = (TextView) findViewById(R.id.loginType);
        pwdLayout = (LinearLayout) findViewById(R.id.pwdLayout);
        yzmLayout = (RelativeLayout) findViewById(R.id.yzmLayout);
    }

    private void initData() {
        loginType.setOnClickListener(this);
        getYzm.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        login.setOnClickListener(this);
        // Fills in the user code saved by an earlier successful login, so a returning user only
        // types the secret.
        if (StringUtil.isNotEmpty(SharedPreferencesUtils.getString("userCode"))) {
            putPhone.setText(SharedPreferencesUtils.getString("userCode"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getYzm:
                if (StringUtil.isEmpty(putPhone.getText().toString())) {
                    ToastUtil.show("手机号码不能为空");
                } else if (!AppUtils.isPhoneNumberValid(putPhone.getText().toString())) {
                    ToastUtil.show("输入的手机号码有误！");
                } else {
                    // Ticks run on the Timer thread and are posted to the UI thread. From time 60
                    // the first tick at 0 s shows "60s后获取", and later ticks show 59 down to 1. At
                    // about 60 s time reaches 0, so the button is re-enabled and the task cancels
                    // itself. The button stays unclickable in between, so a second countdown
                    // cannot start while one is running.
                    task = new TimerTask() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (time <= 0) {
                                        getYzm.setEnabled(true);
                                        getYzm.setText("重新获取");
                                        getYzm.setClickable(true);
                                        task.cancel();
                                    } else {
                                        getYzm.setText(time + "s后获取");
                                        getYzm.setClickable(false);
                                    }
                                    time--;
                                }
                            });
                        }
                    };
                    getYzm();
                    // Resetting before scheduling makes a repeat countdown start at 60 again, even
                    // though the previous one left time at -1.
                    time = 60;
                    timer.schedule(task, 0, 1000);
                }
                break;
            case R.id.login:
                // The dialog stays up until the login subscriber's onCompleted or onError closes
                // it.
                showProgressDialog("正在登录...", mContext, null, true);
                login();
                break;
            case R.id.register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.forgetPwd:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            case R.id.loginType:
                // The current mode is taken from the label's text. In code mode the password
                // layout and the forgot-password link are hidden.
                if (loginType.getText().toString().equals("验证码登录")) {
                    loginType.setText("普通登录");
                    pwdLayout.setVisibility(View.GONE);
                    yzmLayout.setVisibility(View.VISIBLE);
                    forgetPwd.setVisibility(View.GONE);
                    loginty = "0";
                } else {
                    loginType.setText("验证码登录");
                    pwdLayout.setVisibility(View.VISIBLE);
                    yzmLayout.setVisibility(View.GONE);
                    forgetPwd.setVisibility(View.VISIBLE);
                    loginty = "1";
                }
                break;
        }
    }

    //获取验证码
    private void getYzm() {
        // This request runs separately from the countdown. A failed send shows a toast but does
        // not stop or reset the timer.
        newService.getLoginYzm(putPhone.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> o) {
                if (o.getCode().equals("000000")) {
                    ToastUtil.show("验证码发送成功");
                } else {
                    ToastUtil.show(o.getMsg());
                }
            }
        });
    }

    private void login() {
        JSONObject jsonObject = new JSONObject();
        // clientid is the device token kept in the framework's preferences under "deviceToken".
        jsonObject.put("clientid", me.jessyan.art.utils.DataHelper.getString(mContext, "deviceToken"));
        jsonObject.put("usercode", putPhone.getText().toString());
        // In code mode the SMS code goes in the "password" field, and "type" tells the server how
        // to check it.
        if (loginty.equals("1")) {
            jsonObject.put("password", putPwd.getText().toString());
        } else {
            jsonObject.put("password", putYzm.getText().toString());
        }
        jsonObject.put("type", loginty);
        newService.login(OkHttpUtils.getBody(jsonObject)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<UserInfo>>() {
            @Override
            public void onCompleted() {
                // RxJava never calls onCompleted after onError, so the progress dialog is closed
                // here and in onError.
                closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeProgressDialog();
                ToastUtil.show(e.getMessage());
                Log.e("============>>", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(BaseJson<UserInfo> o) {
                if (o.getCode().equals("000000")) {
                    // init is called before the put calls so that they write through the given
                    // context.
                    SharedPreferencesUtils.init(mContext);
                    SharedPreferencesUtils.put("id", o.getData().getId());
                    SharedPreferencesUtils.put("userCode", o.getData().getUserCode());
                    SharedPreferencesUtils.put("userName", StringUtil.isEmpty(o.getData().getUserName()) ? "" : o.getData().getUserName());
                    SharedPreferencesUtils.put("nickName", StringUtil.isEmpty(o.getData().getNickName()) ? "" : o.getData().getNickName());
                    SharedPreferencesUtils.put("sex", StringUtil.isEmpty(o.getData().getSex()) ? "" : o.getData().getSex());
                    SharedPreferencesUtils.put("userPic", StringUtil.isEmpty(o.getData().getUserPic()) ? "" : o.getData().getUserPic());
                    // Only a "1" flag is stored when a pay password exists, or "" when it does
                    // not. The value itself is not kept.
                    SharedPreferencesUtils.put("payPwd", StringUtil.isEmpty(o.getData().getPayPwd()) ? "" : "1");
                    SharedPreferencesUtils.put("token ", StringUtil.isEmpty(o.getData().getToken()) ? "" : o.getData().getToken());
                    // The current version's screens read the member from the framework's preferences.
                    me.jessyan.art.utils.DataHelper.putString(mContext, "id", o.getData().getId());
                    me.jessyan.art.utils.DataHelper.putString(mContext, "userCode", o.getData().getUserCode());
                    me.jessyan.art.utils.DataHelper.putString(mContext, "token", o.getData().getToken());
                    // Marks in mShared that a login has happened. commit writes to disk before
                    // returning.
                    mShared.edit().putBoolean("first_login ", false).commit();
                    ToastUtil.show("登录成功");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen, so Back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    ToastUtil.show(o.getMsg());
                }
            }
        });
    }
}
