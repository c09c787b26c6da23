/*
 * Handles the wallet screen: it saves the auto-renew setting and loads income and expense details
 * between two dates for the user stored under "id". setAutoRenew turns an OverageAutoReq into JSON
 * with the component's Gson, posts it, and delivers code 0 on success. loadWalletDetailList builds
 * its own Rx chain instead of a shared transformer. That chain retries, registers the subscription
 * with the presenter and recycles the message when the stream ends. The AppComponent and
 * RxErrorHandler are set in the constructor and nulled in onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.UserRecordPageDto;
import com.welrania.qt.mvp.model.entity.req.OverageAutoReq;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MyWallerPresenter extends BasePresenter<CommonRepository> {
    /**
     * Supplies the Retrofit services, the Gson instance and the application for headers and stored
     * values; nulled in onDestroy.
     */
    private AppComponent appComponent;
    private RxErrorHandler errorHandler;

    public MyWallerPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        // Once the fields are nulled, calling setAutoRenew or loadWalletDetailList would throw
        // NullPointerException on appComponent.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 设置自动续约
     *
     * @param message
     * @param isAuto
     */
    public void setAutoRenew(Message message, String isAuto) {
        OverageAutoReq overageAutoReq = new OverageAutoReq();
        // The user id is the "id" value read through DataHelper.getString. isAuto is sent unchanged as a string.
        overageAutoReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        overageAutoReq.setIsAuto(isAuto);
        // Gson turns overageAutoReq into a JSON string, and createJsonBody wraps that string as
        // the request body.
        appComponent.repositoryManager().obtainRetrofitService(UserService.class).isAuto(HttpRequestUtils.getSignatureHeader(appComponent.application())
                , HttpRequestUtils.createJsonBody(appComponent.gson().toJson(overageAutoReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> rsp) {
                        // Only a successful reply delivers code 0, with no obj. A null or failed
                        // reply leaves the view without any code.
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                message.what = 0;
                                message.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 查询收支明细列表
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public void loadWalletDetailList(Message message, boolean isRefresh, String startDate, String endDate) {
        // The request is subscribed on the io scheduler and retried through RetryWithDelay(3, 2),
        // up to 3 times with a 2-second wait. doOnSubscribe hands the Disposable to addDispose so
        // the presenter can dispose it, and results are observed on the main thread. doFinally
        // recycles the message after completion, error or disposal, so the message must not be
        // used once the stream ends.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).wallerDetailListApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                DataHelper.getString(appComponent.application(), "id"), startDate, endDate)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> message.recycle())
                .subscribe(new RxSubscriber<HttpTwoResult<List<UserRecordPageDto>>>(errorHandler) {
                    @Override
                    public void onResponse(HttpTwoResult<List<UserRecordPageDto>> rsp) {
                        // HttpTwoResult is not checked for success; any non-empty data is
                        // delivered. For example, isRefresh false with five rows sets code 1 and
                        // puts the list in obj, while a null or empty list gives 100.
                        if (CheckUtils.isNotNull(rsp)) {
                            if (CheckUtils.isNotEmpty(rsp.getData())) {
                                if (isRefresh) {
                                    message.what = 0;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                } else {
                                    message.what = 1;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                }
                            } else {
                                message.what = 100;
                                message.deliver();
                            }
                        }
                    }
                });
    }
}
