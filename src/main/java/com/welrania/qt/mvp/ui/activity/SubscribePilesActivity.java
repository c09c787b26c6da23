/*
 * Lists reservable pile entries from ParkingMockData, filters them by title on search, and opens a
 * detail screen for a tapped entry. The adapter is created in createPresenter and attached in
 * initView, but no rows are set there. Rows arrive only through pull-to-refresh or a search, and
 * both write the adapter and the status layout the same way. At start an async POI keyword search
 * also runs, and its results are stored in ParkingMockData rather than shown.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SubscribeCarAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.SubscribePilesPresenter;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class SubscribePilesActivity extends BaseActivity<SubscribePilesPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener, SearchEditText.OnSearchClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.searchEditText)
    SearchEditText searchEditText;

    private SubscribeCarAdapter adapter;

    private PoiSearch poiSearch;

    private PoiSearch.Query searchQuery;

    /**
     * One async request for page 1 with up to 30 items; the answer is delivered to onPoiSearched
     * on this activity.
     */
    private void startPoiSearch() {
        //第一个参数表示关键字，二代表分类，第三个表示在那个城市
        searchQuery = new PoiSearch.Query("停车", "", "盐城");

        //设置每页最多返回多少条poiitem
        searchQuery.setPageSize(30);

        //设置查询页码
        searchQuery.setPageNum(1);

        poiSearch = new PoiSearch(this, searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_piles;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setListener(this);
        searchEditText.setOnSearchClickListener(this);
        startPoiSearch();

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // adapter comes from createPresenter, so it must already exist at this point.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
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
    public void handleMessage(Message message) {

    }

    @Override
    public SubscribePilesPresenter createPresenter() {
        adapter = new SubscribeCarAdapter(this);
        return new SubscribePilesPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    // pull-to-refresh callback
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 500 ms delay posted on the refresh layout, the shared pile list fills the
        // adapter, or the empty status is shown when it has no items; both paths end the refresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CheckUtils.hasItems(ParkingMockData.getSubscribePiles())) {
                    adapter.setData(ParkingMockData.getSubscribePiles());
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                    ArtUtils.makeText(getString(R.string.load_ok));
                } else {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                }
            }
        }, 500);
    }


    @Override
    public void onItemClick(View view, Object o, int position) {
        // Items are cast to SubscribePilesBean, the type the adapter is filled with.
        SubscribePilesBean pilesBean = (SubscribePilesBean) o;
        Intent intent = new Intent(this, SubscribePilesDetailActivity.class);
        // The bean goes whole into the "detail" extra, which requires it to be Serializable or
        // Parcelable.
        intent.putExtra("detail", pilesBean);
        ArtUtils.startActivity(this, intent);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // A non-null result replaces the stored POI items, and a null one is only logged.
        if (CheckUtils.isNotNull(result)) {
            ParkingMockData.setPoiItems(result.getPois());

        } else {
            LogUtils.debugInfo("搜索返回结果--->");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onSearchClick(View v, String text) {
        String string = searchEditText.getText().toString();
        List<SubscribePilesBean> carSearchList = new ArrayList<>();
        /*模糊搜索*/
        if (!TextUtils.isEmpty(string)) {
            String key = searchEditText.getText().toString().trim();

            List<SubscribePilesBean> subscribePiles = ParkingMockData.getSubscribePiles();
            for (int i = 0; i < subscribePiles.size(); i++) {
                SubscribePilesBean carSearch = subscribePiles.get(i);
                if (carSearch.getTitle().contains(key)) {
                    carSearchList.add(carSearch);
                }
            }
        } else {
            carSearchList = ParkingMockData.getSubscribePiles();
        }

        //更新适配器
        if (CheckUtils.hasItems(carSearchList)) {
            adapter.setData(carSearchList);
            loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
        }
    }
}
