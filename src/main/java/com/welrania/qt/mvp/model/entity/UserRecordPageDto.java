/*
 * Read-only balance change entry of amount, operation time and order type; the amount string needs
 * parsing before summing.
 */
package com.welrania.qt.mvp.model.entity;

public class UserRecordPageDto {

    private String changeMoney;
    private String opTime;
    private String orderType;

    public String getChangeMoney() {
        return changeMoney;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getOrderType() {
        return orderType;
    }
}
