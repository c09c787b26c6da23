/*
 * Write-only request of user code, password and login type, all unchecked strings.
 */
package com.welrania.qt.mvp.model.entity.req;

public class LoginReq {

    private String userCode;
    private String pwd;
    private String type;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setType(String type) {
        this.type = type;
    }
}
