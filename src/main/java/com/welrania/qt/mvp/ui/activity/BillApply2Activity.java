/*
 * Screen with three LinearLayout sections and a SuperButton. initData only registers the title-bar
 * listener, so the sections show what the layout defines. The button's handler is empty and
 * presenter messages are ignored, so apart from closing through the title bar the screen takes no
 * action.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class BillApply2Activity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lly_bill)
    LinearLayout llyBill;
    @BindView(R.id.lly_pay_items)
    LinearLayout llyPayItems;
    @BindView(R.id.lly_price)
    LinearLayout llyPrice;
    @BindView(R.id.superButton)
    SuperButton superButton;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bill_apply2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void onClicked(View v, int action, String extra) {

        // title bar action 2 closes the screen
        if(action == 2){
            finish();
        }
    }
    /**
     * Reached through the generated binding with no view argument; the body is empty, so a click
     * has no effect.
     */
    @OnClick(R.id.superButton)
    public void onViewClicked() {
    }

    @Override
    public BillApplyPresenter createPresenter() {
        // Presenter built from the app-level component obtained from this context.
        return new BillApplyPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // No message codes are handled, so every message is dropped.
        switch (message.what) {
            default:
                break;
        }
    }

}
