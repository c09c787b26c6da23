/*
 * Holds a card code, a plate, a plate colour, a user id and a valid time as strings for a request.
 * It has only setters, so nothing in this class reads the values back.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class AppBoCardReq {

    private String cardCode;
    private String plate;
    private String plateColor;
    private String userId;
    private String validTime;

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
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
