/*
 * Map tab that tracks the user's position and shows car parks from the server as markers. As a
 * LocationSource it starts the location client on activate and stops it on deactivate; the first
 * good fix after each activate stores position and city and loads car parks around it. A place
 * picked in NearParkSearchActivity loads car parks around that place instead, and tapping a marker
 * opens its details. Each load recentres the camera and replaces every marker.
 */
package com.welrania.yancheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps2d.LocationSource;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.R;
import com.welrania.yancheng.entity.ParCarModel;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.ToastUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 附近停车 tab of MainActivity: locates the user while the tab is active, marks the car parks near
 * that point (or near a place picked in NearParkSearchActivity) and opens a marker's details.
 */
public class NearbyParking extends Fragment implements LocationSource, AMapLocationListener {

    private View view;
    private MapView mapView;
    private AMap aMap;
    private UserService newService;
    /**
     * The map's location callback, held only between activate and deactivate; fixes are forwarded
     * to it so the map shows the user's position.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    /**
     * The last good fix as strings, null until one arrives; they go out as Intent extras and to
     * getNearByPark.
     */
    private String lat, lng, city;
    /** False from each activate until its first fix, which marks the car parks near the user. */
    private boolean located;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nearbyparking, container, false);
        newService = ServiceFactory.createNewService(UserService.class);
        mapView = (MapView) view.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker added in getNearByPark carries its ParCarModel as object, so this
                // cast holds for those markers.
                ParCarModel model = (ParCarModel) marker.getObject();
                startActivity(new Intent(getActivity(), NearByParkingDetailActivity.class)
                        .putExtra("parCarModel", model)
                        .putExtra("loadLength", model.getDistance())
                        .putExtra("endlat", model.getLat())
                        .putExtra("endlng", model.getLng())
                        .putExtra("lat", lat)
                        .putExtra("lng", lng));
                // Returning true consumes the tap, so the map skips its own marker click handling.
                return true;
            }
        });
        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), NearParkSearchActivity.class)
                        .putExtra("city", city).putExtra("lat", lat).putExtra("lng", lng), 1);
            }
        });
        return view;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Resetting the flag makes the next fix after each activation reload car parks.
        located = false;
        // The client is made once and reused across activations; only onDestroy releases it.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationClient.setLocationListener(this);
        }
        mLocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view lives with the fragment's view, so it is destroyed here rather than in
        // onDestroy.
        mapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix changes nothing: no forwarding, no stored position, no load.
        if (location.getErrorCode() != 0) {
            return;
        }
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
        // Read before the flag is set. Example: activate, fix A loads near A, fix B only updates
        // the stored position, then deactivate, activate and fix C loads near C.
        boolean firstFix = !located;
        located = true;
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
        city = location.getCity();
        if (firstFix) {
            getNearByPark(lat, lng);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Loads around the picked place without changing lat and lng, so marker details still
            // use the user's last fix.
            getNearByPark(data.getStringExtra("lat"), data.getStringExtra("lng"));
        }
    }

    private void getNearByPark(String latitude, String longitude) {
        // Zoom 15 on the queried point, set before the request so the camera moves even if the
        // request fails.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 15));
        // The service takes longitude before latitude; the request is subscribed on the io
        // scheduler and results come back on the main thread.
        newService.getNearByPark(AppUtils.getToken(), longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<ParCarModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<List<ParCarModel>> o) {
                        // Only this code string leads to markers; any other shows the server
                        // message and leaves the old markers in place.
                        if (o.getCode().equals("000000")) {
                            // clear removes every marker and overlay first, so the map holds only
                            // the latest results.
                            aMap.clear();
                            for (ParCarModel model : o.getData()) {
                                aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(model.getLat()),
                                        Double.parseDouble(model.getLng())))).setObject(model);
                            }
                        } else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }
}
