/*
 * Resets the pay password. The stored userCode is shown as the phone number, a verification code
 * is requested for it, and the request button runs a 60-second countdown meanwhile. On confirm,
 * the two password fields must match before the code, userCode, token and new password go to
 * forgetPayPwd, and a success code closes the screen. One Timer serves the whole activity and is
 * cancelled in onDestroy. Each code request schedules a fresh TimerTask on it, and that task hops
 * to the UI thread on every tick because Timer runs on its own thread.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPayPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private TextView phone;
    private Button getYzm;
    private EditText putYzm;
    private Button sure;
    private EditText putPayPwdOne;
    private EditText putPayPwdTwo;
    /**
     * Seconds left in the countdown. It is shared between onClick, which resets it to 60, and the
     * timer task, which decrements it once per tick.
     */
    private int time = 60;
    private Timer timer = new Timer();
    /**
     * The latest countdown task. It cancels itself through this field, so the field must refer to
     * the task that is currently running.
     */
    private TimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpaypwdactivity);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops its thread, so no tick runs against views after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        phone = (TextView) findViewById(R.id.phone);
        back = (ImageView) findViewById(R.id.back_img);
        getYzm = (Button) findViewById(R.id.getYzm);
        sure = (Button) findViewById(R.id.sure);
        putYzm = (EditText) findViewById(R.id.putYzm);
        putPayPwdOne = (EditText) findViewById(R.id.putPayPwdOne);
        putPayPwdTwo = (EditText) findViewById(R.id.putPayPwdTwo);
    }

    private void initData() {
        title.setText("重置支付密码");
        // The number shown is the userCode from SharedPreferencesUtils. getYzm later reads this
        // same text as the number to send the code to.
        phone.setText(SharedPreferencesUtils.getString("userCode"));
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        getYzm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.getYzm:
                // Trace: the first tick fires at once with time 60 and shows 60; each second shows
                // one less. The tick 60 s later sees 0, restores the button and cancels the task,
                // and time ends at -1.
                task = new TimerTask() {
                    public void run() {

                        runOnUiThread(new Runnable() {      // UI thread
                            @Override
                            public void run() {
                                if (time <= 0) {
                                    // Both enabled and clickable are restored, because the
                                    // countdown branch turns clickability off.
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
                // The code request is sent before the countdown starts, and the countdown runs
                // whether or not the request succeeds.
                getYzm();
                // time is reset before scheduling, and the delay is 0, so the first tick shows 60
                // straight away; the period of 1000 ms gives one tick per second.
                time = 60;
                timer.schedule(task, 0, 1000);
                break;
            case R.id.sure:
                // Only the two fields are compared with each other, so two equal empty strings
                // pass on to forgetPayPwd.
                if (!putPayPwdOne.getText().toString().equals(putPayPwdTwo.getText().toString())) {
                    ToastUtil.show("两次密码不一致");
                } else {
                    forgetPayPwd();
                }
                break;
            default:
                break;
        }
    }

    //获取验证码
    private void getYzm() {
        newService.getYzm(phone.getText().toString(), "1")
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
                    public void onNext(BaseJson<String> data) {
                        if(data.getCode().equals("000000")){
                            ToastUtil.show("验证码发送成功");
                        }else{
                            ToastUtil.show(data.getMsg());
                        }
                    }
                });
    }

    //忘记支付密码
    private void forgetPayPwd() {
        // The second field is sent as the new password; at this point it equals the first.
        newService.forgetPayPwd(AppUtils.getToken(), SharedPreferencesUtils.getString("userCode"),
                putYzm.getText().toString(), putPayPwdTwo.getText().toString())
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
                    public void onNext(BaseJson<String> data) {
                        if(data.getCode().equals("000000")){
                            ToastUtil.show("支付密码设置成功");
                            // The screen closes only on success; on a failure code the entered
                            // values stay for correction.
                            finish();
                        }else{
                            ToastUtil.show(data.getMsg());
                        }
                    }
                });
    }
}
