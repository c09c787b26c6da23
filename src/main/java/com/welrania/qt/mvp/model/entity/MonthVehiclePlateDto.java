/*
 * Holds one plate with its color, money and range name as unchecked Strings. Unlike the other
 * vehicle DTOs, it does not implement Serializable, so it cannot be passed where a Serializable is
 * required.
 */
package com.welrania.qt.mvp.model.entity;

public class MonthVehiclePlateDto {

    private String plate;
    private String plateColor;
    private String money;
    private String rangeName;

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
}
