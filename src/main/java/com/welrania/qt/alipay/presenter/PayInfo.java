/*
 * Carries the prebuilt order string that AliPayPresenter passes unchanged to the pay call; it is
 * null until setPayParams runs.
 */
package com.welrania.qt.alipay.presenter;

import com.welrania.qt.mvp.ui.easypay.base.PayRequest;

public class PayInfo implements PayRequest {



    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }


    private String payParams;


}
