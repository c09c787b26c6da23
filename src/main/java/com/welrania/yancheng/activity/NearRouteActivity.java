/*
 * Plans a driving route between two points read from the Intent and draws it on an AMap view.
 * onCreate sets up the title bar and map, then starts an asynchronous drive-route query;
 * onDriveRouteSearched draws the first returned path with start and end markers only and frames
 * it, or shows a toast when nothing usable comes back. The map view's lifecycle calls are
 * forwarded from the Activity's own.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.welrania.qt.mvp.ui.widget.map.DrivingRouteOverlay;
import com.welrania.yancheng.R;
import com.welrania.yancheng.utils.ToastUtil;

/**
 * 线路规划: the driving route (type "2") from the "lat"/"lng" extras to "endlat"/"endlng", drawn on
 * the map.
 */
public class NearRouteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    private AMap aMap;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearrouteactivity);
        ((TextView) findViewById(R.id.title)).setText("线路规划");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate before getMap, and the saved state lets it restore itself.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // Mode 0 with no waypoints, no avoided areas and no avoided road; only the drive callback
        // below is used.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(
                point("lat", "lng"), point("endlat", "endlng")), 0, null, null, ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private LatLonPoint point(String lat, String lng) {
        // The extras must be decimal strings; an absent or non-numeric value makes parseDouble
        // throw and onCreate fail.
        return new LatLonPoint(Double.parseDouble(getIntent().getStringExtra(lat)), Double.parseDouble(getIntent().getStringExtra(lng)));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            // Start and target come from the result rather than the extras, and only the first
            // returned path is drawn.
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, aMap, result.getPaths().get(0),
                    result.getStartPos(), result.getTargetPos(), null);
            overlay.addToMap();
            overlay.zoomToSpan();
        } else {
            ToastUtil.show("对不起，没有搜索到相关数据！");
        }
    }

    /**
     * Required by the listener interface; no bus, walk or ride query is made, so these stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }
}
