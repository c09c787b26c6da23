/*
 * Reservation screen that shows an AlertDialogCustom built from the dialog_cancle_subscribe_layout
 * layout as soon as initData runs. A SubscribePresenter is created from the app component.
 * Messages and loading calls have no handling here.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.SubscribePresenter;
import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 预约Activity
 */

public class SubscribeActivity extends BaseActivity<SubscribePresenter> implements IView {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.circle_progress_normal)
    CircleProgressView circleProgressNormal;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The dialog appears each time initData runs, with no check of the saved state.
        showCancelDialog();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void showCancelDialog() {
        // Only a content layout is set before show(); this code attaches no button or dismiss
        // handlers.
        new AlertDialogCustom.Builder(SubscribeActivity.this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message code reaches default and is ignored.
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }
}
