/*
 * Write-only request holding user id, card code, plate and colour and validity time. Validity is a
 * plain string, so its format is whatever the caller supplies.
 */
package com.welrania.qt.mvp.model.entity.req;

public class BoCardCheckReq {

    private String userId;
    private String cardCode;
    private String plate;
    private String plateColor;
    private String validTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
