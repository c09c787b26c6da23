/*
 * Write-only request for paying a lot entry from the balance, holding user id, entry code and pay
 * password.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayParklotOverageReq {

    private String userId;
    private String boPkinCode;
    private String payPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
