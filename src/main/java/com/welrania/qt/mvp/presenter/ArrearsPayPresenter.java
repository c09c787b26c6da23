/*
 * Fetches arrears lists for a road section, either for all of the user's records or filtered by
 * plate and plate colour, and reports the results to the view through Message codes. Each load
 * builds a CommonService call with a signature header and the user id read from DataHelper under
 * "id". It wraps the call with RxTransformers.applyListTransformer and subscribes with an
 * RxSubscriber tied to the shared RxErrorHandler. Both loads decode the response the same way.
 * Both loads use mAppComponent, which onDestroy sets to null, so loads must be started before
 * onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.ArrearsPayRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ArrearsPayPresenter extends BasePresenter<ArrearsPayRepository> {
    /**
     * This handler is given to every RxSubscriber this presenter creates, and it is null after
     * onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Supplies the Retrofit service, the Application and the signature header for every request,
     * and is null after onDestroy.
     */
    private AppComponent mAppComponent;
    public ArrearsPayPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(ArrearsPayRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.mAppComponent = appComponent;
        new ArrayList<>();
        new ArrayList<>();
    }
    /**
     * Codes: 0 for a refresh and 1 for a further page, both carrying the list in msg.obj. Code 100
     * means CheckUtils.isNotEmpty rejected the list. A null response sets no code and never calls
     * msg.deliver().
     */
    public void loadRoadArrears(final Message msg, final boolean isRefresh, String road, String section){
        // The user id is read from DataHelper storage under "id" on every call, and road and
        // section are passed to the service unchanged.
        mAppComponent.repositoryManager().obtainRetrofitService(CommonService.class).getRoadArrearsList(HttpRequestUtils.getSignatureHeader(mAppComponent.application()), DataHelper.getString(mAppComponent.application(), "id"),road,section)
                .compose(RxTransformers.<HttpTwoResult<List<SectionArrearPageDto>>>applyListTransformer(this, msg))
                .subscribe(new RxSubscriber<HttpTwoResult<List<SectionArrearPageDto>>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull HttpTwoResult<List<SectionArrearPageDto>> response) {
                        if (CheckUtils.isNotNull(response)) {
                            if (CheckUtils.isNotEmpty(response.getData())) {
                                // isRefresh only picks the code: the same list goes into msg.obj
                                // either way, so the receiver decides whether to replace its items
                                // or append to them.
                                if (isRefresh) {//如果是刷新
                                    msg.what = 0;
                                    msg.obj = response.getData();
                                    msg.deliver();
                                } else {//加载更多
                                    msg.what = 1;
                                    msg.obj = response.getData();
                                    msg.deliver();
                                }
                            }
                            else{
                                // msg.obj is not set on this path, so the receiver should read
                                // only the code.
                                msg.what = 100;
                                msg.deliver();
                            }
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then both references are dropped so the presenter no
        // longer holds the component.
        super.onDestroy();
        this.errorHandler = null;
        this.mAppComponent = null;
    }

    /**
     * Works like loadRoadArrears but also filters by plate and plateColor. The service takes those
     * two before road and section, so its argument order differs from this method's parameter
     * order. It uses the same codes: 0 or 1 with the list, 100 when the list is rejected, and
     * nothing for a null response.
     */
    public void loadSearchRoadArrears(final Message msg, final boolean isRefresh, String road, String section,String plate,String plateColor){
        mAppComponent.repositoryManager().obtainRetrofitService(CommonService.class).getSearchRoadArrearsList(HttpRequestUtils.getSignatureHeader(mAppComponent.application()), DataHelper.getString(mAppComponent.application(), "id"),plate,plateColor,road,section)
                .compose(RxTransformers.<HttpTwoResult<List<SectionArrearPageDto>>>applyListTransformer(this, msg))
                .subscribe(new RxSubscriber<HttpTwoResult<List<SectionArrearPageDto>>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull HttpTwoResult<List<SectionArrearPageDto>> response) {
                        if (CheckUtils.isNotNull(response)) {
                            if (CheckUtils.isNotEmpty(response.getData())) {
                                if (isRefresh) {//如果是刷新
                                    msg.what = 0;
                                    msg.obj = response.getData();
                                    msg.deliver();
                                } else {//加载更多
                                    msg.what = 1;
                                    msg.obj = response.getData();
                                    msg.deliver();
                                }
                            }
                            else{
                                msg.what = 100;
                                msg.deliver();
                            }
                        }
                    }
                });
    }
}
