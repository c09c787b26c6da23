/*
 * Backs the personal page: it asks for the call-phone permission and loads arrears, user details
 * and the service telephone number. The arrears and user-detail requests send the user id stored
 * under "id", and every request carries a signature header built from the application. Results
 * come back as codes in message.what: 4, 5 or 6 for the permission; 2 or 99 for arrears; 9 for
 * user details; 0 for the telephone number. The shared AppComponent and RxErrorHandler are set in
 * the constructor and nulled in onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.MeRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Personal page presenter. Results reach the view as codes in message.what followed by message.deliver().
 */
public class MePresenter extends BasePresenter<MeRepository> {
    /**
     * Supplies the repository manager, the UserService and the application for headers and stored
     * values; nulled in onDestroy, so every request must be made before then.
     */
    private AppComponent appComponent;
    /**
     * Passed to each RxSubscriber so request errors go through it; no method here overrides
     * onError, so a failing request delivers no code.
     */
    private RxErrorHandler errorHandler;

    public MePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MeRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * Uses the same codes as the map screen (4, 5 and 6), but goes through
     * PermissionUtil.requestCallPhone instead of PermissionUtil.requestLocation.
     */
    public void checkPermissions(Message message, RxPermissions rxPermissions) {
        PermissionUtil.requestCallPhone(new PermissionUtil.RequestPermission() {
            @Override
            public void onGranted() {
                message.what = 4;
                message.deliver();
            }

            // The denied permission lists are dropped by all three callbacks; only the code
            // reaches the view.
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
        },rxPermissions,errorHandler);
    }

    /**
     * 查询用户欠费情况
     * @param message
     */
    public void loadOverage(Message message) {
        // The second argument is the "id" value read through DataHelper.getString from appComponent.application().
        appComponent.repositoryManager().obtainRetrofitService(UserService.class).getOverageTotal(HttpRequestUtils.getSignatureHeader(appComponent.application())
                , DataHelper.getString(appComponent.application(), "id"))
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<OverageDto>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<OverageDto> rsp) {
                        // On success, obj is rsp.getData() without a null test of its own, so the
                        // view may receive code 2 with a null obj.
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                if (CheckUtils.isNotNull(rsp)) {
                                    message.what = 2;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                }
                            } else {
                                // Code 99 reports a reply that is not successful. Unlike the map
                                // queries, no server text is shown here.
                                message.what = 99;
                                message.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 查询用户信息
     * @param message
     */
    public void loadUserInfo(Message message) {
        // Reads the same stored "id" as loadOverage and also composes the retry transformer.
        appComponent.repositoryManager().obtainRetrofitService(UserService.class).getMeUserInfoApi(HttpRequestUtils.getSignatureHeader(appComponent.application())
                , DataHelper.getString(appComponent.application(), "id"))
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<MineDto>>(errorHandler) {
                               @Override
                               public void onResponse(@NonNull BaseJson<MineDto> rsp) {
                                   // Only a successful reply delivers code 9 with the MineDto in
                                   // obj. A null or failed reply delivers nothing, so the view
                                   // gets no signal in that case.
                                   if (CheckUtils.isNotNull(rsp)) {
                                       if (rsp.isSuccess()) {
                                           if (CheckUtils.isNotNull(rsp)) {
                                               message.what = 9;
                                               message.obj = rsp.getData();
                                               message.deliver();
                                           }
                                       }
                                   }
                               }
                           }
                );
    }

    /**
     * 查询客服电话
     * @param message
     */
    public void loadServiceTelephone(Message message) {
        // The only request here that sends no user id, and the only one composing the loading
        // transformer.
        appComponent.repositoryManager().obtainRetrofitService(UserService.class).getServiceTelephone(HttpRequestUtils.getSignatureHeader(appComponent.application()))
                .compose(RxTransformers.applyLoadingTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                // Code 0 carries the telephone number as a String in obj; a failed
                                // or null reply delivers nothing.
                                message.what = 0;
                                message.obj = rsp.getData();
                                message.deliver();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After the fields are nulled, any further request from this presenter would throw
        // NullPointerException on appComponent.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

}
