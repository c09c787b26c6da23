/*
 * Stand-in for the MVPArt framework: PermissionUtil. It asks for the phone, for the camera and storage,
 * or for the location; the callback hears that all are granted, that some were denied, or that some were
 * denied for good.
 */
package me.jessyan.art.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static void requestCallPhone(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    public static void requestCameraAndStorage(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestLocation(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                                String... permissions) {
        // Every permission is requested, even one already granted, where the framework grants
        // success at once when all are already held.
        rxPermissions.requestEach(permissions)
                .buffer(permissions.length)
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> denied = new ArrayList<>();
                        List<String> neverAsk = new ArrayList<>();
                        for (Permission permission : results) {
                            if (!permission.granted) {
                                (permission.shouldShowRequestPermissionRationale ? denied : neverAsk)
                                        .add(permission.name);
                            }
                        }
                        // All refusals are gathered and rationale ones take precedence; the
                        // framework reports only the first refused permission, in request order.
                        if (!denied.isEmpty()) {
                            callback.onDenied(denied);
                        } else if (!neverAsk.isEmpty()) {
                            callback.onNeverAskAgain(neverAsk);
                        } else {
                            callback.onGranted();
                        }
                    }
                });
    }

    public interface RequestPermission {
        void onGranted();

        void onDenied(List<String> permissions);

        void onNeverAskAgain(List<String> permissions);
    }
}
