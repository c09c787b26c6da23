/*
 * Loads the user's notification messages between two dates, sending the value stored under
 * "userCode". A call is either a refresh or a load-more. A non-empty list is delivered as code 0
 * for a refresh or 1 for loading more, with the list in obj; an empty list and a failed request
 * both deliver 100. The AppComponent and RxErrorHandler are set in the constructor and nulled in
 * onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.NotificationMsgRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.AppMebMessageDto;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class NotificationMsgPresenter extends BasePresenter<NotificationMsgRepository> {
    private AppComponent appComponent;
    private RxErrorHandler errorHandler;

    public NotificationMsgPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NotificationMsgRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 用户消息列表
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     */
    public void loadUserMsgList(Message message, boolean isRefresh, String startDate, String endDate) {
        // Unlike the other presenters, the stored key read here is "userCode", not "id".
        String userCode = DataHelper.getString(appComponent.application(), "userCode");
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getUserMsgList(HttpRequestUtils.getSignatureHeader(appComponent.application()), userCode, startDate, endDate)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<AppMebMessageDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<AppMebMessageDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            // Only the data is tested, not rsp.isSuccess(), so a reply marked
                            // unsuccessful still delivers its list if it holds one.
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

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees the throwable first. Code 100 then follows, so
                        // the view receives the same code for a failure as for an empty list.
                        super.onError(t);
                        message.what = 100;
                        message.deliver();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After this, loadUserMsgList would throw NullPointerException on the null appComponent.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

}
