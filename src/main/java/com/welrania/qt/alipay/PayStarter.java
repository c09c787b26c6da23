/*
 * Starts a payment by handing the activity, request and callback to the given handler; the type
 * parameter ties each handler to the request type it accepts.
 */
package com.welrania.qt.alipay;

import android.app.Activity;

import com.welrania.qt.alipay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.base.PayHandler;
import com.welrania.qt.mvp.ui.easypay.base.PayRequest;

public class PayStarter {

    /**
     * 发起支付
     */
    public static <T extends PayRequest> void start(PayHandler<T> payHandler, Activity activity, T pay, PayCallback callback) {
        payHandler.startPay(activity, pay, callback);
    }
}
