/*
 * Contract for a payment channel: start a payment for one request type and report the outcome
 * through PayCallback.
 */
package com.welrania.qt.mvp.ui.easypay.base;

import android.app.Activity;

import com.welrania.qt.alipay.callback.PayCallback;

public interface PayHandler<T extends PayRequest> {
    /**
     * 开始支付
     */
    void startPay(Activity activity, T handler, PayCallback callback);
}
