/*
 * Holds a parking record of thirteen strings: plate, charging start, already-paid amount and its
 * time, amount due, status and VIP type among them. Most fields have only getters, so they come
 * from direct field writes. Because the class is Serializable, a record can be passed on or stored
 * whole.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

/**
 * Because the record is passed as one object, every field it holds travels with it, including
 * fields that were never set and are still null.
 */
public class ParkingRecordCacheDto implements Serializable {

    private String recordCode;
    private String type;
    private String name;
    private String plate;
    private String plateColor;
    private String chargeStartTime;
    private String alreadPayMoney;
    private String alreadPayMoneyTime;
    private String payMoney;
    private String description;
    private String recordStatus;
    private String time;
    private String vipType;

    public String getRecordCode() {
        return recordCode;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public String getAlreadPayMoney() {
        return alreadPayMoney;
    }

    public String getAlreadPayMoneyTime() {
        return alreadPayMoneyTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getDescription() {
        return description;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getTime() {
        return time;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Only type and recordCode have setters, so a caller can build a bare record carrying just
     * these two keys while every other getter returns null.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }
}
