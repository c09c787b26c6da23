/*
 * Write-only request holding user id, message code and new pay password; the class performs no
 * checks on these values.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class ResetPayPwdReq {

    private String userId;
    private String msgPwd;
    private String newPayPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMsgPwd(String msgPwd) {
        this.msgPwd = msgPwd;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }
}
