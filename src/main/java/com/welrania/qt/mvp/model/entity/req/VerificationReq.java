/*
 * Write-only request holding user code, session id and the entered verification code, all accepted
 * as given without checks.
 */
package com.welrania.qt.mvp.model.entity.req;

public class VerificationReq {

    private String userCode;
    private String sessionId;
    private String verifyCode;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
