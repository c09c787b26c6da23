/*
 * Write-only request binding a plate and its colour to a user; the class does not check their
 * format.
 */
package com.welrania.qt.mvp.model.entity.req;

public class VehicleBindReq {

    private String userId;
    private String plate;
    private String plateColor;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }
}
