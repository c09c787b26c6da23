/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry). The search is
 * answered by the app's server stand-in: GET {app.server}/amap/poi?keywords=&city=&page=&size=&lat=&lng=
 * (lat/lng only with a bound, blank otherwise) returning {"pois":[{poiId,title,snippet,lat,lng,distance,
 * cityName,adName}]}. A bound keeps the places within its radius. The HTTP runs on OkHttp's threads; the
 * listener hears the result on the main looper, with an error code and no places when "app.server" is unset
 * or the request fails.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike AMap's PoiSearch, which sends every Query setting to AMap's own servers, this stub sends
 * only the keyword, city, page, size and bound centre; it stores the category and the city-limit
 * flag but never reads them, and it never calls onPoiItemSearched.
 */
public class PoiSearch {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        String server = System.getProperty("app.server");
        if (server == null) {
            deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            return;
        }
        HttpUrl url = HttpUrl.get(server).newBuilder().addPathSegments("amap/poi")
                .addQueryParameter("keywords", query.keyword)
                .addQueryParameter("city", query.city)
                .addQueryParameter("page", String.valueOf(query.pageNum))
                .addQueryParameter("size", String.valueOf(query.pageSize))
                .addQueryParameter("lat", bound == null ? "" : String.valueOf(bound.center.getLatitude()))
                .addQueryParameter("lng", bound == null ? "" : String.valueOf(bound.center.getLongitude()))
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                    return;
                }
                try {
                    deliver(parse(body), AMapException.CODE_AMAP_SUCCESS);
                } catch (JSONException e) {
                    deliver(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL);
                }
            }
        });
    }

    private ArrayList<PoiItem> parse(String body) throws JSONException {
        JSONArray array = new JSONObject(body).getJSONArray("pois");
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            PoiItem item = new PoiItem(o.optString("poiId"), new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                    o.optString("title"), o.optString("snippet"));
            item.setDistance(o.optInt("distance"));
            item.setCityName(o.optString("cityName"));
            item.setAdName(o.optString("adName"));
            if (bound == null || item.getDistance() <= bound.radius) {
                pois.add(item);
            }
        }
        return pois;
    }

    private void deliver(ArrayList<PoiItem> pois, int code) {
        MAIN.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(pois), code);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword (may be blank) and category, limited to a city when one is given. */
    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;
        private boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    /** A circle around a point; radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
