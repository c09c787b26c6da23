/*
 * Collects a new six-digit payment password through six one-character boxes, asks for it twice and
 * submits it when both entries match. pwdType holds the step. On "1", confirm stores the joined
 * digits in pwdOne, clears the boxes and switches to "2". On "2", it compares the new entry with
 * pwdOne. A match calls resetLoginPwd, which sends the user id and password through
 * UserService.setPayPwd and closes the dialog once a checked response arrives. Text watchers move
 * focus forward as each digit is typed, and appComponent is set in onCreate before any click can
 * reach the request.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.SetPayPwdReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.yancheng.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SetPwdDialog extends Dialog implements View.OnClickListener {

    private TextView pleasePwd, sure, cancel;
    private EditText passNumOne, passNumTwo, passNumThree, passNumFour, passNumFive, passNumSix;
    private Context context;
    /**
     * resetLoginPwd gets the application, Gson, the Retrofit service and the error handler from
     * this, so it must be set before the request runs.
     */
    private AppComponent appComponent;

    private String pwdType = "1";  //1表示第一次输入  2 表示第二次确认输入
    private String pwdOne;   //记录第一次输入的
    private String pwdTwo;   //记录第二次输入的

    public SetPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_pwd_layout, null);
        pleasePwd = view.findViewById(R.id.pleasePwd);
        sure = view.findViewById(R.id.sure);
        cancel = view.findViewById(R.id.cancel);
        passNumOne = view.findViewById(R.id.passNumOne);
        passNumTwo = view.findViewById(R.id.passNumTwo);
        passNumThree = view.findViewById(R.id.passNumThree);
        passNumFour = view.findViewById(R.id.passNumFour);
        passNumFive = view.findViewById(R.id.passNumFive);
        passNumSix = view.findViewById(R.id.passNumSix);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setViewsLisener();
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before init so the component is ready by the time the buttons become clickable.
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.sure:
                // Compared as a string, so any value other than "1" takes the confirmation branch.
                if (pwdType.equals("1")) {
                    // The length check counts characters across all boxes rather than per box. For
                    // example, five filled boxes and an empty sixth give "12345", which has length
                    // 5 and is rejected.
                    pwdOne = passNumOne.getText().toString()
                            + passNumTwo.getText().toString()
                            + passNumThree.getText().toString()
                            + passNumFour.getText().toString()
                            + passNumFive.getText().toString()
                            + passNumSix.getText().toString();
                    if (pwdOne.length() != 6) {
                        me.jessyan.art.utils.ArtUtils.makeText("请输入正确的6位密码");
                        // Returning here leaves pwdType and the boxes untouched, so the user can
                        // finish typing.
                        return;
                    }
                    // These clears also fire the watchers, but with length 0 they move no focus,
                    // so focus is set back to the first box explicitly.
                    passNumOne.setText("");
                    passNumTwo.setText("");
                    passNumThree.setText("");
                    passNumFour.setText("");
                    passNumFive.setText("");
                    passNumSix.setText("");
                    passNumOne.requestFocus();
                    pleasePwd.setText("请确认支付密码");
                    sure.setText("确定");
                    // Nothing in this class sets pwdType back to "1", so every later confirm press
                    // compares against this pwdOne.
                    pwdType = "2";
                } else {
                    pwdTwo = passNumOne.getText().toString()
                            + passNumTwo.getText().toString()
                            + passNumThree.getText().toString()
                            + passNumFour.getText().toString()
                            + passNumFive.getText().toString()
                            + passNumSix.getText().toString();
                    if (pwdTwo.length() != 6) {
                        me.jessyan.art.utils.ArtUtils.makeText("请输入正确的6位密码");
                        return;
                    }
                    // pwdOne is set here because the confirmation step is reachable only after the
                    // first branch assigned it.
                    if (pwdOne.equals(pwdTwo)) {

                        // resetLoginPwd sends pwdTwo, which equals pwdOne at this point.
                        resetLoginPwd();
                    } else {
                        me.jessyan.art.utils.ArtUtils.makeText("两次密码不一致请重新输入");

                        // A mismatch discards only the second entry, so pwdOne is kept and the
                        // step stays at "2".
                        pwdTwo = "";

                        passNumOne.setText("");
                        passNumTwo.setText("");
                        passNumThree.setText("");
                        passNumFour.setText("");
                        passNumFive.setText("");
                        passNumSix.setText("");
                        passNumOne.requestFocus();
                    }
                }
                break;
            case R.id.cancel:
                this.dismiss();
                break;
            default:
                break;
        }

    }

    //当密码都够6位的时候进行提交
    //重置支付密码
    private void resetLoginPwd() {
        SetPayPwdReq setPayPwdReq = new SetPayPwdReq();
        // The user id comes through DataHelper under the key "id" and is sent together with the
        // confirmed password.
        String userId = DataHelper.getString(appComponent.application(), "id");
        setPayPwdReq.setUserId(userId);
        setPayPwdReq.setPayPwd(pwdTwo);
        // Sends the signature header and the JSON-serialized request, retries a failed call up to
        // 3 times with a 2-second delay, and runs the call on the io scheduler with the result
        // delivered on the main thread, so the toasts and dismiss run on the UI thread.
        appComponent.repositoryManager().obtainRetrofitService(UserService.class)
                .setPayPwd(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(setPayPwdReq)))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(BaseJson<String> response) {
                        // If CheckUtils rejects the response, no toast is shown and the dialog
                        // stays open. Otherwise the dialog closes whether the server reports
                        // success or failure.
                        if (CheckUtils.isResponseOk(response)) {
                            if (response.isSuccess()) {
                                me.jessyan.art.utils.ArtUtils.makeText("支付密码设置成功");
                                dismiss();
                            } else {
                                me.jessyan.art.utils.ArtUtils.makeText("支付密码设置失败");
                                dismiss();
                            }

                        }
                    }
                });
    }

    /**
     * Each of the first five boxes moves focus to the next once it holds exactly one character.
     * The sixth has no watcher, and deleting a digit never moves focus back.
     */
    private void setViewsLisener() {
        //1
        passNumOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was just typed. Clearing a box gives length 0 and does
                // not jump.
                if (s.length() == 1) {
                    passNumTwo.requestFocus();
                }
            }
        });
        //2
        passNumTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    passNumThree.requestFocus();
                }
            }
        });
        //3
        passNumThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    passNumFour.requestFocus();
                }
            }
        });
        //4
        passNumFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    passNumFive.requestFocus();
                }
            }
        });
        //5
        passNumFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    passNumSix.requestFocus();
                }
            }
        });
    }
}
