/*
 * Holds a vehicle-moving record request: up to three picture strings, a plate and its colour, a
 * position, a reason and a user code. It has only setters, so a picture slot that is never set
 * stays null.
 */
package com.welrania.qt.mvp.model.entity.req;

public class MovingRecordInsertReq {
    /**
     * pic1 to pic3 are separate slots, and nothing makes a caller fill them in order.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String plate;
    private String plateColor;
    private String position;
    private String reason;
    private String userCode;

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
