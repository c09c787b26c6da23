/*
 * Second step of a password reset: the user types a new password and, on tapping the confirm
 * button, it is sent to the reset service together with the "usercode" and "msgpwd" extras passed
 * in by the launching screen. Success sends the user to LoginActivity on a fresh task; any other
 * result only shows a toast.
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
import com.welrania.yancheng.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdTwoActivity extends BaseActivity {

    private TextView title;
    private ImageView back;
    private EditText putPwd; // 新密码
    private Button sure; // 确定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpwdtwoactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        putPwd = (EditText) findViewById(R.id.putPwd);
        sure = (Button) findViewById(R.id.sure);
        title.setText("输入新密码");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetLoginPwd();
            }
        });
    }

    /**
     * The request runs on an IO thread and its callbacks come back on the main thread, so the
     * toasts and startActivity here touch the UI from the right thread.
     */
    private void resetLoginPwd() {
        // Both extras are read from the launching intent; if the previous screen did not put one,
        // getStringExtra gives null and that null is passed to the service as it is.
        newService.resetLoginPwd(getIntent().getStringExtra("usercode"), putPwd.getText().toString(), getIntent().getStringExtra("msgpwd"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here rather than in onNext, so the
                        // user sees only the exception message.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        // "000000" is the success code checked by every service call in these
                        // screens.
                        if (o.getCode().equals("000000")) {
                            ToastUtil.show("重置密码成功");
                            // NEW_TASK with CLEAR_TASK removes every activity in the task,
                            // including both reset steps, so Back from the login screen cannot
                            // return here.
                            startActivity(new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }
}
