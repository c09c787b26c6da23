package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.AddBerthRepository;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AddBerthPresenter extends BasePresenter<AddBerthRepository> {
    private RxErrorHandler errorHandler;
    public AddBerthPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(AddBerthRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Outcome codes: 4 from the no-argument callback, 5 with a denied list, 6 with a
     * never-ask-again list. The lists themselves are dropped, and only the code travels with
     * msg.deliver().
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

    /**
     * errorHandler is null after this, so a later requestPermissions would pass null to PermissionUtil.requestCameraAndStorage.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
