/*
 * Write-only request whose isAuto flag is a string, not a boolean, so any text passes.
 */
package com.welrania.qt.mvp.model.entity.req;

public class OverageAutoReq {

    private String userId;
    private String isAuto;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }
}
