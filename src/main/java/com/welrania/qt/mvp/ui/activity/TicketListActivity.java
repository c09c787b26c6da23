/*
 * Shows a pull-to-refresh list of tickets in a RecyclerView through a CouponAdapter.
 * obtainPresenter creates the adapter before returning the ClubPresenter, and initData then
 * attaches it to the list and registers this activity for its receive callback, so initData
 * depends on obtainPresenter having run first. A refresh waits half a second, fills the adapter
 * from ParkingMockData.getTickets(), ends the refresh and marks the load layout successful. A
 * receive event shows a toast and closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.CouponAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class TicketListActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        OnRefreshListener, CouponAdapter.OnReceiveListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private CouponAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ticket_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        titleBar.getCenterTextView().setText("");
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Load-more is off, so a pull-to-refresh is the only path that fills the list.
        swipeRefreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        adapter.setReceiveListener(this);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public ClubPresenter obtainPresenter() {
        // Created here so it exists by the time initData sets it on the RecyclerView; if it were
        // missing, adapter.setReceiveListener there would throw a NullPointerException.
        adapter = new CouponAdapter(this, false);
        return new ClubPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Posted with a 500 ms delay on the refresh layout's own view, so the body runs later on
        // the UI thread, where it sets the data and ends the refresh state the pull started.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setData(ParkingMockData.getTickets());
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                ArtUtils.makeText(getString(R.string.load_ok));
            }
        }, 500);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onReceive() {
        ArtUtils.makeText("");
        finish();
    }
}
