/*
 * Runs a keyword place search within 1 km of a point and fills a LocationAdapter with the results,
 * one LocationBean per place holding its position, title and snippet. A single shared instance is
 * its own search listener, so setAdapter must be called before results arrive, and whichever
 * adapter is set at that moment receives them.
 */
package com.welrania.qt.mvp.ui.widget.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrania.qt.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the places within 1 km of a point and shows them in a LocationAdapter (an empty list when the
 * search fails).
 */
public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {
    private static PoiSearchTask instance;
    private final Context context;
    /**
     * Shared by all searches; setting a new adapter redirects the results of searches still
     * running.
     */
    private LocationAdapter adapter;

    private PoiSearchTask(Context context) {
        this.context = context;
    }

    public static PoiSearchTask getInstance(Context context) {
        if (instance == null) {
            instance = new PoiSearchTask(context.getApplicationContext());
        }
        return instance;
    }

    public PoiSearchTask setAdapter(LocationAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void onSearch(String key, String city, double lat, double lng) {
        PoiSearch.Query query = new PoiSearch.Query(key, "", city);
        // Only the first page of up to 20 places is requested.
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        List<LocationBean> locations = new ArrayList<>();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            for (PoiItem item : result.getPois()) {
                LatLonPoint point = item.getLatLonPoint();
                locations.add(new LocationBean(point.getLongitude(), point.getLatitude(), item.getTitle(), item.getSnippet()));
            }
        }
        // The adapter's list is replaced even on failure, so old results never stay after a failed
        // search.
        adapter.setLocations(locations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
