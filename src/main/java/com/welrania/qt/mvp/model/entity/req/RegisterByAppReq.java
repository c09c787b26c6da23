/*
 * Write-only registration request of user code, message code and password; the class performs no
 * checks.
 */
package com.welrania.qt.mvp.model.entity.req;

public class RegisterByAppReq {

    private String userCode;
    private String msgPwd;
    private String pwd;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setMsgPwd(String msgPwd) {
        this.msgPwd = msgPwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
