/*
 * Hosts the activity_subscribe_charge_detail layout with a SubscribeChargeDetailPresenter built
 * from the app component. It reads no intent extras and binds no views, and showMessage passes
 * text to ArtUtils.makeText.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.SubscribeChargeDetailPresenter;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class SubscribeChargeDetailActivity extends BaseActivity<SubscribeChargeDetailPresenter> implements IView {

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_subscribe_charge_detail;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public SubscribeChargeDetailPresenter createPresenter() {
    // The presenter gets the application component, obtained through this activity's context.
    return new SubscribeChargeDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public void showMessage(String message) {
    ArtUtils.makeText(message);
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {

    }
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showLoading() {

  }
}
