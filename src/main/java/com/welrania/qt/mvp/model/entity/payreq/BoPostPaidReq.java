/*
 * Write-only request of user id and record code; nothing in the class reads them back.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class BoPostPaidReq {

    private String userId;
    private String recordCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }
}
