/*
 * Holds a monthly payment's amount, plate, plate colour, user id and valid time as strings. It is
 * Serializable, and payMoney is the only field with a getter, so the other fields are set but not
 * read through this class.
 */
package com.welrania.qt.mvp.model.entity.req;

import java.io.Serializable;

public class PayMonthReq implements Serializable {
    private String payMoney;
    private String plate;
    private String plateColor;
    private String userId;
    private String validTime;

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
