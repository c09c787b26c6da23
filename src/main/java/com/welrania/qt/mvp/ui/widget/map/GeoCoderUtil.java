/*
 * Finds a readable address for a map point by searching places within 1 km of it and reporting the
 * nearest one's city, district and snippet joined together, or an empty string when the search
 * fails or finds nothing. One shared instance, built on the application context, starts a new
 * asynchronous search per call; the answer arrives through GeoCoderAddressListener.
 */
package com.welrania.qt.mvp.ui.widget.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Finds the address of a map point: the city, district and address of the nearest place within 1 km.
 * The answer is blank when nothing is found.
 */
public class GeoCoderUtil {
    private static GeoCoderUtil instance;
    private final Context context;

    private GeoCoderUtil(Context context) {
        this.context = context;
    }

    public static GeoCoderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GeoCoderUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void geoAddress(LatLngEntity latLng, final GeoCoderAddressListener listener) {
        // Empty keyword, type and city, so the 1 km bound alone limits the results.
        PoiSearch poiSearch = new PoiSearch(context, new PoiSearch.Query("", "", ""));
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.getLatitude(), latLng.getLongitude()), 1000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                PoiItem nearest = null;
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    for (PoiItem item : result.getPois()) {
                        // Strict less-than keeps the earlier item when two share the nearest
                        // distance.
                        if (nearest == null || item.getDistance() < nearest.getDistance()) {
                            nearest = item;
                        }
                    }
                }
                // The listener is called on failure too, with an empty string, so callers need no
                // separate error path.
                listener.onAddressResult(nearest == null ? ""
                        : nearest.getCityName() + nearest.getAdName() + nearest.getSnippet());
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    public interface GeoCoderAddressListener {
        void onAddressResult(String address);
    }
}
