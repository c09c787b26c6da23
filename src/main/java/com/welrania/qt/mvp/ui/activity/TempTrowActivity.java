/*
 * Screen with a title bar and a plate text view: initData registers itself as the title-bar
 * listener and blanks the plate text, and title-bar action 2 closes it. Its presenter is a
 * UserInfoPresenter built from the application component, while the loading and message callbacks
 * do nothing.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.UserInfoPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class TempTrowActivity extends BaseActivity<UserInfoPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_plate)
    TextView tvPlate;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_temp_throw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        tvPlate.setText("");
    }

    /**
     * Only action code 2 finishes; any other action from the title bar is ignored.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public UserInfoPresenter obtainPresenter() {
        return new UserInfoPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void showMessage(String message) {

    }
}
