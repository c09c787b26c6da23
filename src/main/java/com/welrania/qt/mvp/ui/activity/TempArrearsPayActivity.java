/*
 * Shows two image buttons: one opens the arrears payment screen and the other opens the submit
 * screen. Title-bar button 2 closes the screen. No state is kept; the presenter is created, but
 * the message and loading callbacks are empty.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.UserInfoPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class TempArrearsPayActivity extends BaseActivity<UserInfoPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.linearLayout)
    ImageView linearLayout;
    @BindView(R.id.linearLayout2)
    ImageView linearLayout2;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this screen so that title-bar clicks reach onClicked.
        titleBar.setListener(this);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void onClicked(View v, int which, String osm) {
        // Only index 2 is handled, and it closes the screen.
        if (which == 2) {
            finish();
        }
    }

    @OnClick({R.id.linearLayout, R.id.linearLayout2})
    public void onViewClicked(View view) {
        // Each id opens one screen with no extras, and this screen stays on the back stack
        // underneath it.
        switch (view.getId()) {
            case R.id.linearLayout:
                Intent intent = new Intent(TempArrearsPayActivity.this, ArrearsPayActivity.class);
                ArtUtils.startActivity(TempArrearsPayActivity.this, intent);
                break;
            case R.id.linearLayout2:
                Intent submit = new Intent(TempArrearsPayActivity.this, TempSubmitActivity.class);
                ArtUtils.startActivity(TempArrearsPayActivity.this, submit);
                break;
            default:
                break;
        }
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * @param savedInstanceState
     * @return resId 页面layout.xml
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_temp_arrears;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
