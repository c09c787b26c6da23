/*
 * Runs an AMap keyword POI search from a text field and stores the places found in
 * ParkingMockData. Pressing the keyboard's search action calls searchPoi, which asks
 * asynchronously for the first page of up to 30 matches, and onPoiSearched hands the returned POI
 * list to ParkingMockData.setPoiItems.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.utils.LogUtils;

public class AppConfigActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {
    private EditText searchInput;


    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_config);

        searchInput = findViewById(R.id.et_input);
        // Returning true consumes the search action; any other editor action is left to default
        // handling.
        searchInput.setOnEditorActionListener((v, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchPoi();
                return true;
            }
            return false;
        });

    }

    /**
     * 关键字搜索
     */
    private void searchPoi() {
        query = new PoiSearch.Query("", "", searchInput.getText().toString());
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        // Each search builds a fresh query and PoiSearch, replacing the previous ones; the
        // listener is attached before the asynchronous call so the result reaches onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-null result is stored whatever rCode says; a null result is only logged.
        if (CheckUtils.isNotNull(result)) {
            List<PoiItem> pois = result.getPois();
            ParkingMockData.setPoiItems(pois);
        } else {
            LogUtils.debugInfo("");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }
}
