/*
 * Updates the user's sex, picture and nickname, and asks for camera and storage permissions. Each
 * outcome goes to the caller through msg codes. All three updates send a JSON body through
 * UserService.setUserNameApi with the signature header and the retry transformer. Success codes
 * differ (nickname 0, sex 1, picture 2), but both a server refusal and an error give 100. The
 * component and error handler are set in the constructor and cleared in onDestroy, so no method
 * may be called after onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.MemberUpdateImgReq;
import com.welrania.qt.mvp.model.entity.req.MemberUpdateReq;
import com.welrania.qt.mvp.model.entity.req.MemberUpdateSexReq;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UserInfoPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;


    public UserInfoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * Maps the three results from PermissionUtil to codes: granted gives 4, denied gives 5, never
     * ask again gives 6. The lists of permissions passed to the last two are not forwarded into
     * msg.
     */
    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // The caller's RxPermissions and this presenter's errorHandler are handed to
        // PermissionUtil.requestCameraAndStorage, which decides which callback runs.
        PermissionUtil.requestCameraAndStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onGranted() {
                msg.what = 4;
                msg.deliver();
            }

            @Override
            public void onDenied(List<String> permissions) {
                msg.what = 5;
                msg.deliver();
            }

            @Override
            public void onNeverAskAgain(List<String> permissions) {
                msg.what = 6;
                msg.deliver();
            }
        }, rxPermissions, errorHandler);

    }


    /**
     * The sex value is sent as the caller's string, next to the stored user id.
     */
    public void updateSex(Message msg, String sex) {
        MemberUpdateSexReq req = new MemberUpdateSexReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setSex(sex);
        appComponent.repositoryManager().obtainRetrofitService(UserService.class)
                .setUserNameApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyRetryTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    // super.onError runs first, then 100 is delivered, the same code as a refused
                    // update.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.deliver();
                    }

                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {
                        // isSuccess picks 1 or 100. No data from the response is put into msg.obj.
                        if (baseJson.isSuccess()) {
                            msg.what = 1;
                            msg.deliver();
                        } else {
                            msg.what = 100;
                            msg.deliver();
                        }
                    }
                });
    }


    /**
     * Only the last path segment goes into the body. For example, "/sdcard/pics/me.jpg" is sent as
     * "me.jpg". The file's contents are not part of this request.
     */
    public void updatePicture(Message msg, String file) {
        MemberUpdateImgReq req = new MemberUpdateImgReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setUserPic(new File(file).getName());
        appComponent.repositoryManager().obtainRetrofitService(UserService.class)
                .setUserNameApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyRetryTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);
                        msg.what = 100;
                        msg.deliver();
                    }

                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Success delivers 2 with no data in msg.obj.
                            msg.what = 2;
                            msg.deliver();
                        } else {
                            msg.what = 100;
                            msg.deliver();
                        }
                    }
                });
    }

    /**
     * Fields are nulled after super.onDestroy(). Callbacks already in flight keep their own msg
     * and errorHandler references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * The nickname body holds the stored user id and nickName as given, and goes to the same
     * service method as the sex and picture updates.
     */
    public void updateNickName(Message msg, String nickName) {
        MemberUpdateReq updateNickReq = new MemberUpdateReq();
        updateNickReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        updateNickReq.setNickName(nickName);
        appComponent.repositoryManager().obtainRetrofitService(UserService.class)
                .setUserNameApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        HttpRequestUtils.createJsonBody(appComponent.gson().toJson(updateNickReq)))
                .compose(RxTransformers.applyRetryTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {

                        super.onError(t);
                        msg.what = 100;
                        msg.deliver();
                    }

                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {

                        if (baseJson.isSuccess()) {
                            // The nickname success code is 0, which keeps it apart from sex (1)
                            // and picture (2), while every failure path gives 100.
                            msg.what = 0;
                            msg.deliver();
                        } else {
                            msg.what = 100;
                            msg.deliver();
                        }
                    }
                });
    }


}
