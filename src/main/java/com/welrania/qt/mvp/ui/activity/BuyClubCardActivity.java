/*
 * Shows a list of club cards that is filled only by pull-to-refresh. After a 1.5 second delay, the
 * card list from ParkingMockData.getClubCards() goes into the adapter, the refresh ends and the
 * state layout switches to success. ClubPresenter is created together with the adapter, but
 * handleMessage does nothing with its replies, and this screen sends it no request.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.ClubCardAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.Message;

public class BuyClubCardActivity extends BaseActivity<ClubPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Created in createPresenter and attached in initView, so createPresenter must have run first.
     */
    private ClubCardAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_buy_club_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setListener(this);

        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));

        swipeRefreshLayout.setOnRefreshListener(this);
        // Only pull-down is enabled; the list has no paging.
        swipeRefreshLayout.setEnableLoadMore(false);

        recyclerView.setAdapter(adapter);
    }

    // 下拉刷新：延迟后填入本地卡片数据并结束刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posting on the refresh layout's view runs the update on the main thread after 1500 ms.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setData(ParkingMockData.getClubCards());
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                me.jessyan.art.utils.ArtUtils.makeText(getString(R.string.load_ok));
            }
        }, 1500);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 0 is accepted but ignored.
            case 0:

                break;
        }
    }

    /**
     * The loading callbacks are no-ops; the refresh header is the only progress shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public ClubPresenter createPresenter() {
        adapter = new ClubCardAdapter(this, false);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Title bar action 2 closes the screen; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }
}
