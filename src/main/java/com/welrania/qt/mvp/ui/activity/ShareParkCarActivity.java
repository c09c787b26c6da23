/*
 * Lists shared parking spaces and lets the user open one's details or go to the add-berth screen.
 * initData starts an asynchronous AMap POI search for parking whose results go into
 * ParkingMockData. It then sets up the RecyclerView and the refresh listener and starts a refresh.
 * Each refresh waits 800 ms, then fills the adapter from ParkingMockData.getShareParkCars() and
 * switches LoadDataLayout between the list and the empty state.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.ShareParkCarAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.ShareParkCarActivityPresenter;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 共享车位页面
 */

public class ShareParkCarActivity extends BaseActivity<ShareParkCarActivityPresenter> implements IView,
        CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    private ShareParkCarAdapter adapter;

    /**
     * Both are replaced each time searchParkingSpots() runs.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_park_car;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvSearch.setText("搜索车位");
        titlebar.setListener(this);
        // The POI search is started before the list is built; its results are only handed to
        // ParkingMockData and are not put into the adapter by this screen.
        searchParkingSpots();
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // The list fills when the refresh callback below runs; the refresh started at the end of
        // this method makes the initial load.
        swipeRefreshLayout.setOnRefreshListener(this);
        // adapter is created in createPresenter(), so createPresenter() must have run before this method.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // autoRefresh(0) starts a refresh with no extra delay, so the first filling of the list is
        // timed by the 800 ms post in onRefresh.
        swipeRefreshLayout.autoRefresh(0);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public ShareParkCarActivityPresenter createPresenter() {
        adapter = new ShareParkCarAdapter(this);
        // The presenter is built from the AppComponent obtained from this context, and the adapter
        // is built alongside it.
        return new ShareParkCarActivityPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }



    @Override
    public void handleMessage(Message msg) {
        // No message codes are handled; every message falls through to default.
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The work is posted 800 ms later on the layout's own view, so it runs on the main thread,
        // where the adapter and LoadDataLayout are changed.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches call finishRefresh() on the layout, so any new branch needs it too. Status 11
                // shows the list and 12 the empty state.
                if (CheckUtils.isNotEmpty(ParkingMockData.getShareParkCars())) {
                    // getShareParkCars() is read twice, once for the check and once for the data,
                    // so the list that was checked and the list that is shown come from separate
                    // calls.
                    adapter.setData(ParkingMockData.getShareParkCars());
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                    ArtUtils.makeText(getString(R.string.load_ok));
                } else {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                }
            }
        }, 800);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast assumes every adapter item is a ShareParkCarBean. The bean goes to
        // ParkingDetailActivity under "detail", with "flag" set to true.
        ShareParkCarBean detail = (ShareParkCarBean) data;
        Intent intent = new Intent(this, ParkingDetailActivity.class);
        intent.putExtra("detail", detail);
        intent.putExtra("flag", true);
        ArtUtils.startActivity(this, intent);
    }

    @OnClick({R.id.img_add})
    public void onViewClicked() {
        ArtUtils.startActivity(this, new Intent(this, AddBerthActivity.class));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 closes the screen; every other action does nothing.
        switch (action) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-null result has its POI list passed to ParkingMockData.setPoiItems without looking
        // at rCode; a null result is only logged.
        if (CheckUtils.isNotNull(result)) {
            List<PoiItem> poiItems = result.getPois();
            ParkingMockData.setPoiItems(poiItems);
        } else {
            LogUtils.debugInfo("搜索返回结果--->");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    private void searchParkingSpots() {
        // Asks for page 1 with up to 30 items for the parking keyword, with an empty type filter,
        // in the city given; each call builds a new query and PoiSearch and registers this
        // activity as listener.
        query = new PoiSearch.Query("停车", "", "杭州");
        query.setPageSize(30);
        query.setPageNum(1);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);// 设置查询监听
        poiSearch.searchPOIAsyn();// 启动异步查询
    }
}
