/*
 * Write-only request of user id and recharge amount; the amount is an unvalidated string.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class RechargeReq {

    private String userId;
    private String rechargeMoney;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
