/*
 * Lets the user pick a point on a map and returns it to the caller as a LocationBean extra, under
 * the key LocationBean, with RESULT_OK. A location client centers the camera on the current
 * position at zoom 15 and fills the address labels. Whenever the camera stops moving, the center
 * is turned into an address through GeoCoderUtil and recorded as selectedLocation, and
 * PoiSearchTask is run at the center to fill the list. The user confirms either with the ensure
 * button, which returns selectedLocation, or by tapping a list entry, which returns that entry.
 * The MapView is driven through the activity's lifecycle callbacks.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.LocationAdapter;
import com.welrania.qt.mvp.ui.widget.map.ALocationClientFactory;
import com.welrania.qt.mvp.ui.widget.map.GeoCoderUtil;
import com.welrania.qt.mvp.ui.widget.map.LatLngEntity;
import com.welrania.qt.mvp.ui.widget.map.LocationBean;
import com.welrania.qt.mvp.ui.widget.map.PoiSearchTask;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class MapSelectPointActivity extends BaseActivity
        implements AMapLocationListener, LocationAdapter.LocationListener,
        AdapterView.OnItemClickListener, TextWatcher, Inputtips.InputtipsListener, AMap.OnCameraChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回按钮
    @BindView(R.id.lay_back)
    RelativeLayout layBack;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressDesc)
    TextView addressDesc;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;

    private AMap aMap;
    private AMapLocationClient locationClient;
    private LocationAdapter adapter;
    /**
     * Null until the first camera-stop callback delivers an address. While it is null, the ensure
     * button does nothing.
     */
    private LocationBean selectedLocation;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_map_select_point;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // Text typed in the search box is used as the label ahead of the geocoded address. In both
        // cases the coordinates are the camera center. LocationBean takes longitude before
        // latitude, while LatLngEntity takes latitude first. The POI search runs inside the
        // callback, so it starts only after the address result arrives.
        LatLng latLng = cameraPosition.target;
        LatLngEntity latLngEntity = new LatLngEntity(latLng.latitude, latLng.longitude);
        GeoCoderUtil.getInstance(this).geoAddress(latLngEntity, address -> {
            if (!etSearch.getText().toString().trim().equals("")) {
                addressDesc.setText(etSearch.getText().toString().trim());
                selectedLocation = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, etSearch.getText().toString().trim(), "");
            } else {
                addressDesc.setText(address);
                selectedLocation = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, address, "");
            }
            PoiSearchTask.getInstance(this).setAdapter(adapter).onSearch("", "",
                    cameraPosition.target.latitude, cameraPosition.target.longitude);

        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The MapView must get this onCreate forward before getMap is used.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        AMapLocationClientOption option = ALocationClientFactory.createDefaultOption();
        locationClient = ALocationClientFactory.createLocationClient(this, option, this);
        locationClient.setLocationListener(this);
        locationClient.startLocation();

        aMap.getUiSettings().setZoomControlsEnabled(false);
        // After every pan or zoom, the camera listener drives the address lookup and the POI list.
        aMap.setOnCameraChangeListener(this);

        // The adapter reports empty and non-empty through onEmpty and onNotEmpty, which hide or
        // show the POI panel.
        adapter = new LocationAdapter(this);
        lvData.setOnItemClickListener(this);
        adapter.setListener(this);
        lvData.setAdapter(adapter);
    }

    @OnClick({R.id.lay_back, R.id.btn_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_back:
                finish();
                break;
            case R.id.btn_ensure:
                // With no selected point, the tap is ignored and the screen stays open.
                if (selectedLocation != null) {
                    Intent intent = new Intent();
                    intent.putExtra("LocationBean", selectedLocation);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {

    }


    @Override
    public void onEmpty() {
        llPoi.setVisibility(View.GONE);
    }

    @Override
    public void onNotEmpty() {
        llPoi.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initView did not create the client.
        mMapView.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.lv_data://选择poi
                // The tapped POI is returned as it is, without using selectedLocation.
                LocationBean item = (LocationBean) adapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("LocationBean", item);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success. Any other result is ignored, and the camera and labels
            // stay as they are.
            if (aMapLocation.getErrorCode() == 0) {

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15));
                //当前定位经纬度
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                // The label is city + district + street, then the AOI name if there is one, or
                // else the POI name followed by 附近. For example, city A, district B, street C and
                // no AOI name give A + B + C + POI name + 附近.
                String addr = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet();
                String addressText;
                if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                    addressText = addr + aMapLocation.getAoiName();
                } else {
                    addressText = addr + aMapLocation.getPoiName() + "附近";
                }

                address.setText(addressText);
                addressDesc.setText(addressText);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
