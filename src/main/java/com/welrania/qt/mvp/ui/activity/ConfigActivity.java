/*
 * Settings screen built around a two-choice switch: the tv_info row shows the stored choice and
 * opens a single-choice dialog. A pick there sends the new value to the server through
 * UserService, reached from the app component, since createPresenter() returns no presenter. A
 * successful reply stores the value in DataHelper under "isAuto " and closes the screen; a failed
 * or unsuccessful reply reloads the row text and selectedIndex from what is stored. Other rows
 * open further screens, and the exit row clears "login_first" and restarts at SplashActivity.
 * initData(Bundle) must run before submitAutoConfig, which reads appComponent.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.OverageAutoReq;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ConfigActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_info)
    SuperTextView tvInfo;
    @BindView(R.id.tv_name)
    SuperTextView tvName;
    @BindView(R.id.tv_our)
    SuperTextView tvOur;
    @BindView(R.id.tvServiceInfo)
    SuperTextView tvServiceInfo;
    @BindView(R.id.tvPrivacyPolicy)
    SuperTextView tvPrivacyPolicy;
    @BindView(R.id.tv_exit)
    SuperTextView tvExit;
    @BindView(R.id.lly_car_num)
    LinearLayout llyCarNum;
    /**
     * Row preselected in the dialog, 0 for "否" and 1 for "是"; set by showStoredAutoChoice and by
     * each pick in the dialog.
     */
    private int selectedIndex;
    /**
     * Value sent, and stored on success, as "0" or "1"; it is null until the first pick in the
     * dialog.
     */
    private String isAutoValue;
    /**
     * Set in initData(Bundle); submitAutoConfig depends on it.
     */
    private me.jessyan.art.di.component.AppComponent appComponent;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_config;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2)
            finish();
    }

    @OnClick({R.id.tv_info, R.id.tv_name, R.id.tv_our, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info:
                showChoiceDialog(new String[]{"否", "是"});
                break;
            case R.id.tv_name:
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, SetPwdActivity.class));
                break;
            case R.id.tv_our:
                me.jessyan.art.utils.ArtUtils.startActivity(this,new Intent(this,IntroduceOurActivity.class));
                break;
            case R.id.tv_exit:
                // Logging out: clears the "login_first" flag, closes the open activities through
                // killAll, then starts SplashActivity from this context.
                me.jessyan.art.utils.DataHelper.putBoolean(getApplicationContext(), "login_first", false);
                me.jessyan.art.utils.ArtUtils.killAll();
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, SplashActivity.class));
                break;
        }
    }

    /**
     * 自动下单开关 状态提交
     */
    public void submitAutoConfig() {
        OverageAutoReq overageAutoReq = new OverageAutoReq();
        overageAutoReq.setUserId(me.jessyan.art.utils.DataHelper.getString(appComponent.application(), "id"));
        overageAutoReq.setIsAuto(isAutoValue);

        // Runs on the io scheduler and delivers on the main thread, so the Toast, the DataHelper
        // write and the view updates below happen on the UI thread; errors left after
        // RetryWithDelay pass through doOnError, which restores the stored choice, before
        // RxSubscriber's error handler gets them.
        appComponent.repositoryManager().obtainRetrofitService(UserService.class).isAuto(HttpRequestUtils.getSignatureHeader(this), HttpRequestUtils.createJsonBody(appComponent.gson().toJson(overageAutoReq)))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> showStoredAutoChoice())
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {
                        if(baseJson.isSuccess()){
                            Toast.makeText(ConfigActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            // The key has a trailing space and must match the key read in
                            // showStoredAutoChoice exactly.
                            me.jessyan.art.utils.DataHelper.putString(ConfigActivity.this,"isAuto ",isAutoValue);
                            ConfigActivity.this.finish();
                        } else {
                            // A reply that is not a success leaves storage alone and shows the
                            // stored choice again, undoing the text the dialog already set.
                            showStoredAutoChoice();
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);

        titlebar.setListener(this);
        showStoredAutoChoice();
        tvServiceInfo.a(v -> {
            Intent intent=new Intent(this,AgentWebActivity.class);
            intent.putExtra("title","盐城停车服务协议");
            intent.putExtra("url","http://www.city-parking.example/privacy_policy.html");
            me.jessyan.art.utils.ArtUtils.startActivity(this,intent);
        });
        tvPrivacyPolicy.a(v -> {
            Intent intent=new Intent(this,AgentWebActivity.class);
            intent.putExtra("title","盐城停车隐私政策");
            intent.putExtra("url","http://www.city-parking.example/download/android/ga_policy_res.html");
            me.jessyan.art.utils.ArtUtils.startActivity(this,intent);
        });
    }



    private void showStoredAutoChoice() {
        // Only the exact stored string "0" gives 否 and index 0; any other result of getString
        // gives 是 and index 1.
        if ("0".equals(me.jessyan.art.utils.DataHelper.getString(this, "isAuto "))) {
            selectedIndex = 0;
            tvInfo.getRightTextView().setText("否");
        } else {
            selectedIndex = 1;
            tvInfo.getRightTextView().setText("是");
        }
    }

    private void showChoiceDialog(String[] items) {
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this, 5);
        // 第二个参数是默认选项
        singleChoiceDialog.setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
            // The row text changes before the server answers, and submitAutoConfig puts it back if
            // the request fails; for example, picking 是 while 否 is stored sets the text to 是,
            // sends "1", and on failure reverts to 否 with index 0.
            tvInfo.getRightTextView().setText(items[which]);
            // 自动下单 否 0 ,是 1
            if (which == 0) {
                selectedIndex = 0;
                isAutoValue = "0";
            } else if (which == 1) {
                selectedIndex = 1;
                isAutoValue = "1";
            }

            submitAutoConfig();

            dialog.dismiss();
        });
        singleChoiceDialog.create().show();
    }

    /**
     * No presenter is used; submitAutoConfig talks to the repository itself.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * Handles only lly_car_num; the view binding calls this no-argument overload, which is
     * separate from onViewClicked(View).
     */
    @OnClick(R.id.lly_car_num)
    public void onViewClicked() {
        me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, AppConfigActivity.class));
    }
}
