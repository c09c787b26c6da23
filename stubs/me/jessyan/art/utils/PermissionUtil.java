/*
 * Stand-in for the MVPArt framework: PermissionUtil. a asks for the phone, b for the camera and storage,
 * c for the location; the callback hears that all are granted (a()), that some were denied (b(List)), or
 * that some were denied for good (a(List)).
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

    public static void a(b_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    public static void b(b_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void c(b_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        request(callback, rxPermissions, errorHandler,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void request(b_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                                String... permissions) {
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
                        if (!denied.isEmpty()) {
                            callback.b(denied);
                        } else if (!neverAsk.isEmpty()) {
                            callback.a(neverAsk);
                        } else {
                            callback.a();
                        }
                    }
                });
    }

    /** RequestPermission */
    public interface b_2 {
        void a();

        void b(List<String> permissions);

        void a(List<String> permissions);
    }
}
