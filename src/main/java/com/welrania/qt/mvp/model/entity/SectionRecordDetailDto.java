/*
 * Read-only detail line of operation time, order type and amount paid; all strings, null if not
 * filled.
 */
package com.welrania.qt.mvp.model.entity;

public class SectionRecordDetailDto {

    private String opTime;
    private String orderType;
    private String payMoney;

    public String getOpTime() {
        return opTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayMoney() {
        return payMoney;
    }
}
