/*
 * Lists stop-car records behind a pull-to-refresh and opens SubscribeParkCarDetailActivity for a
 * tapped record. createPresenter builds the adapter. initData then attaches the title bar, refresh
 * and item-click listeners to this activity and sets the adapter on the RecyclerView. Each refresh
 * replaces the adapter's data with the full record list from ParkingMockData after a delay. Each
 * tap sends the record to the detail screen in the form that selects its record branch.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.StopCarRecordAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.SubscribeParkCarRecordPresenter;
import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class SubscribeParkCarRecordActivity extends BaseActivity<SubscribeParkCarRecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Assigned in createPresenter. initData dereferences it, so the assignment has to happen
     * before initData runs.
     */
    private StopCarRecordAdapter adapter;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_park_car_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public SubscribeParkCarRecordPresenter createPresenter() {
        adapter = new StopCarRecordAdapter(this);
        return new SubscribeParkCarRecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void handleMessage(Message message) {
        int what = message.what;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 finishes the activity; any other action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // After 1500 ms the whole list is replaced. There is no emptiness check, so the status is
        // set to success and the load toast is shown even when the source list is empty.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setData(ParkingMockData.getStopCarRecords());
                refreshLayout.finishRefresh();
                // 11: data loaded
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                ArtUtils.makeText(getString(R.string.load_ok));
            }
        }, 1500);

    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        StopCarRecordBean stopCarRecordBean  = (StopCarRecordBean) o;
        Intent intent = new Intent(this, SubscribeParkCarDetailActivity.class);
        // Passing 1 under "postion" makes the detail screen take its record branch and read this
        // bean from "detail".
        intent.putExtra("postion", 1);
        intent.putExtra("detail", stopCarRecordBean);
        ArtUtils.startActivity(this, intent);
    }
}
