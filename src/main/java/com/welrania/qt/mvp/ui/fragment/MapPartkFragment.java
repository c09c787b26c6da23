/*
 * Runs a location-first flow through the presenter, with every reply arriving in handleMessage
 * keyed by message.what. initData asks the presenter to check permissions; code 4 then turns on
 * the my-location layer and registers this fragment for fixes. Each fix with positive coordinates
 * recenters the camera and requests nearby parks and a recommended lot, which handleMessage takes
 * as code 0 (drawn as markers) and code 7 (shown in tvRecommend and passed to RecommendActivity on
 * tap). Codes 5 and 6 retry the permission check or open system settings, and the fragment
 * forwards its lifecycle calls to the map view.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.entity.ParkDto;
import com.welrania.qt.mvp.model.entity.ParklotDto;
import com.welrania.qt.mvp.presenter.MapPresenter;
import com.welrania.qt.mvp.ui.activity.RecommendActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Shows a TextureMapView with park markers around the user's location and the name of a
 * recommended parking lot. Results come back as Message objects handled in handleMessage(Message).
 */
public class MapPartkFragment extends BaseFragment<MapPresenter> implements IView, AMap.OnMyLocationChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {
    /**
     * Null until onActivityCreated finds the TextureMapView and reads its map.
     */
    private AMap aMap;
    /**
     * Most recently added marker; handleMessage code 0 uses its being non-null to decide that old
     * markers exist and the map must be cleared before redrawing.
     */
    private Marker lastMarker;
    /**
     * Last accepted fix, passed to both presenter loads.
     */
    private LatLonPoint lastLocation;
    /**
     * Every marker added by addMarker; emptied when code 0 clears the map.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Current park list; code 0 replaces this reference with the message's list rather than
     * copying into it.
     */
    List<ParkDto> parkList = new ArrayList<>();
    private TextureMapView mapView;

    @BindView(R.id.mapLayout)
    LinearLayout mapLayout;
    private String param1;
    private String param2;
    /**
     * Created in obtainPresenter with the host activity, handed to each permission check and
     * dropped in onDestroy.
     */
    private RxPermissions rxPermissions;
    /**
     * Set only by a code 7 message and attached to the RecommendActivity intent when non-null.
     */
    private ParklotDto selectedParklot;

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    private UiSettings uiSettings;

    // Shows the loading dialog.
    @Override
    public void showLoading() {
        ResponseDialog.showLoading(getActivity());
    }

    // Closes the loading dialog.
    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up once the fragment's view exists; if the layout lacks the id, mapView and aMap
        // stay null and initMap is skipped.
        TextureMapView textureMapView = (TextureMapView) getView().findViewById(R.id.textureMapView);
        this.mapView = textureMapView;
        if (textureMapView != null) {
            // Forwards the saved state to the map view's onCreate, which the AMap view needs
            // together with the resume, pause, destroy and save calls below.
            textureMapView.onCreate(savedInstanceState);
            AMap map = this.mapView.getMap();
            this.aMap = map;
            initMap(map);
        }
    }

    // Shows a message to the user.
    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @OnClick({R.id.mapLayout})
    public void onViewClicked() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), RecommendActivity.class);
            // The lot is attached under key parklotDto only after a code 7 message has set it, so
            // RecommendActivity can receive the intent without that extra; nothing happens while
            // the fragment is detached.
            if (CheckUtils.isNotNull(this.selectedParklot)) {
                intent.putExtra("parklotDto", this.selectedParklot);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.param1 = getArguments().getString("param1");
            this.param2 = getArguments().getString("param2");
        }
    }

    // Inflates the fragment layout.
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_partk, container, false);
    }

    // Starts by checking the required permissions.
    @Override
    public void initData(Bundle savedInstanceState) {
        // Each presenter call gets a fresh Message targeting this fragment, which is how its
        // replies come back into handleMessage.
        this.mPresenter.checkPermissions(Message.obtain(this), this.rxPermissions);
    }

    /**
     * Styles the map and registers click, camera and load listeners but leaves location off; the
     * location listener and my-location layer are enabled only by handleMessage code 4.
     */
    private void initMap(AMap aMap) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        // MEASURED_STATE_MASK is 0xFF000000, used here as opaque black for the accuracy circle's
        // outline; the fill is blue 180 at alpha 100 of 255.
        myLocationStyle.strokeColor(ViewCompat.MEASURED_STATE_MASK);
        myLocationStyle.strokeWidth(1.0f);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        UiSettings uiSettings = this.aMap.getUiSettings();
        this.uiSettings = uiSettings;
        uiSettings.setZoomControlsEnabled(false);
    }

    private void addMarker(LatLng latLng, int resource) {
        // Anchor (0.5, 0.5) centers the icon on the coordinate, and the marker cannot be dragged.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(resource)).position(latLng).draggable(false);
        Marker marker = this.aMap.addMarker(markerOptions);
        // Each call overwrites lastMarker, so after a batch it points at the final marker added.
        this.lastMarker = marker;
        this.markers.add(marker);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A null fix is only logged, with no camera move or reload.
        if (location == null) {
            LogUtils.debugInfo("定位失败");
            return;
        }
        Bundle bundle = location.getExtras();
        if (bundle == null) {
            Log.e("amap", "定位信息， bundle is null ");
            return;
        }
        Log.e("amap", "定位信息， code: " + bundle.getInt("errorCode") + " errorInfo: " + bundle.getString("errorInfo") + " locationType: " + bundle.getInt("locationType"));
        // Both coordinates must be strictly positive: a fix at (30.5, 120.2) recenters and
        // reloads, while (0.0, 120.2) or one with a negative longitude is ignored.
        if (location.getLatitude() > 0.0d && location.getLongitude() > 0.0d) {
            LogUtils.debugInfo("onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.lastLocation = new LatLonPoint(latitude, longitude);
            // Zoom 14 is applied on every accepted fix, so the camera returns to the user even
            // after they have panned away.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14.0f);
            this.aMap.moveCamera(cu);
            // Both loads fire on every accepted fix, not just the first, and each gets its own
            // Message.
            this.mPresenter.loadParkRangeList(Message.obtain(this), this.lastLocation);
            this.mPresenter.loadRecommendParkLot(Message.obtain(this), this.lastLocation);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // These forwarding calls use mapView without a null check, so they need onActivityCreated
        // to have found the map view.
        this.mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        // rxPermissions was bound to the activity in obtainPresenter and is released along with
        // the fragment.
        this.rxPermissions = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void addParkMarkers() {
        // An empty list draws nothing.
        if (CheckUtils.isNotEmpty(this.parkList)) {
            for (int i = 0; i < this.parkList.size(); i++) {
                ParkDto park = this.parkList.get(i);
                // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException
                // on a non-numeric value and NullPointerException on null, which ends the loop and
                // skips the remaining parks.
                LatLng latLng = new LatLng(Double.parseDouble(park.getLat()), Double.parseDouble(park.getLng()));
                // Type "0" gets map_road_yellow and "1" gets map_park_yellow; a blank or any other
                // type adds no marker.
                if (CheckUtils.hasText(park.getType())) {
                    if ("0".equals(park.getType())) {
                        addMarker(latLng, R.drawable.map_road_yellow);
                    } else if ("1".equals(park.getType())) {
                        addMarker(latLng, R.drawable.map_park_yellow);
                    }
                }
            }
        }
    }

    // Handles messages sent back by the presenter.
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (CheckUtils.isNotEmpty(this.parkList)) {
                    this.parkList.clear();
                }
                // Unchecked cast: message.obj is taken as the new list of ParkDto without copying.
                this.parkList = (List) message.obj;
                // Old markers are removed only once a marker has been added; aMap.clear() takes
                // every overlay off the map before the new list is drawn.
                if (this.aMap != null && this.lastMarker != null) {
                    this.lastMarker.destroy();
                    this.markers.clear();
                    this.aMap.clear();
                }
                addParkMarkers();
                return;
            case 4:
                if (this.aMap != null) {
                    // Registering the listener and enabling the my-location layer starts the fixes
                    // that reach onMyLocationChange; nothing happens if the map was never found.
                    this.aMap.setOnMyLocationChangeListener(this);
                    this.aMap.setMyLocationEnabled(true);
                    return;
                }
                return;
            case 5:
                // Repeats the permission check from initData with a new Message.
                this.mPresenter.checkPermissions(Message.obtain(this), this.rxPermissions);
                return;
            case 6:
                ArtUtils.makeText("请在设置中授与该应用相关操作权限");
                // The action string is Settings.ACTION_SETTINGS, the general system settings
                // screen, opened after the toast.
                ArtUtils.startActivity(getActivity(), new Intent("android.settings.SETTINGS"));
                return;
            case 7:
                // The lot is stored even when its name is blank, so a tap still forwards it to
                // RecommendActivity; only the label falls back to the fixed text.
                this.selectedParklot = (ParklotDto) message.obj;
                if (CheckUtils.hasText(this.selectedParklot.getName())) {
                    this.tvRecommend.setText(this.selectedParklot.getName());
                    return;
                } else {
                    this.tvRecommend.setText("暂无推荐停车场");
                    return;
                }
            // Any other code is ignored.
            default:
                return;
        }
    }

    // Creates the presenter together with the permission helper.
    @Override
    public MapPresenter obtainPresenter() {
        this.rxPermissions = new RxPermissions(getActivity());
        return new MapPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
}
