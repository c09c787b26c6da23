/*
 * Binds a plate to the signed-in user and fetches the configuration entry DEFAULT_PROVINCE_CODE as
 * a CarDefaultBean, reporting each result as a Message code. Both requests are signed with
 * HttpRequestUtils.getSignatureHeader, wrapped by RxTransformers.applyLoadingTransformer, and
 * subscribed with an RxSubscriber bound to the shared RxErrorHandler. bindCar uses codes 0 and 1
 * and loadDefaultCar uses 2 and 3, so one receiver can handle both. onDestroy sets both references
 * to null, so calls must come before it.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.model.entity.req.VehicleBindReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BindCarPresenter extends BasePresenter<CommonRepository> {
    /**
     * Shared by both subscribers, and null after onDestroy.
     */
    private RxErrorHandler errorHandler;
    private AppComponent mAppComponent;
    public BindCarPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.mAppComponent = appComponent;
    }
    /**
     * 绑定车辆
     *
     * @param plate-车牌号码
     * @param plateColor-车牌颜色
     */
    public void bindCar(final Message msg, String plate, String plateColor) {
        // The body holds the stored user id plus the given plate and colour, and the component's
        // Gson turns it into a JSON body.
        VehicleBindReq req = new VehicleBindReq();
        // The user id is read from DataHelper under "id" on each call, so it matches the currently
        // stored value.
        req.setUserId(DataHelper.getString(mAppComponent.application(), "id"));
        req.setPlate(plate);
        req.setPlateColor(plateColor);
        mAppComponent.repositoryManager().obtainRetrofitService(CommonService.class).toBindCarApi(HttpRequestUtils.getSignatureHeader(mAppComponent.application()), HttpRequestUtils.createJsonBody(mAppComponent.gson().toJson(req)))
                .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> response) {
                        // Success sends code 0. On failure the server message goes to msg.getTarget().showMessage
                        // first, then code 1 is sent with response.getCode() in msg.obj, so the
                        // receiver can branch on the server's code.
                        if (response.isSuccess()) {
                            // Code 0 puts nothing in msg.obj; the view learns only that the bind
                            // succeeded.
                            msg.what = 0;
                            msg.deliver();
                        } else {
                            msg.getTarget().showMessage(response.getMsg());
                            msg.what = 1;
                            msg.obj = response.getCode();
                            msg.deliver();
                        }
                    }


                });
    }
    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then the handler and component are released.
        super.onDestroy();
        this.errorHandler = null;
        this.mAppComponent = null;
    }

    //获取默认车牌
    public void loadDefaultCar(final Message msg) {
        // Requests the configuration entry keyed DEFAULT_PROVINCE_CODE. Code 2 carries the
        // CarDefaultBean in msg.obj. Code 3 covers both a failed call and a success with no data,
        // and each of those first passes the server message to msg.getTarget().showMessage.
        mAppComponent.repositoryManager().obtainRetrofitService(CommonService.class).getSysConfigApi(HttpRequestUtils.getSignatureHeader(mAppComponent.application()), "DEFAULT_PROVINCE_CODE")
                .compose(RxTransformers.<BaseJson<CarDefaultBean>>applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<CarDefaultBean>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<CarDefaultBean> response) {
                        if (response.isSuccess()) {
                            // Only non-null data is sent as code 2, so the receiver gets a
                            // CarDefaultBean in msg.obj on that code.
                            if(CheckUtils.isNotNull(response.getData())){
                                msg.what = 2;
                                msg.obj = response.getData();
                                msg.deliver();
                            }
                            else{
                                // The server message is shown even though the call succeeded,
                                // because the data is missing.
                                msg.getTarget().showMessage(response.getMsg());
                                msg.what = 3;
                                msg.deliver();
                            }
                        } else {
                            msg.getTarget().showMessage(response.getMsg());
                            msg.what = 3;
                            msg.deliver();
                        }

                    }


                });

    }

}
