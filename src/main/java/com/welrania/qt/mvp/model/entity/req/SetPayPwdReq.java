/*
 * Write-only request of user id and pay password; values are stored as given.
 */
package com.welrania.qt.mvp.model.entity.req;

public class SetPayPwdReq {

    private String userId;
    private String payPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
