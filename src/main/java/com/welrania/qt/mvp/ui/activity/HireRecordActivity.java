/*
 * Shows a pull-to-refresh list of hire records and opens HireDetilActivity for a tapped item. The
 * adapter is built in createPresenter and attached in initData, so initData relies on
 * createPresenter having run first. The list is filled only when a refresh fires: onRefresh waits
 * 500 ms, then loads ParkingMockData.getHireRecordSamples() into the adapter and ends the refresh.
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
import com.welrania.qt.adapter.HireRecordAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 租赁记录
 */
public class HireRecordActivity extends BaseActivity<RecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private HireRecordAdapter adapter;

    @Override
    public void onClicked(View v, int viewId, String title) {
        // Only title-bar viewId 2 is handled, by finishing.
        if (viewId == 2) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hire_record;
    }

    @Override
    public RecordPresenter createPresenter() {
        // The adapter is created here rather than in initData, so it is non-null by the time
        // initData calls setAdapter and setOnItemClickListener.
        adapter = new HireRecordAdapter(this);
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        // The adapter's items are cast to HireRecordBean, and the bean travels as the "detail"
        // extra.
        HireRecordBean bean = (HireRecordBean) item;
        Intent intent = new Intent(this,HireDetilActivity.class);
        intent.putExtra("detail",bean);
        ArtUtils.startActivity(this,intent);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posting to the refresh layout's view runs the update on the main thread 500 ms later.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setData(ParkingMockData.getHireRecordSamples());
                // The refresh is finished and the status layout is switched to success every time,
                // whatever list was loaded. A load_ok toast follows.
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                ArtUtils.makeText(getString(R.string.load_ok));
            }
        }, 500);
    }
}
