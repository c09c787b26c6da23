/*
 * Write-only request holding user id, record code, postpaid code and pay password. The setters do
 * not check the values, so any of them can be left null if its setter is skipped.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PaySectionOverageReq {

    private String userId;
    private String recordCode;
    private String boPostpaidCode;
    private String payPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setBoPostpaidCode(String boPostpaidCode) {
        this.boPostpaidCode = boPostpaidCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
