/*
 * Write-only request holding user id and card code, with no password field.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayCardReq {

    private String userId;
    private String boCardCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBoCardCode(String boCardCode) {
        this.boCardCode = boCardCode;
    }
}
