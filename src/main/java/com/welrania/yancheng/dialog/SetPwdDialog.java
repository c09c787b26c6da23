/*
 * Collects the password in six single-digit boxes and sends it to resetPayPwd with the saved token
 * and userCode. Each press of sure gathers and clears the boxes, and pwdOne decides whether the
 * press is the first entry or the confirmation. The reply is handled on the main thread: code
 * "000000" stores payPwd and closes the dialog, and any other code shows the server message and
 * leaves the dialog open.
 */
package com.welrania.yancheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.R;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets the six-digit wallet password: entered once, confirmed once, then saved on the server; the
 * "payPwd" preference keeps only that it is set.
 */
public class SetPwdDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private UserService newService;
    private TextView pleasePwd;
    private TextView sure;
    private TextView cancel;
    private EditText[] parkNums;
    /**
     * The first entry, kept until the confirmation; null while the first entry is awaited.
     */
    private String pwdOne;

    public SetPwdDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is made here, so setPayPwd works only after the dialog has been shown and
        // onCreate has run.
        newService = ServiceFactory.createNewService(UserService.class);
        View vs = LayoutInflater.from(context).inflate(R.layout.pwddialog, null);
        pleasePwd = (TextView) vs.findViewById(R.id.pleasePwd);
        sure = (TextView) vs.findViewById(R.id.sure);
        cancel = (TextView) vs.findViewById(R.id.cancel);
        parkNums = new EditText[]{(EditText) vs.findViewById(R.id.parkNumOne), (EditText) vs.findViewById(R.id.parkNumTwo),
                (EditText) vs.findViewById(R.id.parkNumThree), (EditText) vs.findViewById(R.id.parkNumFour),
                (EditText) vs.findViewById(R.id.parkNumFive), (EditText) vs.findViewById(R.id.parkNumSix)};
        // each digit box moves focus to the next once filled
        for (int i = 0; i < parkNums.length - 1; i++) {
            // The loop stops one short because the sixth box has no next box to pass focus to.
            final EditText next = parkNums[i + 1];
            parkNums[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves on only when a box reaches exactly one character; deleting back
                    // to empty leaves focus where it is.
                    if (s.length() == 1) {
                        next.requestFocus();
                    }
                }
            });
        }
        vs.findViewById(R.id.forgetPwd).setVisibility(View.GONE);
        sure.setEnabled(true);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setContentView(vs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                String pwd = "";
                for (EditText parkNum : parkNums) {
                    pwd += parkNum.getText().toString();
                    // Boxes are cleared on every press, valid or not, and focus goes back to the
                    // first box so the next entry starts fresh.
                    parkNum.setText("");
                }
                parkNums[0].requestFocus();
                // An empty box leaves fewer than six characters. For example, five digits give
                // length 5 and only a toast, and pwdOne is left as it was.
                if (pwd.length() != 6) {
                    ToastUtil.show("请输入正确的6位密码");
                } else if (pwdOne == null) {
                    pwdOne = pwd;
                    pleasePwd.setText("请确认支付密码");
                } else if (!pwdOne.equals(pwd)) {
                    ToastUtil.show("两次密码不一致请重新输入");
                } else {
                    setPayPwd(pwd);
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void setPayPwd(final String pwd) {
        // The token and userCode are read from preferences at call time.
        newService.resetPayPwd(AppUtils.getToken(), SharedPreferencesUtils.getString("userCode"), pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show the exception message; the dialog stays
                        // open with the boxes already cleared.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> httpResult) {
                        if (httpResult.getCode().equals("000000")) {
                            ToastUtil.show("支付密码设置成功");
                            // Only the flag "1" is stored locally, never the password.
                            SharedPreferencesUtils.put("payPwd", "1");
                            dismiss();
                        } else {
                            ToastUtil.show(httpResult.getMsg());
                        }
                    }
                });
    }
}
