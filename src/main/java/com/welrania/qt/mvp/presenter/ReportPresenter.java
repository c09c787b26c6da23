package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.ReportRepository;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReportPresenter extends BasePresenter<ReportRepository> {

    private RxErrorHandler errorHandler;

    /**
     * errorHandler is stored because requestPermissions passes it to PermissionUtil.requestCameraAndStorage.
     */
    public ReportPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ReportRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
    }

    /**
     * @des 请求权限
     * @params {@link RxPermissions}
     **/
    public void requestPermissions(final Message msg, RxPermissions permissions) {

        // The outcome becomes msg.what: 4 when all are granted, 5 when some are denied, 6 when denied
        // with no further asking.
        PermissionUtil.requestCameraAndStorage(new PermissionUtil.RequestPermission() {
            //所有权限都允许之后的回调
            @Override
            public void onGranted() {
                msg.what = 4;
                msg.deliver();
            }

            //请求失败回调
            @Override
            public void onDenied(List<String> deniedPermission) {
                msg.what = 5;
                msg.deliver();
            }

            //权限被拒绝且不再询问的回调
            @Override
            public void onNeverAskAgain(List<String> neverAskPermission) {
                msg.what = 6;
                msg.deliver();
            }

        }, permissions, errorHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, requestPermissions would pass a null errorHandler.
        this.errorHandler = null;
    }
}
