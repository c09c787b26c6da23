/*
 * Write-only request for paying a card from the balance, holding user id, card code and pay
 * password.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayCardOverageReq {

    private String userId;
    private String boCardCode;
    private String payPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBoCardCode(String boCardCode) {
        this.boCardCode = boCardCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
