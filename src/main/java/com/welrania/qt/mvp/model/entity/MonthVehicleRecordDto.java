/*
 * Holds one monthly-vehicle record: plate, plate color, range name, money and a validity window.
 * All of these are Strings filled by Gson or the setters, with no checks.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class MonthVehicleRecordDto implements Serializable {

    /**
     * validTime and invalidTime stay unparsed Strings, so nothing here keeps the start before the
     * end. money is also text, so any arithmetic on it needs explicit parsing first.
     */
    private String invalidTime;
    private String validTime;
    private String money;
    private String plate;
    private String plateColor;
    private String rangeName;

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getMoney() {
        return money;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getRangeName() {
        return rangeName;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
