/*
 * Drives the map screen: it asks for the location permission and runs four location-based queries.
 * Each query turns a point into longitude and latitude strings and calls a CommonService endpoint
 * with a signature header built from the application. It then maps the reply to a result code for
 * the view. All four queries share one shape: a null reply delivers nothing, a failed reply only
 * shows the server text, and a successful reply delivers either a data code or an empty code. The
 * stored AppComponent and RxErrorHandler are used by every call and are nulled in onDestroy, so
 * the queries must run before the presenter is destroyed.
 */
package com.welrania.qt.mvp.presenter;

import com.amap.api.services.core.LatLonPoint;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.MapRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.entity.ParkDto;
import com.welrania.qt.mvp.model.entity.ParklotDto;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Map screen presenter. Every result reaches the view as a code in message.what followed by
 * message.deliver(), so the view has to switch on these codes.
 */
public class MapPresenter extends BasePresenter<MapRepository> {
    /**
     * Source of the repository manager, the Gson-free Retrofit services and the application used
     * for headers; set once in the constructor and nulled in onDestroy.
     */
    private AppComponent appComponent;
    /**
     * Handed to every RxSubscriber, so transport errors are handled there. None of the queries
     * here override onError, so a failing request delivers no code to the view.
     */
    private RxErrorHandler errorHandler;

    public MapPresenter(AppComponent appComponent) {
        // The repository is created through the component's repository manager, while the queries
        // below call the Retrofit service obtained from that manager directly.
        super(appComponent.repositoryManager().createRepository(MapRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * The outcome arrives through one of three callbacks, which set what to 4 when granted, 5 when
     * denied or 6 when denied with never ask again. The denied permission lists passed to the
     * callbacks are not forwarded, so the view only learns the code.
     */
    public void checkPermissions(Message message, RxPermissions rxPermissions) {
        PermissionUtil.requestLocation(new PermissionUtil.RequestPermission() {
            @Override
            public void onGranted() {
                message.what = 4;
                message.deliver();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                message.what = 5;
                message.deliver();
            }

            @Override
            public void onNeverAskAgain(List<String> deniedPermissions) {
                message.what = 6;
                message.deliver();
            }
        }, rxPermissions, errorHandler);
    }

    /**
     * 查询周边停车场列表
     *
     * @param message
     * @param latLonPoint
     */
    public void loadNearByParkLotList(Message message, LatLonPoint latLonPoint) {
        // Longitude becomes x and latitude y, each turned into a String by concatenation, so a
        // longitude of 120.15 is sent as "120.15"; the endpoint receives them in x, y order.
        String x = latLonPoint.getLongitude() + "";
        String y = latLonPoint.getLatitude() + "";
        // The signature header is built anew for each request from the application. The loading
        // transformer receives both the presenter and the message, whereas the recommend query
        // below uses the retry transformer instead.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getNearByParkLotList(HttpRequestUtils.getSignatureHeader(appComponent.application()), x, y)
                .compose(RxTransformers.applyLoadingTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<BerthDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<BerthDto>> rsp) {
                        // A null reply falls through every branch, so neither a code nor a text
                        // reaches the view.
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                List<BerthDto> parkLotDtoList = rsp.getData();
                                if (CheckUtils.isNotEmpty(parkLotDtoList)) {
                                    // Code 1 carries a List<BerthDto> in obj. The street-side and
                                    // space queries use code 0 instead, which lets the view tell
                                    // this list apart.
                                    message.what = 1;
                                    message.obj = parkLotDtoList;
                                    message.deliver();
                                } else {
                                    // Code 100 marks a successful reply whose list is null or
                                    // empty; obj is not set on this path.
                                    message.what = 100;
                                    message.deliver();
                                }
                            } else {
                                // On a failed response only the server text goes to
                                // message.getTarget().showMessage(). message.deliver() is not called, so no code reaches
                                // the view.
                                message.getTarget().showMessage(rsp.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 周边搜索，路内停车
     *
     * @param message
     * @param latLonPoint
     */
    public void loadParkRangeList(Message message, LatLonPoint latLonPoint) {
        String x = latLonPoint.getLongitude() + "";
        String y = latLonPoint.getLatitude() + "";
        // Same request shape as loadNearByParkLotList, but the reply holds ParkDto items.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getParkRangeList(HttpRequestUtils.getSignatureHeader(appComponent.application()), x, y)
                .compose(RxTransformers.applyLoadingTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<ParkDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<ParkDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                List<ParkDto> parkLotDtoList = rsp.getData();
                                if (CheckUtils.isNotEmpty(parkLotDtoList)) {
                                    // Code 0 carries a List<ParkDto>. loadNearByParkList also
                                    // delivers code 0 but with BerthDto items, so the view must
                                    // know which query it started before casting obj.
                                    message.what = 0;
                                    message.obj = parkLotDtoList;
                                    message.deliver();
                                } else {
                                    message.what = 100;
                                    message.deliver();
                                }
                            } else {
                                // Same failure handling as the lot query, so a view waiting on a
                                // code for this call gets none when the server reports failure.
                                message.getTarget().showMessage(rsp.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * 查询周边停车位列表
     *
     * @param message
     * @param latLonPoint
     */
    public void loadNearByParkList(Message message, LatLonPoint latLonPoint) {
        String x = latLonPoint.getLongitude() + "";
        String y = latLonPoint.getLatitude() + "";
        // Parking spaces come back as BerthDto items, the same element type as the lot query, yet
        // they are delivered under code 0 rather than 1.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getNearByParkList(HttpRequestUtils.getSignatureHeader(appComponent.application()), x, y)
                .compose(RxTransformers.applyLoadingTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<BerthDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<BerthDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                List<BerthDto> parkLotDtoList = rsp.getData();
                                if (CheckUtils.isNotEmpty(parkLotDtoList)) {
                                    message.what = 0;
                                    message.obj = parkLotDtoList;
                                    message.deliver();
                                } else {
                                    message.what = 100;
                                    message.deliver();
                                }
                            } else {
                                message.getTarget().showMessage(rsp.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 查询推荐停车场
     *
     * @param message
     * @param latLonPoint
     */
    public void loadRecommendParkLot(Message message, LatLonPoint latLonPoint) {
        String x = latLonPoint.getLongitude() + "";
        String y = latLonPoint.getLatitude() + "";
        // Unlike the three list queries, this one composes the retry transformer and expects a
        // single ParklotDto rather than a list.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getRecommendRequest(HttpRequestUtils.getSignatureHeader(appComponent.application()), x, y)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<ParklotDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<ParklotDto> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                if (CheckUtils.isNotNull(rsp.getData())) {
                                    // Code 7 carries the ParklotDto in obj. Code 8 means a
                                    // successful reply with no recommended lot, and obj is left
                                    // unset.
                                    message.what = 7;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                } else {
                                    message.what = 8;
                                    message.deliver();
                                }
                            } else {
                                // As in the list queries, a failure only shows the server text.
                                message.getTarget().showMessage(rsp.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs while the fields are still set. After this, calling any query
        // here would dereference the null appComponent and throw NullPointerException.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }
}
