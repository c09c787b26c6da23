/*
 * Serves the parking home screen: it checks whether the logged-in user has vehicles, loads that
 * user's parking records, and creates a payment order for one record. Each call reads the user id
 * that CommonPresenter.login2 stores under "id" in DataHelper and sends a signed request through
 * CommonService or PayService. It reports the result as a msg.what code, with data in msg.obj
 * where there is any. The vehicle and record lists override onError so the view still gets its
 * failure code on a transport error, while order creation does not.
 */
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

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HomeParkCarPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;


    public HomeParkCarPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;

        List<ParkingRecordCacheDto> dnlists = new ArrayList<>();

    }

    /**
     * 获取用户爱车列表
     * @param msg
     */
    public void  loadVehicleList(Message msg){

        // Only reports whether the user has any vehicle: 0 for a list that CheckUtils.isNotEmpty
        // accepts, 100 otherwise. The list itself is not put in msg.obj.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).
                getCarListMag(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                DataHelper.getString(appComponent.application(), "id")
        )
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<MebVehicleDto>>>(errorHandler) {
                    // Runs the base handling and then delivers 100, the same code as an empty
                    // list, so the view treats a network error the same as having no vehicles.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 100;
                        msg.deliver();
                    }

                    @Override
                    public void onResponse(BaseJson<List<MebVehicleDto>> userCarInfoDtos) {

                        if (!CheckUtils.isNotNull(userCarInfoDtos))
                            return;

                        if (userCarInfoDtos.isSuccess()) {

                            if (CheckUtils.isNotEmpty(userCarInfoDtos.getData())) {

                                msg.what = 0;
                                msg.deliver();
                            }else{
                                msg.what = 100;
                                msg.deliver();
                            }

                        }else{
                            msg.what = 100;
                            msg.deliver();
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

        // Uses applySchedulers rather than applyListSchedulers as loadVehicleList does, even
        // though both return lists.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getParkingRecordList(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                DataHelper.getString(appComponent.application(), "id"))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ParkingRecordCacheDto>>>(errorHandler) {
                    // A transport error delivers 3, like an empty or failed reply, so code 3 alone
                    // does not tell the view which of these happened.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        msg.what = 3;
                        msg.deliver();
                    }

                    @Override
                    public void onResponse(BaseJson<List<ParkingRecordCacheDto>> parkingRecordDto) {
                        if (!CheckUtils.isNotNull(parkingRecordDto))
                            return;

                        if (parkingRecordDto.isSuccess()) {

                            List<ParkingRecordCacheDto> list = parkingRecordDto.getData();
                            // The list goes into msg.obj with code 2 only when
                            // CheckUtils.isNotEmpty accepts it; otherwise msg.obj is left
                            // untouched.
                            if (CheckUtils.isNotEmpty(list)) {

                                msg.what = 2;
                                msg.obj = list;
                                msg.deliver();

                            } else {
                                msg.what = 3;
                                msg.deliver();
                            }

                        } else {
                            msg.what = 3;
                            msg.deliver();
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
        // Built from the stored user id and the caller's recordCode, then posted to PayService as
        // JSON with the signature header.
        BoPostPaidReq boPostPaidReq =new BoPostPaidReq();
        boPostPaidReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        boPostPaidReq.setRecordCode(recordCode);
        appComponent.repositoryManager()
                .obtainRetrofitService(PayService.class)
                .createOrderBusinessApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        HttpRequestUtils.createJsonBody(appComponent.gson().toJson(boPostPaidReq)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<BoPostpaidDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<BoPostpaidDto> orderBusinessDto) {
                        // A null body delivers nothing. A server failure both shows the message
                        // and delivers code 5 with that same message in msg.obj, so the view
                        // doesn't need to show it again. Success delivers code 4 with the
                        // BoPostpaidDto.
                        if (CheckUtils.isNotNull(orderBusinessDto))
                        {
                            if (orderBusinessDto.isSuccess()) {
                                msg.what = 4;
                                msg.obj = orderBusinessDto.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(orderBusinessDto.getMsg());

                                msg.what = 5;
                                msg.obj = orderBusinessDto.getMsg();
                                msg.deliver();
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
