package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostPaidReq;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HomeParkCarPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private a_2 appComponent;


    public HomeParkCarPresenter(a_2 appComponent) {
        super(appComponent.h().c(CommonRepository.class));
        this.errorHandler = appComponent.c();
        this.appComponent = appComponent;

        List<ParkingRecordCacheDto> dnlists = new ArrayList<>();

    }

    /**
     * 获取用户爱车列表
     * @param msg
     */
    public void  loadVehicleList(Message msg){

        appComponent.h().a(CommonService.class).
                getCarListMag(HttpRequestUtils.getSignatureHeader(appComponent.a()),
                DataHelper.getString(appComponent.a(), "id")
        )
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<MebVehicleDto>>>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 100;
                        msg.d();
                    }

                    @Override
                    public void onResponse(BaseJson<List<MebVehicleDto>> userCarInfoDtos) {

                        if (!CheckUtils.isNotNull(userCarInfoDtos))
                            return;

                        if (userCarInfoDtos.isSuccess()) {

                            if (CheckUtils.isNotEmpty(userCarInfoDtos.getData())) {

                                msg.a = 0;
                                msg.d();
                            }else{
                                msg.a = 100;
                                msg.d();
                            }

                        }else{
                            msg.a = 100;
                            msg.d();
                        }
                    }


                });

    }

    /**
     * 获取停车记录
     *
     * @param msg
     */
    public void loadParkingRecords(final Message msg) {

        appComponent.h().a(CommonService.class).getParkingRecordList(HttpRequestUtils.getSignatureHeader(appComponent.a()),
                DataHelper.getString(appComponent.a(), "id"))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ParkingRecordCacheDto>>>(errorHandler) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        msg.a = 3;
                        msg.d();
                    }

                    @Override
                    public void onResponse(BaseJson<List<ParkingRecordCacheDto>> parkingRecordDto) {
                        if (!CheckUtils.isNotNull(parkingRecordDto))
                            return;

                        if (parkingRecordDto.isSuccess()) {

                            List<ParkingRecordCacheDto> list = parkingRecordDto.getData();
                            if (CheckUtils.isNotEmpty(list)) {

                                msg.a = 2;
                                msg.f = list;
                                msg.d();

                            } else {
                                msg.a = 3;
                                msg.d();
                            }

                        } else {
                            msg.a = 3;
                            msg.d();
                        }

                    }


                });
    }

    /**
     * 停车业务生成订单
     * @param msg
     * @param recordCode
     */
    public void createParkingOrder(final Message msg, String recordCode) {
        BoPostPaidReq boPostPaidReq =new BoPostPaidReq();
        boPostPaidReq.setUserId(DataHelper.getString(appComponent.a(), "id"));
        boPostPaidReq.setRecordCode(recordCode);
        appComponent.h()
                .a(PayService.class)
                .createOrderBusinessApi(HttpRequestUtils.getSignatureHeader(appComponent.a()),
                        HttpRequestUtils.createJsonBody(appComponent.b().toJson(boPostPaidReq)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<BoPostpaidDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<BoPostpaidDto> orderBusinessDto) {
                        if (CheckUtils.isNotNull(orderBusinessDto))
                        {
                            if (orderBusinessDto.isSuccess()) {
                                msg.a = 4;
                                msg.f = orderBusinessDto.getData();
                                msg.d();
                            } else {
                                msg.a().b(orderBusinessDto.getMsg());

                                msg.a = 5;
                                msg.f = orderBusinessDto.getMsg();
                                msg.d();
                            }
                        }
                    }


                });

    }

    /**
     * Releases the error handler and the component references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }
}
