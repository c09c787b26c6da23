/*
 * Loads the signed-in user's complaint list between two dates and reports it to the view through
 * Message codes. It builds a signed CommonService.getComplaintList call with the user id from
 * DataHelper under "id" and wraps it with RxTransformers.applyListTransformer. It subscribes with
 * an RxSubscriber tied to the shared RxErrorHandler. onDestroy clears the handler and component
 * set in the constructor, so loadComplaintList must run before onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.BillApplyRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BillHistoryPresenter extends BasePresenter<BillApplyRepository> {
    /**
     * Given to the RxSubscriber, and null after onDestroy.
     */
    private RxErrorHandler errorHandler;
    private AppComponent mAppComponent;
    public BillHistoryPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(BillApplyRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.mAppComponent = appComponent;
    }

    /**
     * Codes: 0 for a refresh and 1 for load-more, with the list in msg.obj. 100 covers both an empty
     * list and any error, so the receiver cannot tell a failed request from an empty result. The
     * start and end dates pass through with no format check.
     */
    public void loadComplaintList(final Message msg, final boolean isRefresh,String startDate,String endDate) {
        // startDate and endDate go to the service in that order, after the user id.
        mAppComponent.repositoryManager().obtainRetrofitService(CommonService.class).getComplaintList(HttpRequestUtils.getSignatureHeader(mAppComponent.application()), DataHelper.getString(mAppComponent.application(), "id"),startDate,endDate)
                .compose(RxTransformers.<BaseJson<List<ComplainDto>>>applyListTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ComplainDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<ComplainDto>> response) {
                        // A null response delivers nothing; only a non-null response reaches the
                        // empty check.
                        if (CheckUtils.isNotNull(response)) {
                            if (CheckUtils.isNotEmpty(response.getData())) {
                                // The refresh flag only selects 0 or 1; the list in msg.obj is the
                                // same either way.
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

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the shared error handling still happens;
                        // then code 100 is delivered so that a failed request still reaches the
                        // view.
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
        this.mAppComponent = null;
    }
}
