/*
 * Shows a tabbed pager whose pages come from MonthCardTabPagerAdapter, built in createPresenter
 * and attached in initData, so createPresenter must run first. The status bar is styled with
 * ImmersionBar once at once and again after 500 ms through handler, and onDestroy drops that
 * pending call. btGo opens MouthNightOrderActivity with fromPage set to 0. The loading, message
 * and handleMessage callbacks do nothing.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.MonthCardTabPagerAdapter;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.Message;

public class MouthNightListActivity extends BaseActivity<RecordPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.btGo1)
    SuperButton btGo;

    /**
     * A no-argument Handler uses the Looper of the thread that creates the activity; its only job
     * is the delayed status bar call.
     */
    private Handler handler = new Handler();

    private MonthCardTabPagerAdapter pagerAdapter;
    String[] tabTitles = {"ss","ss"};
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager builds the tabs from the pager adapter's pages, so tab count and
        // titles follow the adapter.
        tabLayout.setupWithViewPager(viewPager);
        // The first color is for tabs that are not selected, the second for the selected tab,
        // which also matches the indicator color.
        tabLayout.setTabTextColors(Color.parseColor("#4D4D4D"), Color.parseColor("#6A9DFD"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#6A9DFD"));

        immersionBar  = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.topView).init();

        // A second ImmersionBar pass, 500 ms later, adds fitsSystemWindows and the status bar
        // color on top of the first setup.
        handler.postDelayed(() -> immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.chocolate)
                .init(), 500);

        titleBar.setListener(this);

        btGo.setOnClickListener(view -> {
            Intent intent = new Intent(MouthNightListActivity.this,MouthNightOrderActivity.class);
            intent.putExtra("fromPage",0);//去购买
            me.jessyan.art.utils.ArtUtils.startActivity(intent);
        });

    }

    @Override
    public void handleMessage(Message msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending status bar call, so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_night_mouth_layout;
    }

    @Override
    public RecordPresenter createPresenter() {
        // Built with the support FragmentManager, which the pager adapter uses to manage the
        // fragments for its pages.
        pagerAdapter= new MonthCardTabPagerAdapter(this
                .getSupportFragmentManager());
        return new RecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View v, int viewId, String tag) {
        if(viewId == 2){
            finish();
        }
    }
}
