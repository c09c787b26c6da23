/*
 * Lets a logged-in user change the login password. The confirm button checks that the new password
 * and its repeat match, then sends the old and new passwords to the server with the stored user
 * code and token. A success reply shows a message and closes the screen; any other reply, or an
 * error, only shows a message and leaves the fields as they were.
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPwdActivity extends BaseActivity {
    private ImageView back;
    private TextView title;
    private EditText oldPwd, newPwd, surePwd;
    private Button sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpwdactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);

        oldPwd = (EditText) findViewById(R.id.oldPwd);
        surePwd = (EditText) findViewById(R.id.surePwd);
        newPwd = (EditText) findViewById(R.id.newPwd);

        sure = (Button) findViewById(R.id.sure);

        title.setText("修改登录密码");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only equality is checked here, so two empty fields count as matching; any other
                // rule on the passwords rests on the server's reply.
                if (!newPwd.getText().toString().equals(surePwd.getText().toString())) {
                    ToastUtil.show("两次密码不一致");
                } else {
                    changeLoginPwd();
                }
            }
        });
    }

    private void changeLoginPwd() {
        // The user code is read from shared preferences under "userCode". Callbacks run on the
        // main thread, so they can show toasts and finish the activity.
        newService.changeLoginPwd(AppUtils.getToken(),
                SharedPreferencesUtils.getString("userCode"),
                oldPwd.getText().toString(),
                newPwd.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request shows the exception's own message.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        if (o.getCode().equals("000000")) {
                            ToastUtil.show("修改密码成功");
                            finish();
                        } else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

}
