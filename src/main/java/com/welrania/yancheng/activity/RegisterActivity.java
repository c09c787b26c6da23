/*
 * First registration step: the user enters a phone number, requests an SMS code and confirms that
 * code before moving on. Requesting a code validates the number, sends the request and starts a
 * one-second countdown on a shared Timer, which keeps the button unclickable until the countdown
 * ends. Confirming sends the phone number and code to the server, and on success opens
 * RegisterTwoActivity with both values. The Timer is cancelled in onDestroy, so no tick runs after
 * the screen is gone.
 */
package com.welrania.yancheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView service;
    private EditText putPhone, putYzm;//手机号、验证码
    private Button sure, getYzm;//确定、获取验证码
    private ImageView back;//返回
    /**
     * Replaced on each code request. Its own run body cancels it once the countdown ends.
     */
    private TimerTask task;
    /**
     * Seconds left in the countdown. It is reset to 60 before each scheduling and ends at -1.
     */
    private int time = 60;//时间
    /**
     * A single Timer serves the whole activity lifetime and is cancelled only in onDestroy.
     */
    private Timer timer = new Timer();//定时器
    private boolean isVerification = false;//是否获取了验证码
    private UserService newService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registeractivity);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        newService=ServiceFactory.createNewService(UserService.class);
        back = (ImageView) findViewById(R.id.back_img);
        putPhone = (EditText) findViewById(R.id.putPhone);
        putYzm = (EditText) findViewById(R.id.putYzm);
        sure = (Button) findViewById(R.id.sure);
        getYzm = (Button) findViewById(R.id.getYzm);
        service=(TextView)findViewById(R.id.service);
    }

    private void initData() {
        back.setOnClickListener(this);
        getYzm.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure://下一步
                // Only the code is checked here. The phone field is read again as it is now and is
                // not revalidated.
                if (StringUtil.isEmpty(putYzm.getText().toString())) {
                    ToastUtil.show("验证码不能为空");
                } else {
                    getVerificationYzm();
                }
                break;

            case R.id.getYzm://获取验证码
                if (StringUtil.isEmpty(putPhone.getText().toString())) {
                    ToastUtil.show("手机号码不能为空");
                } else if (!AppUtils.isPhoneNumberValid(putPhone.getText().toString())) {
                    ToastUtil.show("输入的手机号码有误！");
                } else {
                    // Each tick hops to the UI thread, because the Timer thread cannot touch
                    // views.
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Trace: time starts at 60 and the first tick shows "60s后获取".
                                    // After the tick that shows "1s", time becomes 0, and the next
                                    // tick re-enables the button, labels it "重新获取" and cancels the
                                    // task.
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
                    // The code request is sent first. Then time is reset and the task is scheduled
                    // with no delay, so the label switches immediately.
                    getYzm();
                    time = 60;
                    timer.schedule(task, 0, 1000);
                }
                break;

            case R.id.back_img://退出
                finish();
                break;
        }

    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        // Sends the phone text and the fixed argument "0". The result is reported only as a toast.
        newService.getYzm(putPhone.getText().toString(),"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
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

    /**
     * 校验验证码，通过后进入下一步注册
     */
    private void getVerificationYzm() {
        newService.getVerificationYzm(putPhone.getText().toString(),putYzm.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        // On success the next screen receives the phone number as "usercode" and
                        // the code as "msgpwd". This screen is not finished, so going back returns
                        // here.
                        if (o.getCode().equals("000000")) {
                            startActivity(new Intent(mContext, RegisterTwoActivity.class)
                                    .putExtra("usercode", putPhone.getText().toString())
                                    .putExtra("msgpwd", putYzm.getText().toString()));
                        } else {
                            // Every non-success code shows this fixed message instead of the
                            // server's own message.
                            ToastUtil.show("请输入正确的验证码");
                        }
                    }
                });
    }
}
