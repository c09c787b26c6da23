/*
 * Lets the user change the login password. A tap on the confirm button checks that the old, new
 * and confirm fields have text and that new and confirm match. It shows a toast and stops at the
 * first failure. Only then does changePassword() send the user id and both passwords as a signed
 * JSON body through UserService. The reply is handled on the main thread: success shows a toast
 * and closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.ChangeLoginPwdReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SetPwdActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.oldPwd)
    EditText oldPwd;
    @BindView(R.id.newPwd)
    EditText newPwd;
    @BindView(R.id.surePwd)
    EditText surePwd;
    @BindView(R.id.btn_sure)
    SuperButton btnSure;

    /**
     * Set in initData and used by changePassword for the Retrofit service, Gson and error handler,
     * so initData must run before any request is sent.
     */
    private me.jessyan.art.di.component.AppComponent appComponent;

    @Override
    public int getLayoutId(@Nullable Bundle params) {
        return R.layout.activity_setpwd;
    }

    @Override
    public void initData(@Nullable Bundle params) {
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        titlebar.setListener(this);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        if (!CheckUtils.hasText(oldPwd.getText().toString())) {
            me.jessyan.art.utils.ArtUtils.makeText("请输入原始密码");
            return;
        }
        if (!CheckUtils.hasText(newPwd.getText().toString())) {
            me.jessyan.art.utils.ArtUtils.makeText("请输入新密码");
            return;
        }
        if (!CheckUtils.hasText(surePwd.getText().toString())) {
            me.jessyan.art.utils.ArtUtils.makeText("请输入确认新密码");
            return;
        }

        // String.equals compares exactly, so entries that differ only in spaces or letter case
        // count as a mismatch.
        if (!newPwd.getText().toString().equals(surePwd.getText().toString())) {
            me.jessyan.art.utils.ArtUtils.makeText("两次密码不一致");
            return;
        }
        changePassword();
    }

    private void changePassword() {
        ChangeLoginPwdReq req = new ChangeLoginPwdReq();
        // The user id is read from the value stored under key "id" through DataHelper, not from
        // anything on this screen.
        req.setUserId(me.jessyan.art.utils.DataHelper.getString(this, "id"));
        req.setOldPwd(oldPwd.getText().toString());
        req.setNewPwd(newPwd.getText().toString());
        // RetryWithDelay(3, 2) resubscribes a failed request up to 3 times with a 2 second wait
        // between tries. The call runs on Schedulers.io(), and onResponse is delivered on the main
        // thread, where the toast and finish() are made.
        appComponent.repositoryManager()
                .obtainRetrofitService(UserService.class)
                .changeLoginPwd(HttpRequestUtils.getSignatureHeader(this),
                        HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> json) {
                        // On a non-success response the server's message is shown and the screen
                        // stays open.
                        if (json.isSuccess()) {
                            me.jessyan.art.utils.ArtUtils.makeText("修改密码成功");
                            // The qualified this is needed because a plain this here refers to the
                            // anonymous subscriber.
                            SetPwdActivity.this.finish();
                        } else {
                            me.jessyan.art.utils.ArtUtils.makeText(json.getMsg());
                        }
                    }
                });
    }
}
