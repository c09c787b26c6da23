/*
 * Shows parking spots as markers on an AMap map and, for the spot the user taps, a detail card, an
 * external navigation hand-off and a driving route. initData starts the MapView and calls initMap,
 * which asks MapPresenter to check permissions. The presenter answers through handleMessage, and
 * code 4 turns on the location layer. Each accepted fix in onMyLocationChange stores
 * currentLocation, recentres the camera and requests the list that matches the checked radio
 * button. The presenter's code 0 or 1 reply replaces berths and redraws markers, and tapping a
 * marker sets selectedBerth and destinationLocation, which the card, navigation and route search
 * then read.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.entity.ParklotDto;
import com.welrania.qt.mvp.model.event.RouteEventMsg;
import com.welrania.qt.mvp.presenter.MapPresenter;
import com.welrania.qt.mvp.ui.activity.BerthDetailActivity;
import com.welrania.qt.mvp.ui.activity.SearchActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DistanceUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.map.AMapUtil;
import com.welrania.qt.mvp.ui.widget.map.DrivingRouteOverlay;
import com.welrania.qt.mvp.ui.widget.map.NavigationUtil;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

/**
 * The fragment is its own listener for map, marker, camera, route-search, radio-group and checkbox
 * events, so every callback below reads and writes the same fields.
 */
public class MapFragment extends BaseFragment<MapPresenter> implements IView, AMap.OnMyLocationChangeListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, RadioGroup.OnCheckedChangeListener, AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener, RouteSearch.OnRouteSearchListener, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.inputEditText)
    TextView inputEditText;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.btn01)
    RadioButton btn01;
    @BindView(R.id.btn02)
    RadioButton btn02;
    @BindView(R.id.btn03)
    RadioButton btn03;
    /**
     * Stays null until initMap runs, which is why handleMessage, onMarkerClick and
     * onDriveRouteSearched check it before use.
     */
    private AMap aMap;
    /**
     * Set only by onMyLocationChange after a fix with positive latitude and longitude, and null
     * before that; it is the start point for distances and routes.
     */
    private LatLonPoint currentLocation;
    /**
     * Filled by showBerthInfo from the tapped berth; navigation, the detail screen and planRoute
     * read it.
     */
    private LatLonPoint destinationLocation;
    /**
     * Created in obtainPresenter before initMap needs it, and cleared in onDetach.
     */
    private RxPermissions permissions;
    /**
     * berths:车位数据
     */
    List<BerthDto> berths = new ArrayList<>();
    //markers:地图标记
    private List<Marker> markers = new ArrayList<>();

    //记录图标
    private Map<String, Integer> markerIconIds = new HashMap<>();
    /**
     * toString of the berth on the marker tapped most recently; refreshSelectedMarker compares
     * against it.
     */
    private String selectedMarkerKey;
    /**
     * The marker tapped before the current one until onMarkerClick reassigns it, so
     * refreshSelectedMarker can shrink it back.
     */
    private Marker selectedMarker;
    /**
     * Read from the "show" argument; when true, location fixes and re-showing the fragment do not
     * request parking data.
     */
    private boolean showOnly;

    /**
     * Read from the "parklotDto" argument in onCreate; null when newInstance() without arguments
     * is used.
     */
    private ParklotDto parklot;
    /**
     * Set to true only by the third radio button and to false by the other two; it changes what
     * the card shows and what tapping it does.
     */
    private boolean parkingMode;
    /**
     * Berth attached to the tapped marker; passed to the detail screen.
     */
    private BerthDto selectedBerth;

    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvEmptyNum)
    TextView tvEmptyNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.backImg)
    ImageView backImg;

    @BindView(R.id.navigation)
    LinearLayout navigation;

    @BindView(R.id.routePlan)
    LinearLayout routePlan;
    /**
     * A new instance is created on every planRoute call, with this fragment as its listener.
     */
    private RouteSearch routeSearch;
    /**
     * Holds the last successful drive result; its first path is the one drawn.
     */
    private DriveRouteResult driveResult;

    @OnClick({R.id.cardView, R.id.inputEditText, R.id.backImg, R.id.navigation, R.id.routePlan})
    public void onViewClicked(View view) {
        // Dispatches the bound clicks; each case reads shared state set by marker taps and
        // location fixes.
        switch (view.getId()) {
            case R.id.cardView:
                //地址详情
                if (parkingMode) {
                    // In parkingMode, tapping the card only shows a toast and returns without
                    // opening the detail screen.
                    showMessage("");
                    return;
                } else {
                    Intent detailIntent = new Intent(mActivity, BerthDetailActivity.class);
                    // The berth extra is attached only when berths is non-empty, and then it is
                    // whichever berth was tapped last, or null if none was.
                    if (CheckUtils.isNotEmpty(berths)) {
                        detailIntent.putExtra("berthDto", selectedBerth);
                    }
                    detailIntent.putExtra("mLatLonPoint", currentLocation);
                    detailIntent.putExtra("endLatLonPoint", destinationLocation);
                    ArtUtils.startActivity(mActivity, detailIntent);
                }
                break;
            case R.id.inputEditText:
                //搜索
                Intent inputIntent = new Intent(mActivity, SearchActivity.class);
                // Request code 0 is the one onActivityResult checks for the search result.
                startActivityForResult(inputIntent, 0);
                break;
            case R.id.backImg:
                if (mActivity != null) {
                    mActivity.finish();
                }
                break;
            case R.id.navigation:
                //地图导航
                NavigationUtil.startOtherMap(mActivity, destinationLocation, "");
                break;
            case R.id.routePlan:
                //地图线路规划
                planRoute(2, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Packs the show-only flag and the parking-lot object into arguments so onCreate can restore
     * them after the fragment is recreated.
     */
    public static MapFragment newInstance(boolean show, ParklotDto parklotDto) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show", show);
        bundle.putSerializable("parklotDto", parklotDto);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments, so onCreate leaves showOnly false and parklot null.
     */
    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to false and null.
        if (getArguments() != null) {
            showOnly = getArguments().getBoolean("show", false);
            parklot = (ParklotDto) getArguments().getSerializable("parklotDto");
        }
    }


    @Override
    public MapPresenter obtainPresenter() {
        // Created here because obtainPresenter runs before initData, and initMap passes this
        // object to checkPermissions.
        permissions = new RxPermissions(mActivity);
        return new MapPresenter(ArtUtils.obtainAppComponentFromContext(mActivity));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();
        // The MapView must receive onCreate before initMap calls getMap; the lifecycle methods
        // below forward the other events the same way.
        mMapView.onCreate(savedInstanceState);
        // Registered before initMap, so the checkbox drives setLocationTracking from then on.
        checkBox.setOnCheckedChangeListener(this);
        //初始化地图
        initMap();
    }

    /**
     * 初始化地图：构建一个地图
     */
    private void initMap() {
        // Map setup and the permission request run only while aMap is null, so a second initMap
        // call just re-registers the radio-group listener.
        if (aMap == null) {
            aMap = mMapView.getMap();
            // 地图UI组件
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setCompassEnabled(false);// 禁用指南针按钮
            uiSettings.setZoomPosition(0);// 设置缩放按钮位置
            uiSettings.setZoomControlsEnabled(true);// 启用缩放按钮
            uiSettings.setMyLocationButtonEnabled(true);// 启用我的位置按钮
            //设置定位
            setLocationTracking(false);
            //请求权限
            mPresenter.checkPermissions(Message.obtain(MapFragment.this), permissions);
        }
        radioGroup.setOnCheckedChangeListener(MapFragment.this);
    }

    /**
     * Builds a new location style and applies it, then registers this fragment for map click,
     * camera, load and marker events; repeated calls just set the same listeners again.
     */
    private void setLocationTracking(boolean showOnly) {
        // 设置定位蓝点样式
        MyLocationStyle locationStyle = new MyLocationStyle();
        if (showOnly) {
            // Checked checkbox: type 2 with a 30000 ms location interval.
            locationStyle.myLocationType(2);
            locationStyle.interval(30000);
        } else {
            // Unchecked checkbox: type 1, with the library's default interval.
            locationStyle.myLocationType(1);
        }
        //自定义定位蓝点图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point));
        //自定义精度范围的圆形边框颜色
        locationStyle.strokeColor(Color.BLACK);
        //自定义精度范围的圆形边框宽度
        locationStyle.strokeWidth(1);
        //设置圆形的填充颜色
        locationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        this.aMap.setMyLocationStyle(locationStyle);
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 对amap添加单击标记事件监听器
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(mActivity);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                showMessage("附近暂无停车场");
                break;
            case 0:
                // 路边停车
                if (!CheckUtils.isNotEmpty(berths)) {
                    berths.clear();
                }
                // Unchecked cast: message.obj must be a List of BerthDto, or a ClassCastException
                // shows up later when elements are read.
                berths = (List<BerthDto>) message.obj;
                // Old berth markers are destroyed before new ones are added, so the markers list
                // only ever holds the current list's markers.
                if (aMap != null) {
                    //当前有 车位数据 ，全选复原
                    if (CheckUtils.isNotEmpty(markers)) {
                        //清空地图上之前的车位数据
                        for (Marker marker : markers) {
                            marker.destroy();
                        }
                        markers.clear();
                    }
                }
                //刷新
                showRoadMarkers();
                //关闭 底部卡片
                setCardVisible(false);
                break;
            case 1:
                //停车场
                if (!CheckUtils.isNotEmpty(berths)) {
                    berths.clear();
                }
                // Same replacement as code 0, but drawn with the parking-lot icon by
                // showParkMarkers.
                berths = (List<BerthDto>) message.obj;
                if (aMap != null) {
                    //当前有 车位数据 ，全选复原
                    if (CheckUtils.isNotEmpty(markers)) {
                        //清空地图上之前的车位数据
                        for (Marker marker : markers) {
                            marker.destroy();
                        }
                        markers.clear();
                    }
                }
                //刷新
                showParkMarkers();
                //关闭 底部卡片
                setCardVisible(false);
                break;
            case 4:
                if (aMap != null) {
                    // Registers for fixes before enabling the layer, so the first fix already
                    // reaches onMyLocationChange.
                    aMap.setOnMyLocationChangeListener(this);
                    //启动定位图层
                    aMap.setMyLocationEnabled(true);
                }
                break;
            case 5:
                //请求权限
                mPresenter.checkPermissions(Message.obtain(MapFragment.this), permissions);
                break;
            case 6: {
                //前往系统设置
                showMessage("请在设置中授与该应用相关操作权限");
                // Code 6 shows a toast and opens the system settings screen, leaving the map as it
                // is.
                ArtUtils.startActivity(mActivity, new Intent(Settings.ACTION_SETTINGS));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // The location extras' errorCode is only logged; acceptance depends on the
                // coordinates below, not on this code.
                int locType = bundle.getInt("errorCode");
                Log.e("amap", "" + locType + " errorInfo: " + bundle.getString("errorInfo") + " locationType: " + bundle.getInt("locationType"));
                // Only strictly positive coordinates pass; for example 33.4, 120.1 is accepted,
                // while 0, 0 or any negative latitude or longitude is ignored and currentLocation
                // keeps its old value.
                if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                    LogUtils.debugInfo("onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
                    currentLocation = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                            18);
                    aMap.moveCamera(update);
                    // When the third button is checked, neither branch matches, so a fix moves the
                    // camera but loads nothing.
                    if (!showOnly) {
                        //请求数据
                        if (btn01.isChecked()) {
                            //路边车位
                            mPresenter.loadNearByParkList(Message.obtain(this), currentLocation);
                        } else if (btn02.isChecked()) {
                            //停车场
                            mPresenter.loadNearByParkLotList(Message.obtain(this), currentLocation);
                        }

                    }
                }

            } else {
                Log.e("amap", "");
            }
        } else {
            LogUtils.debugInfo("");
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtils.debugInfo("");
        // A tap on empty map closes the bottom card but leaves the enlarged marker as it is.
        setCardVisible(false);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!CheckUtils.isNotEmpty(markers)) {
            //返回false继续执行系统默认定义的操作
            return false;
        }
        if (aMap == null) {
            return false;
        }
        // The location marker carries no object and is not clickable, so the null check below
        // skips anything without a berth.
        selectedBerth = (BerthDto) marker.getObject();
        if (CheckUtils.isNotNull(selectedBerth)) {
            String markerKey = selectedBerth.toString();
            // The new key is stored before refreshSelectedMarker runs, so that method compares the
            // previous marker against the newly tapped one.
            updateMarkerIcon(marker, markerKey, true);
            selectedMarkerKey = markerKey;
            //其他图标恢复成原来大小
            refreshSelectedMarker();
            // Reassigned only after the refresh, so the refresh still sees the old marker.
            selectedMarker = marker;
            showBerthInfo(selectedBerth);
        }
        return false;
    }

    /*
     *
     * 刷新，点完图标 重新设置缩小图标
     *
     * */
    private void refreshSelectedMarker() {
        try {
            if (selectedMarker != null) {
                String markerKey = selectedMarker.getObject().toString();
                if (!selectedMarkerKey.equals(markerKey)) {
                    //与现在点击的图标选择的不一样要重新更新
                    updateMarkerIcon(selectedMarker, markerKey, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 切换地图显示类型
     * */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn01:
                // 路边车位
                btn01.setChecked(true);
                btn02.setChecked(false);
                btn03.setChecked(false);
                // 根据位置  重新刷新路边车位
                if (currentLocation != null) {
                    mPresenter.loadNearByParkList(Message.obtain(this), currentLocation);
                }
                parkingMode = false;
                break;
            case R.id.btn02:
                // 停车场
                btn02.setChecked(true);
                btn01.setChecked(false);
                btn03.setChecked(false);
                if (currentLocation != null) {
                    mPresenter.loadNearByParkLotList(Message.obtain(this), currentLocation);
                }
                parkingMode = false;
                break;
            case R.id.btn03:
                btn03.setChecked(true);
                btn01.setChecked(false);
                btn02.setChecked(false);
                // Berth markers are destroyed and the whole map is cleared only when markers is
                // non-empty; aMap.clear also removes location markers and any drawn route.
                if (aMap != null) {
                    //当前有 车位数据 ，全选复原
                    if (CheckUtils.isNotEmpty(markers)) {
                        //清空地图上之前的车位数据
                        for (Marker marker : markers) {
                            marker.destroy();
                        }
                        markers.clear();
                        aMap.clear();
                    }
                }
                // Set before showBerths so a later tap fills the card with the empty count and a
                // computed distance.
                parkingMode = true;
                showBerths();
                break;
            default:
                break;
        }
    }

    /*
     *
     *  当前是选择停车场时显示
     * */
    private void showParkMarkers() {
        if (CheckUtils.isNotEmpty(berths)) {
            for (int b = 0; b < berths.size(); b++) {
                BerthDto berthDto = berths.get(b);
                // Double.parseDouble throws on null or non-numeric lat/lng text, which stops the
                // loop partway with earlier markers already added.
                LatLng latLng = new LatLng(Double.parseDouble(berthDto.getLat()), Double.parseDouble(berthDto.getLng()));
                //显示停车场
                addBerthMarker(latLng, R.drawable.map_park_green, berthDto);
            }
        }
        //当前位置标记
        addLocationMarker();
        refreshViews();
    }

    /*
     *
     *  显示路边车位
     * */
    private void showRoadMarkers() {
        if (CheckUtils.isNotEmpty(berths)) {
            for (int b = 0; b < berths.size(); b++) {
                BerthDto berthDto = berths.get(b);
                LatLng latLng = new LatLng(Double.parseDouble(berthDto.getLat()), Double.parseDouble(berthDto.getLng()));
                addBerthMarker(latLng, R.drawable.map_road_green, berthDto);
            }
        }
        //当前位置标记
        addLocationMarker();
        refreshViews();
    }

    /*
     *
     *  按空余车位数显示不同颜色的标记
     * */
    private void showBerths() {
        if (CheckUtils.isNotEmpty(ParkingMockData.getBerthDtos())) {
            berths.clear();
            berths = ParkingMockData.getBerthDtos();
            for (int b = 0; b < berths.size(); b++) {
                BerthDto berthDto = berths.get(b);
                LatLng latLng = new LatLng(Double.parseDouble(berthDto.getLat()), Double.parseDouble(berthDto.getLng()));
                /* 标注 */
                if (CheckUtils.hasText(berthDto.getBerthEmptyNum())) {
                    // Thresholds: above 20 is green, 5 to 20 is yellow, and below 5 or missing is
                    // red. For example "21" is green, "12" and "5" are yellow, and "4" is red;
                    // non-numeric text throws NumberFormatException.
                    if (Integer.parseInt(berthDto.getBerthEmptyNum()) > 20) {
                        addBerthMarker(latLng, R.drawable.map_charge_green, berthDto);
                    } else if (Integer.parseInt(berthDto.getBerthEmptyNum()) >= 5) {
                        addBerthMarker(latLng, R.drawable.map_charge_yellow, berthDto);
                    } else {
                        addBerthMarker(latLng, R.drawable.map_charg_red, berthDto);
                    }
                } else {
                    addBerthMarker(latLng, R.drawable.map_charg_red, berthDto);
                }
            }
        }
        addLocationMarker();
        refreshViews();
    }

    private void refreshViews() {
    }

    /**
     * 显示标记
     */
    private void addBerthMarker(LatLng latLng, int resource, BerthDto berthDto) {
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .draggable(false);
        // fromView renders the inflated layout into a bitmap, so the layout's size sets the marker
        // size; the large layout is swapped in on selection.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_marker_img_small, null);
        ImageView markImg = view.findViewById(R.id.iv_marker);
        markImg.setImageResource(resource);
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        Marker marker = aMap.addMarker(markerOptions);
        //开始缩放动画
        startMarkerAnimation(marker);
        marker.setObject(berthDto);
        // Keyed by the berth's toString, so two berths with the same string share one entry and
        // the later icon wins.
        markerIconIds.put(berthDto.toString(), resource);
        markers.add(marker);
    }

    //标记缩放动画
    public void startMarkerAnimation(Marker marker) {
        try {
            if (marker != null) {
                // 缩放动画
                ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
                // 动画的设置
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(200);
                // 设置动画
                marker.setAnimation(animation);
                // 开始动画
                marker.startAnimation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the marker's icon from the same resource in the large or small layout; the resource
     * comes from markerIconIds.
     */
    private Marker updateMarkerIcon(Marker marker, String key, boolean selected) {
        // 变换marker 样式，放大显示
        MarkerOptions options = marker.getOptions();
        BitmapDescriptor ic = options.getIcon();
        // The old bitmap is recycled before the new icon is set, so it must not be reused after
        // this line.
        ic.recycle();
        int layoutResId = selected ? R.layout.item_marker_img_large : R.layout.item_marker_img_small;
        View view = LayoutInflater.from(mActivity).inflate(layoutResId, null);
        ImageView markImg = view.findViewById(R.id.iv_marker);
        // The key must be in markerIconIds; unboxing a missing entry throws NullPointerException,
        // which onMarkerClick does not catch.
        markImg.setImageResource(markerIconIds.get(key));
        options.icon(BitmapDescriptorFactory.fromView(view));
        marker.setMarkerOptions(options);
        return marker;
    }

    /**
     * 显示地址信息:依据 选择
     *
     * @param endBerth 终点  OR 停车场
     */
    private void showBerthInfo(BerthDto endBerth) {
        //地址名
        if (CheckUtils.hasText(endBerth.getName())) {
            // A berth without a name leaves the previous name on the card; the description below
            // behaves the same way.
            tvName.setText(endBerth.getName());
        }
        destinationLocation = new LatLonPoint(Double.parseDouble(endBerth.getLat()), Double.parseDouble(endBerth.getLng()));
        //空余
        if (parkingMode) {
            //设置空余车位数
            if (CheckUtils.hasText(endBerth.getBerthEmptyNum())) {
                tvEmptyNum.setText("" + endBerth.getBerthEmptyNum());
            } else {
                tvEmptyNum.setText("");
            }
            if (CheckUtils.isNotNull(currentLocation)) {
                //获取当前距离
                if (StringUtils.formatDecimal("" + DistanceUtils.calculateDistance(currentLocation, destinationLocation)).startsWith(".")) {

                    this.tvDistance.setText(
                            "" + StringUtils.formatDecimal("" + DistanceUtils.calculateDistance(currentLocation, destinationLocation)) + "");
                } else {
                    this.tvDistance.setText("" + StringUtils.formatDecimal("" + DistanceUtils.calculateDistance(currentLocation, destinationLocation)) + "");
                }
            }
        } else {
            //设置车位总数
            if (CheckUtils.hasText(endBerth.getBerthTotalNum())) {
                tvEmptyNum.setText("" + endBerth.getBerthTotalNum());
            } else {
                tvEmptyNum.setText("");
            }
            if (CheckUtils.hasText(endBerth.getDistance())) {
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("");
                spanUtils.append(endBerth.getDistance());
                this.tvDistance.setText(spanUtils.create());
            } else {
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("");
                spanUtils.append("");
                this.tvDistance.setText(spanUtils.create());
            }
        }
        if (CheckUtils.hasText(endBerth.getDescription())) {
            //地址
            tvRule.setText(endBerth.getDescription());
        }
        setCardVisible(true);
    }

    /*
     * 显示 / 隐藏底部卡片
     * */
    private void setCardVisible(boolean visible) {
        if (visible) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.debugInfo("onHiddenChanged停车记录MapFragment02---隐藏了-->" + hidden);

        } else {
            LogUtils.debugInfo("onHiddenChanged停车记录MapFragment02---显示了-->" + hidden);
            if (!showOnly) {
                //请求数据
                if (currentLocation != null) {
                    mPresenter.loadNearByParkList(Message.obtain(this), currentLocation);
                    btn01.setChecked(true);
                    btn02.setChecked(false);
                    btn03.setChecked(false);
                }
            }
        }
    }

    /*
     *
     * 当前位置标记
     * */
    private void addLocationMarker() {
        if (CheckUtils.isNotNull(currentLocation)) {
            final LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
                    .position(latLng)
                    .draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            // Not clickable, so taps on the location marker never reach onMarkerClick.
            marker.setClickable(false);
        }
    }

    /**
     * Hides the card, because the selected berth may now be off-screen, and jumps to the point at
     * zoom 18.
     */
    private void moveCameraTo(double lat, double lon) {
        //隐藏 底部信息
        setCardVisible(false);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon),
                18);
        aMap.moveCamera(update);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView may be null if the view was never bound, so the forward is skipped in that
        // case.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The result must carry numeric "lat" and "lng" strings; a null or non-numeric extra
            // makes parseDouble throw.
            double lat = Double.parseDouble(data.getStringExtra("lat"));
            double lng = Double.parseDouble(data.getStringExtra("lng"));
            LogUtils.debugInfo("" + lat + "----lng" + lng);
            LatLonPoint searchedPoint = new LatLonPoint(lat, lng);
            //设置新的中心点
            moveCameraTo(lat, lng);
            //请求该位置附近的路边车位
            mPresenter.loadNearByParkList(Message.obtain(MapFragment.this), searchedPoint);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        // Drops the RxPermissions reference; a new one is created only when obtainPresenter runs
        // again.
        super.onDetach();
        permissions = null;
    }

    @Subscriber(tag = "user_route")
    private void updateMapRouteTag(RouteEventMsg msg) {
        if (msg != null) {
            // 规划路线
            planRoute(2, 0);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 切换定位模式
        if (isChecked) {
            setLocationTracking(true);
            checkBox.setChecked(true);
        } else {
            setLocationTracking(false);
            checkBox.setChecked(false);
        }
    }

    /**
     * Starts an asynchronous route search from currentLocation to destinationLocation; the result
     * arrives in onDriveRouteSearched.
     */
    public void planRoute(final int routeType, final int mode) {
        // Creating the search object first means the listener is set even when the method returns
        // early.
        routeSearch = new RouteSearch(mActivity);
        routeSearch.setRouteSearchListener(this);
        // Returns before the loading dialog appears, so no dialog is left open when there is no
        // fix.
        if (currentLocation == null) {
            ArtUtils.makeText("");
            return;
        }
        if (destinationLocation == null) {
            ArtUtils.makeText("");
        }
        // Each branch of onDriveRouteSearched closes this dialog.
        ResponseDialog.showLoading(mActivity, "", false);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                currentLocation, destinationLocation);

        // Only route type 2 builds a query; any other type shows the loading dialog and sends no
        // search.
        if (routeType == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (aMap != null) {
            aMap.clear();// 清理地图上的所有覆盖物
        }
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    ResponseDialog.closeLoading();
                    driveResult = result;
                    // With one or more paths, only the first is drawn, between the start and
                    // target points the result returns.
                    final DrivePath drivePath = driveResult.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            mActivity, aMap, drivePath,
                            driveResult.getStartPos(),
                            driveResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Removes the overlay's own items before adding them, then zooms to fit the
                    // route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Distance and duration are truncated to int before AMapUtil builds the
                    // readable text.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                } else {
                    ResponseDialog.closeLoading();
                    showMessage("对不起，没有搜索到相关数据！");
                }

            } else {
                ResponseDialog.closeLoading();
                showMessage("对不起，没有搜索到相关数据！");
            }
        } else {
            ResponseDialog.closeLoading();
            // On failure the raw AMap error code number is shown as the toast text.
            showMessage(errorCode + "");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }


    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }
}
