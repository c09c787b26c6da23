/*
 * Hosts RoadParkFragment in the layout's container under a title bar whose action code 2 closes
 * the screen. initData sets the title listener, then adds the fragment or shows one that is
 * already there. It also schedules the status-bar setup half a second later on a Handler that
 * onDestroy empties.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.fragment.RoadParkFragment;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * @desc: 记录
 */
public class ParkingRecordActivity extends BaseActivity<RecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * Bound to the thread that creates the activity; onDestroy drops its pending callbacks.
     */
    private android.os.Handler handler = new Handler();

    private void showRoadParkFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already in the container, such as one restored after the activity is
        // recreated, is shown instead of added again, so the container never holds two copies.
        Fragment fragment = fm.findFragmentById(R.id.container);
        if (fragment == null) {
            LogUtils.debugInfo("add new lotFragment");
            RoadParkFragment roadParkFragment = RoadParkFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.container, roadParkFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(fragment);
            transaction.commit();
            LogUtils.debugInfo("found existing FragmentA, no need to add it again !!");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The immersionBar setup runs 500 ms after initData rather than at once. Clearing the
        // handler in onDestroy stops it from running on a destroyed activity.
        handler.postDelayed(() -> {
            immersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.chocolate)
                    .init();
        }, 500);

        titleBar.setListener(this);

        showRoadParkFragment();
    }

    @Override
    public void onClicked(View v, int action, String tag) {
        if (action == 2) this.finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Messages are dropped here, whereas the detail screens show them as a toast.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_parking_record;
    }

    @Override
    public RecordPresenter createPresenter() {
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the delayed
        // status-bar task.
        handler.removeCallbacksAndMessages(null);
    }
}
