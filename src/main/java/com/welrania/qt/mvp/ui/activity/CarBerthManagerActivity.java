/*
 * Shows a refreshable vertical list of parking spaces. A pull-to-refresh fills the adapter and
 * sets LoadDataLayout to its success or empty state. Tapping an item opens ParkingDetailActivity
 * with that item's BerthManageBean. The title bar's back action closes the screen, and presenter
 * messages are ignored.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.BerthManageAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.CarBerthManagerPresenter;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * ================================================
 * 我的车位
 * <p>
 */
public class CarBerthManagerActivity extends BaseActivity<CarBerthManagerPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.img_add)
    ImageView imgAdd;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_berth_manager;
    }

    /**
     * Only action 2 closes the screen. Every other title-bar action is ignored.
     */
    @Override
    public void onClicked(View v, int action, String title) {
        switch (action) {
            case 2://返回操作
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    /**
     * Uses adapter, which is created in createPresenter(), so createPresenter() must run before this method.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // ArtUtils applies the vertical LinearLayoutManager to the list.
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // This activity receives the pull gesture in onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private BerthManageAdapter adapter;

    /**
     * Creates the adapter as well as the presenter, because initData(Bundle) needs the adapter to exist
     * already.
     */
    @Override
    public CarBerthManagerPresenter createPresenter() {
        adapter = new BerthManageAdapter(this);
        return new CarBerthManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    /**
     * The adapter must pass a BerthManageBean as data, or the cast throws ClassCastException. The
     * bean goes under "manageBean", with "flag" set to false.
     */
    @Override
    public void onItemClick(View v, Object data, int position) {
        BerthManageBean bean = (BerthManageBean) data;
        //处理跳转到车位详情
        Intent intent = new Intent(this,ParkingDetailActivity.class);
        intent.putExtra("manageBean", bean);
        intent.putExtra("flag", false);
        ArtUtils.startActivity(this, intent);
    }

    /**
     * No message code is handled, so every presenter message is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            default:
                break;
        }
    }

    /**
     * A refresh fills the list from ParkingMockData after a 500 ms delay, not through the
     * presenter. Both branches call finishRefresh() on the layout; status 11 marks data shown, 12 an empty
     * list.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Posting to the layout's view runs the update on the main thread once the 500 ms delay
        // has passed.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getBerthManageBeans is called once for the check and again to fill the adapter.
                if (CheckUtils.isListNotEmpty(ParkingMockData.getBerthManageBeans())) {
                    adapter.setData(ParkingMockData.getBerthManageBeans());
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                    // The load_ok toast appears only when rows were found. An empty result
                    // switches LoadDataLayout to its empty state with no toast.
                    ArtUtils.makeText(getString(R.string.load_ok));
                } else {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                }
            }
        }, 500);
    }
}
