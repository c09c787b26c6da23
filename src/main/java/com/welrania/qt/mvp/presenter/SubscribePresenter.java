/*
 * Loads a list of service points and sends move-car requests. Results go back through msg codes.
 * Both methods use the component and error handler that are set in the constructor and cleared in
 * onDestroy, so neither method may be called after onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.SubscribeRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.NetworkPageDto;
import com.welrania.qt.mvp.model.entity.req.MovingRecordInsertReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SubscribePresenter extends BasePresenter<SubscribeRepository> {

    /**
     * Passed to each RxSubscriber when it is created. Nulling it later does not affect subscribers
     * already running.
     */
    private RxErrorHandler errorHandler;
    /**
     * Used for the Retrofit service, the application context and Gson. It is null after onDestroy.
     */
    private AppComponent appComponent;

    public SubscribePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribeRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 加载网点服务列表，空列表或出错时回传 100
     */
    public void loadWebsiteServiceList(Message msg, boolean isRefresh, String provinceKey, String keyword) {
        // provinceKey and keyword are passed unchanged next to the signature header. This method
        // has no paging index, so isRefresh only picks the result code.
        appComponent.repositoryManager()
                .obtainRetrofitService(CommonService.class)
                .getWebsiteServiceList(HttpRequestUtils.getSignatureHeader(appComponent.application())
                        , provinceKey, keyword)
                .compose(RxTransformers.applyRetryTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<NetworkPageDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<NetworkPageDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            // A null data list and an empty one both go to the else branch.
                            if (CheckUtils.isNotEmpty(baseJson.getData())) {
                                // The data is the same in both branches. For example, isRefresh
                                // true delivers 0 with the list, and false delivers 1 with the
                                // same list.
                                if (isRefresh) {
                                    msg.what = 0;
                                    msg.obj = baseJson.getData();
                                    msg.deliver();
                                } else {
                                    msg.what = 1;
                                    msg.obj = baseJson.getData();
                                    msg.deliver();
                                }
                            } else {
                                // A null baseJson skips this whole block and delivers nothing,
                                // while a non-null response with no data delivers 100.
                                msg.what = 100;
                                msg.deliver();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError(t) runs before 100 is delivered, so the base error
                        // handling finishes first.
                        super.onError(t);
                        msg.what = 100;
                        msg.deliver();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 申请挪车
     */
    public void requestMoveCar(Message msg, MovingRecordInsertReq req) {
        // userCode is written into the caller's req. Success writes 7. On failure only the server
        // text is passed to msg.getTarget().showMessage(...); no code is set and msg.deliver() is not called.
        req.setUserCode(DataHelper.getString(appComponent.application(), "userCode"));
        // The body is the caller's req after userCode has been set, turned into JSON with the
        // component's Gson.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .goMoveCarRequest(HttpRequestUtils.getSignatureHeader(appComponent.application())
                        , HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {

                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // Code 7 carries no data in msg.obj.
                                msg.what = 7;
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                            }
                        }
                    }
                });
    }
}
