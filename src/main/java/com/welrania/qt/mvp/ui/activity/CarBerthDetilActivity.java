/*
 * Shows the parking-detail layout with a presenter built from the app component. It loads no data,
 * handles no message codes and has no loading indicator, so the screen shows only what the layout
 * itself contains.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CarBerthDetilPresenter;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 车位详情
 */
public class CarBerthDetilActivity extends BaseActivity<CarBerthDetilPresenter>
implements IView{
    /**
     * Every message code falls to default and is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        default:
            break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_parking_detail;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public CarBerthDetilPresenter createPresenter() {
        return new CarBerthDetilPresenter(ArtUtils.obtainAppComponentFromContext(CarBerthDetilActivity.this));
    }

    @Override
    public void showMessage(String message) {
        // Shows the message as a toast through ArtUtils without passing this activity as a
        // context.
        ArtUtils.makeText(message);
    }
}
