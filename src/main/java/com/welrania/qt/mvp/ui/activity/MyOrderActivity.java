/*
 * Shows order lists in tabs: OrderTabPagerAdapter feeds the ViewPager, and the TabLayout follows
 * the pager. initView uses the adapter that createPresenter built, so it relies on createPresenter
 * having run first. Half a second after setup the status bar switches to dark text.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.OrderTabPagerAdapter;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.Message;

/**
 * @Description :我的订单
 */
public class MyOrderActivity extends BaseActivity<RecordPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    private OrderTabPagerAdapter pagerAdapter;
    private Handler handler = new Handler();
    private ImmersionBar immersionBar3;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // pagerAdapter comes from createPresenter; the pager cannot show any pages until it is
        // set.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        immersionBar3 = ImmersionBar.with(this);
        handler.postDelayed(() -> immersionBar3.statusBarDarkFont(true, 0.2f).init(), 500);
    }

    @Override
    public RecordPresenter createPresenter() {
        pagerAdapter = new OrderTabPagerAdapter(getSupportFragmentManager());
        return new RecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Messages from RecordPresenter are ignored, and the loading and message callbacks do nothing.
     */
    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onClicked(View v, int action, String tabTitle) {
        // Action 2 from the title bar closes the screen.
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar3 != null)
            immersionBar3.destroy();
        // Drops the delayed status-bar runnable if it has not run yet, so it cannot touch
        // immersionBar3 after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
