/*
 * Lists NetworkPageDto entries in a paged RecyclerView with pull-to-refresh and load-more, backed
 * by SubscribePresenter. initData wires the list and its listeners, then calls autoRefresh, which
 * leads to onRefresh. Each request carries an offset and a page size of ten, and the presenter
 * answers through handleMessage. Message 0 replaces the adapter's data, message 1 appends to it,
 * and message 100 ends the pending animation. Tapping the search bar opens SearchActivity, and its
 * returned search_key is shown in tvSearch.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.adapter.WebsiteInfoAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.NetworkPageDto;
import com.welrania.qt.mvp.presenter.SubscribePresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class WebsiteServiceActivity extends BaseActivity<SubscribePresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    /**
     * Offset of the next request, moving in steps of 10 to match the page size sent with it.
     */
    private int pageIndex = 0;
    /**
     * Read by message 100 to decide which animation to end and whether to roll pageIndex back.
     */
    private boolean isRefresh = true;
    private List<NetworkPageDto> networkPages;
    private WebsiteInfoAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_website_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        networkPages = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // adapter is created in createPresenter(), not here. The list and the message handlers need it to be
        // non-null.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts a refresh with no delay, which calls onRefresh and so loads the first page when
        // the screen opens.
        refreshLayout.autoRefresh(0);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // The previous list is cleared and replaced by the message's list, which the
                // adapter then shows.
                networkPages.clear();
                networkPages = (List<NetworkPageDto>) message.obj;
                adapter.setData(networkPages);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                // networkPages then holds only this page, while the adapter keeps the accumulated
                // rows.
                networkPages = (List<NetworkPageDto>) message.obj;
                adapter.addData(networkPages);
                break;
            // After a refresh the layout shows status 12 with the empty text. After a load-more
            // only the layout call is made and pageIndex steps back so the same page is asked
            // for again.
            case 100:
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    pageIndex = pageIndex - 10;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public SubscribePresenter createPresenter() {
        // The adapter is created together with the presenter, so it exists once createPresenter() has run.
        adapter = new WebsiteInfoAdapter(this);
        return new SubscribePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 closes the screen; other actions are ignored.
        switch (action) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageIndex = 0;
        // Sends offset 0 and size 10, so a refresh always asks for the first ten entries.
        presenter.loadWebsiteServiceList(Message.obtain(this), isRefresh, pageIndex + "", "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // Example: after the refresh, load-mores send 10, 20, 30. A message 100 at 30 returns
        // pageIndex to 20, so the next attempt sends 30 again.
        pageIndex = pageIndex + 10;
        presenter.loadWebsiteServiceList(Message.obtain(this), isRefresh, pageIndex + "", "10");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one onViewClicked uses. lat and lng arrive as strings, and a
        // missing or non-numeric extra makes Double.parseDouble throw.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            double lat = Double.parseDouble(data.getStringExtra("lat"));
            double lng = Double.parseDouble(data.getStringExtra("lng"));
            String searchKey = data.getStringExtra("search_key");
            me.jessyan.art.utils.LogUtils.debugInfo("搜索返回-------->lat" + lat + "----lng" + lng);
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            tvSearch.setText(searchKey);
        }
        // Forwarded for every request code, after any search result has been applied.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.search_layout)
    public void onViewClicked() {
        // Opened for a result, so onActivityResult receives the chosen search.
        Intent intent = new Intent(this, SearchActivity.class);
        startActivityForResult(intent, 0);
    }
}
