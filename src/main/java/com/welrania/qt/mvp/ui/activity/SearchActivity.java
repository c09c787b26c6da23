/*
 * Lets the user search for a place by keyword with the AMap PoiSearch service and return the
 * chosen one to the caller. A search click shows a loading dialog and starts an asynchronous query
 * for the first page of up to 30 results. onPoiSearched closes the dialog and turns each PoiItem
 * into an AddressDto with title, snippet and coordinates as text, then fills the adapter. Tapping
 * a row sets RESULT_OK with lat, lng and the keyword as extras and closes the screen. The
 * presenter is created but takes no part in the search.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.AddressAdapter;
import com.welrania.qt.mvp.model.entity.AddressDto;
import com.welrania.qt.mvp.presenter.SubscribeListPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 搜索地点页面
 */
public class SearchActivity extends BaseActivity<SubscribeListPresenter> implements IView,
        UcAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener, SearchEditText.OnSearchClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.searchEditText)
    SearchEditText searchEditText;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llyTemp)
    RelativeLayout llyTemp;
    private AddressAdapter adapter;
    /**
     * A new query and search object are built for every search; the older ones are replaced.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Reset to 0 at each search, so only the first page is ever requested.
     */
    private int pageIndex = 0;//页码
    private String keyword = "";
    private String city = "";
    /**
     * One list is reused for every search: it is cleared when each result arrives, and this same
     * list is handed to the adapter.
     */
    private List<AddressDto> addresses = new ArrayList<>();

    @OnClick({R.id.backImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.backImg:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

        ArtUtils.makeText(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //属于RecyclerView的布局管理者，类LinearLayoutManager继承并实现了LayoutManager
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        searchEditText.setOnSearchClickListener(this);
        // The adapter exists already because initPresenter creates it.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Before any search, the empty overlay is shown in place of the list.
        loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
        loadDataLayout.setEmptyText("");
    }

    @Override
    public SubscribeListPresenter initPresenter() {
        adapter = new AddressAdapter(this);
        return new SubscribeListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast assumes the adapter's items are AddressDto, which holds because onPoiSearched
        // is the only place that sets its data.
        AddressDto dto = ((AddressDto) data);
        Intent intent = new Intent();
        intent.putExtra("lat", dto.getLat());
        intent.putExtra("lng", dto.getLng());
        // The returned keyword is the trimmed text of the last search, not the current box
        // contents.
        intent.putExtra("search_key", keyword);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleMessage(@NonNull Message message) {

        switch (message.what) {
        }
    }

    /**
     * 地点查询结果回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog opened in onSearchClick is closed first, whatever the outcome.
        ResponseDialog.closeLoading();
        addresses.clear();
        // A null result and a result with a null or empty POI list both end in the empty state;
        // rCode is not read.
        if (result != null && result.getPois() != null) {
            int size = result.getPois().size();
            if (size > 0) {//有数据
                for (int i = 0; i < result.getPois().size(); i++) {
                    AddressDto temp = new AddressDto();
                    temp.setName(result.getPois().get(i).getTitle());
                    temp.setAddr(result.getPois().get(i).getSnippet());
                    // A double is concatenated into decimal text, so a latitude of 33.38 is stored
                    // as "33.38".
                    temp.setLat("" + result.getPois().get(i).getLatLonPoint().getLatitude());
                    temp.setLng("" + result.getPois().get(i).getLatLonPoint().getLongitude());
                    addresses.add(temp);
                }

                adapter.setData(addresses);
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
            } else {//无数据
                loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                loadDataLayout.setEmptyText("暂未搜到结果");
            }
        } else {//无数据
            loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
            loadDataLayout.setEmptyText("暂未搜到结果");
        }
    }

    /**
     * 根据poiID查询结果回调
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    public void onSearchClick(View v, String value) {
        // The emptiness check uses the untrimmed text, and the keyword is trimmed only after it
        // passes.
        if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
            ResponseDialog.showLoading(SearchActivity.this, "", false);
            keyword = searchEditText.getText().toString().trim();
            startPoiSearch();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void startPoiSearch() {
        pageIndex = 0;
        // City is cleared here, so the query is always built with an empty city argument.
        city = "";
        if (city == null || city.equals("")) {
            query = new PoiSearch.Query(keyword, "", "");
        } else {
            query = new PoiSearch.Query(keyword, "", city);
        }


        // At most 30 items come back from page 0; there is no code that asks for later pages.
        query.setPageSize(30);// 设置每页最多返回多少条poiItem
        query.setPageNum(pageIndex);// 设置查第一页
        query.setCityLimit(true);//只显示本市搜索

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once; the result arrives later in onPoiSearched, which closes the loading
        // dialog.
        poiSearch.searchPOIAsyn();
    }
}
