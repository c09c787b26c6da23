/*
 * Write-only request holding user id, old password and new password; the class does not compare
 * the two passwords.
 */
package com.welrania.qt.mvp.model.entity.req;

public class ChangeLoginPwdReq {

    private String userId;
    private String oldPwd;
    private String newPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
