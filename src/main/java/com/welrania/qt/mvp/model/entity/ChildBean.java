/*
 * Row of orderType, opTime and changeMoney, fixed by the constructor. There are no setters, so
 * changing a row means building a new instance. GroupBean holds these rows.
 */
package com.welrania.qt.mvp.model.entity;

public class ChildBean {

    private String orderType;
    private String opTime;
    private String changeMoney;

    public ChildBean(String orderType, String opTime, String changeMoney) {
        this.orderType = orderType;
        this.opTime = opTime;
        this.changeMoney = changeMoney;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getChangeMoney() {
        return changeMoney;
    }
}
