/*
 * Write-only request holding user id and lot entry code; it has no pay password.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayParklotReq {

    private String userId;
    private String boPkinCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }
}
