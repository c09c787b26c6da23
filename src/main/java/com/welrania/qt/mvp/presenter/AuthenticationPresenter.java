/*
 * Drives real-name authentication. It loads the current authentication record, submits a new
 * application, and requests camera and storage permissions, reporting each outcome to the view as
 * a Message code. The two network calls share one pattern: a CommonService call signed with
 * HttpRequestUtils.getSignatureHeader, wrapped by RxTransformers.applyLoadingTransformer, and
 * subscribed with an RxSubscriber bound to the shared RxErrorHandler. The three flows use
 * different codes (3 and 102 for loading, 0 for submitting, 4 to 6 for permissions), so one
 * receiver can tell them apart. onDestroy sets both references to null, so every method must be
 * called before it.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.AuthenticationApprovalReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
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

public class AuthenticationPresenter extends BasePresenter<CommonRepository> {
    /**
     * Given to every RxSubscriber and to PermissionUtil, and null after onDestroy.
     */
    private RxErrorHandler errorHandler;
    private AppComponent mAppComponent;
    public AuthenticationPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        errorHandler = appComponent.rxErrorHandler();
        this.mAppComponent = appComponent;
    }

    /**
     * 实名认证过程信息
     * @param msg
     */
    public void loadAuthentication(final Message msg) {
        // Codes: 3 with the DTO in msg.obj when the call succeeds with data, 102 when it succeeds
        // without data. A null or failed response sets no code and never calls msg.deliver().
        mAppComponent.repositoryManager().obtainRetrofitService(CommonService.class).getAuthentication(HttpRequestUtils.getSignatureHeader(mAppComponent.application()), DataHelper.getString(mAppComponent.application(),"id"))
                .compose(RxTransformers.<BaseJson<AuthenticationDto>>applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AuthenticationDto>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<AuthenticationDto> response) {
                        if (CheckUtils.isNotNull(response)) {
                            if (response.isSuccess()) {
                                if(CheckUtils.isNotNull(response.getData())){
                                    msg.what = 3;
                                    msg.obj = response.getData();
                                    msg.deliver();
                                }
                                else{
                                    // 102 means the call succeeded but the data was null; msg.obj
                                    // is not set on this path.
                                    msg.what = 102;
                                    msg.deliver();
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this runs, any method called would find mAppComponent and errorHandler null,
        // because each method reads one of them.
        this.errorHandler = null;
        this.mAppComponent = null;
    }

    /**
     * 提交实名认证审核
     * @param msg
     * @param realName
     * @param sex
     * @param tel
     * @param idNum
     * @param frontPicPath
     * @param sidePicPath
     */
    public void submitAuthentication(final Message msg, String realName, int sex, String tel, String idNum, String frontPicPath, String sidePicPath){
        // The request is filled from the stored user id and the arguments, then sent as a JSON
        // body built with the component's Gson.
        AuthenticationApprovalReq req = new AuthenticationApprovalReq();
        req.setUserId(DataHelper.getString(mAppComponent.application(),"id"));
        req.setRealName(realName);
        // sex arrives as an int and is sent as its decimal text, so 1 becomes "1".
        req.setSex(Integer.toString(sex));
        req.setTel(tel);
        req.setIdNum(idNum);
        // Only the file name is sent, not the path: new File("/sdcard/a/front.jpg").getName()
        // gives "front.jpg". No file is read in this method.
        req.setFrontPic(new File(frontPicPath).getName());
        req.setSidePic(new File(sidePicPath).getName());
        mAppComponent.repositoryManager().obtainRetrofitService(CommonService.class).insertAuthenticationPay(HttpRequestUtils.getSignatureHeader(mAppComponent.application()),HttpRequestUtils.createJsonBody(mAppComponent.gson().toJson(req)))
                .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler){
                    @Override
                    public void onResponse(@NonNull BaseJson<String> response) {
                        // Success sends code 0. Failure hands response.getMsg() to msg.getTarget().showMessage and
                        // does not call msg.deliver(), so no code arrives. A null response does nothing.
                        if(CheckUtils.isNotNull(response)){
                            if(response.isSuccess()){
                                msg.what = 0;
                                msg.deliver();
                            }
                            else{
                                msg.getTarget().showMessage(response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same codes as AddBerthPresenter.requestPermissions: 4 when granted, 5 when denied,
     * 6 for never-ask-again. The permission lists are not passed on; only the code is delivered.
     */
    public void requestPermissions(final Message msg, RxPermissions rxPermissions) {
        PermissionUtil.requestCameraAndStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onGranted() {
                msg.what = 4;
                msg.deliver();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                msg.what = 5;
                msg.deliver();
            }

            @Override
            public void onNeverAskAgain(List<String> neverAskAgainList) {
                msg.what = 6;
                msg.deliver();
            }
        }, rxPermissions, errorHandler);
    }
}
