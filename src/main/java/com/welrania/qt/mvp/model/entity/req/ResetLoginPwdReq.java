/*
 * Write-only request of user code, new password and message code; the fields are set
 * independently.
 */
package com.welrania.qt.mvp.model.entity.req;

public class ResetLoginPwdReq {

    private String userCode;
    private String pwd;
    private String msgPwd;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setMsgPwd(String msgPwd) {
        this.msgPwd = msgPwd;
    }
}
