/*
 * Receives the outcome of a payment: success, error or cancellation.
 */
package com.welrania.qt.alipay.callback;

public interface PayCallback {

    // 支付成功
    void onSuccess();

    // 支付出错
    void onError();
    // 取消支付
    void cancel();
}
