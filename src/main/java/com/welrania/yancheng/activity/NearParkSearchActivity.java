/*
 * Searches places by keyword within a city using the AMap POI search and lets the user pick one to
 * send back to the caller. The caller supplies "city" plus "lat" and "lng" strings, which must
 * parse as doubles or onCreate throws. The keyboard search action and the search button both run
 * doSearchQuery, which starts an asynchronous query. Its onPoiSearched callback refills
 * addressModels and refreshes the list. Tapping a row finishes with RESULT_OK and that place's
 * latitude and longitude as string extras.
 */
package com.welrania.yancheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.abslistview.CommonAdapter;
import com.welrania.qt.mvp.model.entity.AddressDto;
import com.welrania.yancheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NearParkSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private ImageView back, btn_search;
    private EditText mSearchText;
    private ListView addrlist;
    private CommonAdapter<AddressDto> commonAdapter;
    /**
     * Shared by the adapter and the row click handler, so a list position indexes straight into
     * this list.
     */
    private List<AddressDto> addressModels = new ArrayList<AddressDto>();
    private PoiSearch.Query query;// 搜索query
    private PoiSearch poiSearch;
    private String keyWord = "";// 要输入的poi搜索关键字
    private int currentPage = 0;// 当前页面，从0开始计数
    private LatLonPoint lp = null;
    /**
     * City name from the intent. doSearchQuery uses it as the search region, and with city
     * limiting on it also bounds the results.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearparksearchactivity);
        back = (ImageView) findViewById(R.id.back_img);
        btn_search = (ImageView) findViewById(R.id.btn_search);
        mSearchText = (EditText) findViewById(R.id.input_edittext);
        addrlist = (ListView) findViewById(R.id.list);
        city=getIntent().getStringExtra("city");
        lp = new LatLonPoint(Double.parseDouble(getIntent().getStringExtra(
                "lat")),
                Double.parseDouble(getIntent().getStringExtra(
                        "lng")));
        mSearchText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        boolean flag = false;
                        // Only the search action is consumed. Returning false for other actions
                        // lets the EditText handle them as usual.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // 隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    mSearchText.getWindowToken(), 0);
                            // The progress dialog opened here is closed in onPoiSearched. Unlike
                            // the button path, this path searches even with an empty keyword.
                            showProgressDialog(
                                    "搜索中...",
                                    NearParkSearchActivity.this.mContext,
                                    null, true);
                            keyWord = mSearchText.getText().toString().trim();
                            doSearchQuery();
                            flag = true;
                        }
                        return flag;
                    }
                });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyWord = mSearchText.getText().toString().trim();
                // The button path stops an empty keyword with a toast and opens no progress
                // dialog.
                if ("".equals(keyWord)) {
                    ToastUtil.show("请输入搜索关键字");
                } else {
                    doSearchQuery();
                }
            }
        });
        commonAdapter = new CommonAdapter<AddressDto>(mContext,
                R.layout.adr_list, addressModels) {
            @Override
            public void convert(ViewHolder holder, AddressDto t) {
                holder.setText(R.id.address, t.getName());
                holder.setText(R.id.city, t.getAddr());
            }
        };
        addrlist.setAdapter(commonAdapter);
        addrlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent mIntent = new Intent();
                // Coordinates are returned as the decimal strings built in onPoiSearched, under
                // the same "lat" and "lng" keys this screen reads from its own intent.
                mIntent.putExtra("lat",
                        addressModels.get(position).getLat());
                mIntent.putExtra("lng",
                        addressModels.get(position).getLng());
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Each new query restarts at page 0. Only that first page of at most 10 items is
        // requested, and nothing here asks for later pages.
        currentPage = 0;
        // The empty category string adds no category filter, so matching rests on the keyword
        // within the city.
        query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        query.setCityLimit(true);// 设置数据返回限制城市


        // A fresh PoiSearch is built for each query with this activity as listener, so results
        // arrive in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Closing the dialog before checking the result dismisses it on failure as well as
        // success.
        closeProgressDialog();

        // On a non-success code or a missing result nothing changes and no message appears, so the
        // previous list stays on screen.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null
                && result.getPois() != null) {
            // Previous results are dropped, so the list reflects only the latest successful query.
            addressModels.clear();
            for (int i = 0; i < result.getPois().size(); i++) {
                AddressDto addressModel = new AddressDto();
                addressModel.setName(result.getPois().get(i).getTitle());
                addressModel.setAddr(result.getPois().get(i).getSnippet());
                // Coordinates become strings by concatenation with "", so a latitude of 33.5 is
                // stored as "33.5".
                addressModel.setLat(result.getPois().get(i).getLatLonPoint()
                        .getLatitude()
                        + "");
                addressModel.setLng(result.getPois().get(i).getLatLonPoint()
                        .getLongitude()
                        + "");
                addressModels.add(addressModel);
            }
            // The adapter wraps addressModels itself, so notifying it after the in-place refill is
            // enough to redraw the rows.
            commonAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Single-item lookups are not requested here, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }
}
