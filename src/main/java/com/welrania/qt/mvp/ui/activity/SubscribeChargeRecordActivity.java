/*
 * Shows a pull-to-refresh list of charging pile subscription records. createPresenter() builds the
 * adapter. initData(Bundle) attaches it with a vertical layout manager and registers this activity
 * as the refresh and item click listener. Each refresh waits 500 ms, then fills the adapter from
 * ParkingMockData.getPileSubscriptions() and sets the load status. Unlike the berth list there is
 * no mode, so every refresh reads the same source.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SubscribePilesDetailAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class SubscribeChargeRecordActivity extends BaseActivity<RecordPresenter>
        implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Created in createPresenter() and used by both initData(Bundle) and the delayed refresh task.
     */
    private SubscribePilesDetailAdapter chargeAdapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_charge_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar reports its actions to onClicked below.
        titleBar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // chargeAdapter comes from createPresenter(), which must run before this method or the adapter is null
        // here.
        recyclerView.setAdapter(chargeAdapter);
        chargeAdapter.setOnItemClickListener(this);
    }

    @Override
    public RecordPresenter createPresenter() {
        // Built here so initData(Bundle) can attach it to the list and set its click listener.
        chargeAdapter = new SubscribePilesDetailAdapter(this);
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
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

    @Override
    public void onClicked(View v, int action, String extra) {
        // Title bar action 2 closes the screen; any other action does nothing.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The task runs 500 ms later on the refresh layout's view, after onRefresh has returned.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is fetched twice, once for the emptiness check and again for the
                // adapter.
                if (CheckUtils.isNotEmpty(ParkingMockData.getPileSubscriptions())) {
                    chargeAdapter.setData(ParkingMockData.getPileSubscriptions());
                    // On success the refresh ends, the load layout switches to its success status
                    // and the load_ok string is shown.
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                    ArtUtils.makeText(getString(R.string.load_ok));
                } else {
                    // Both outcomes call finishRefresh() on the layout. An empty list keeps the adapter's old
                    // rows and only changes the status.
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                }
            }
        },500);
    }
}
