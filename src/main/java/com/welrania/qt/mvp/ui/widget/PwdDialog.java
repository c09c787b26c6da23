/*
 * Shows a payment password dialog built around a PayPsdInputView and hands the entered password to
 * a UserClickSure callback. onCreate inflates the layout and registers the dialog as the input
 * view's listener. When the view reports a finished entry, the dialog stores it in userPwd and
 * enables the confirm text. Confirm passes userPwd to the callback and closes the dialog, cancel
 * just closes it, and the forget link opens ResetPayPwdActivity.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrania.qt.mvp.ui.activity.ResetPayPwdActivity;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;

/**
 * 支付密码输入框
 */
public class PwdDialog extends Dialog implements View.OnClickListener, PayPsdInputView.onPasswordListener{
    private PayPsdInputView passwordInputView;
    private TextView cancel, sure;
    public UserClickSure userClickSure;
    private Context context;
    private TextView forgetPwd;
    private TextView pleasePwd;
    private TextView errorPwd;
    private String pwd;

    private String traOrderCode;
    /**
     * Stays empty until inputFinished runs, and it is the value that confirm hands to the
     * callback.
     */
    private String userPwd = "";
    private String signature;

    public PwdDialog(Context context, int themeResId, UserClickSure userClickSure) {
        super(context, themeResId);
        this.context = context;
        this.userClickSure = userClickSure;
    }

    private void initView(){
        Window window =getWindow();
        // The transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.pwddialog,
                null);
        forgetPwd = view.findViewById(R.id.forgetPwd);
        pleasePwd = view.findViewById(R.id.pleasePwd);
        errorPwd = view.findViewById(R.id.errorPwd);
        cancel = view.findViewById(R.id.cancel);
        sure = view.findViewById(R.id.sure);
        passwordInputView = view.findViewById(R.id.password);
        forgetPwd.setOnClickListener(this);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        // Registers this dialog as the view's onPasswordListener, which is how inputFinished,
        // onDifference and onEqual below are reached.
        passwordInputView.setComparePassword(this);
        setContentView(view);

    }

    @Override
    public void inputFinished(String pwd) {
        // Stores the finished password in the view as its comparison value, then recolors and
        // enables confirm so the entry can be submitted.
        passwordInputView.setComparePassword(pwd);
        sure.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        sure.setClickable(true);
        sure.setEnabled(true);
        userPwd = pwd;
    }



    @Override
    public void onDifference(String oldPsd, String newPsd) {
        // Clears the entry, shows the forget link and disables confirm, so a differing entry
        // cannot be submitted.
        passwordInputView.cleanPsd();
        forgetPwd.setVisibility(View.VISIBLE);
        sure.setClickable(false);
        sure.setEnabled(false);
    }

    @Override
    public void onEqual(String psd) {
        // Hides the forget link again and resets the comparison value and entry, and leaves the
        // confirm state as it was.
        forgetPwd.setVisibility(View.GONE);
        passwordInputView.setComparePassword("");
        passwordInputView.cleanPsd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forgetPwd:
                //应跳入某个界面
                ArtUtils.startActivity((Activity) context,new Intent(context, ResetPayPwdActivity.class));
                break;
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.sure:
                // With no callback set, tapping confirm does nothing and the dialog stays open.
                if (userClickSure != null) {
                    userClickSure.clickSure(userPwd);
                    this.dismiss();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and listeners exist only after this runs, so the callbacks above depend on
        // onCreate having run first.
        initView();
    }
    public interface UserClickSure{
        void clickSure(String pwd);
    }
}
