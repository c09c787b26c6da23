/*
 * First step of a password reset. It requests an SMS code for a phone number, runs a countdown on
 * the request button, and has the server verify the entered code. All clicks go through one
 * onClick switch. The countdown is a TimerTask on the activity's single Timer that posts each tick
 * to the UI thread and lowers the shared time field. The Timer is cancelled in onDestroy. A
 * verified code opens the second step with the phone and code as extras.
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
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText putPhone;
    private EditText putYzm;
    private Button sure;
    private ImageView back;
    private Button getYzm;
    private TextView getYzmAgain;
    private TextView title;
    // 定时任务
    private int time = 60;
    /**
     * Seconds left are kept in time; task is replaced by each new request, and its run method
     * cancels itself when the count reaches zero.
     */
    private TimerTask task;
    /**
     * One Timer lives as long as the activity. Each request schedules a new task on it, and
     * onDestroy cancels it.
     */
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpwdactivity);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops scheduled ticks from touching the button after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back_img);
        putPhone = (EditText) findViewById(R.id.putPhone);
        putYzm = (EditText) findViewById(R.id.putYzm);
        sure = (Button) findViewById(R.id.sure);
        getYzm = (Button) findViewById(R.id.getYzm);
        getYzmAgain = (TextView) findViewById(R.id.getYzmAgain);
        title = (TextView) findViewById(R.id.title);
    }

    private void initData() {
        title.setText("忘记密码");
        back.setOnClickListener(this);
        getYzm.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // No local check runs here; the entered phone and code are sent as they are, and
                // the server's reply decides.
                getVerificationYzm();
                break;
            case R.id.getYzm:
                // The phone is checked for being empty first and then for format, and no request
                // or countdown starts until both checks pass.
                if (StringUtil.isEmpty(putPhone.getText().toString())) {
                    ToastUtil.show("手机号码不能为空");
                } else {
                    if (!AppUtils.isPhoneNumberValid(putPhone.getText().toString())) {
                        ToastUtil.show("输入的手机号码有误！");
                    } else {
                        // Each tick runs on the timer thread and posts to the UI thread, because
                        // the button may only be changed there.
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With time at 60, the first tick shows "60s后获取" and the
                                        // count falls by one each second. The tick that finds 0
                                        // restores "重新获取", makes the button clickable again and
                                        // cancels the task, roughly 60 seconds after the request.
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

                        // The code request is asynchronous, so the countdown starts at once and
                        // runs whether or not the SMS request succeeds.
                        getYzm();
                        // time is reset before scheduling so each new countdown starts from 60.
                        // The zero delay shows the first value at once, and later ticks follow
                        // every 1000 ms.
                        time = 60;
                        timer.schedule(task, 0, 1000);
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * 获取验证码（忘记密码）
     */
    private void getYzm() {
        // Sends the phone number with the fixed type "2". The reply only produces a toast; the
        // countdown does not depend on it.
        newService.getYzm(putPhone.getText().toString(), "2")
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
                    public void onNext(BaseJson<String> httpResult) {
                        if (httpResult.getCode().equals("000000")) {

                            ToastUtil.show("验证码发送成功");

                        } else {
                            ToastUtil.show(httpResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 忘记密码验证验证码
     */
    private void getVerificationYzm() {
        newService.getVerificationYzm(putPhone.getText().toString(), putYzm.getText().toString())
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
                    public void onNext(BaseJson<String> httpResult) {
                        // Only "000000" opens the second step; any other code shows the server message.
                        if (!httpResult.getCode().equals("000000")) {
                            ToastUtil.show(httpResult.getMsg());
                            return;
                        }
                        // The phone goes to the next step as "usercode" and the code as "msgpwd";
                        // this screen stays open underneath.
                        Intent intent = new Intent(mContext, ForgetPwdTwoActivity.class);
                        intent.putExtra("usercode", putPhone.getText().toString());
                        intent.putExtra("msgpwd", putYzm.getText().toString());
                        startActivity(intent);
                    }
                });
    }
}
