/*
 * Collects a monthly vehicle application: the owner's name, mobile and ID number, an address, a
 * district code, a plate and its colour, a user id, and five picture fields. All thirteen fields
 * are strings with only setters, so any field left unset stays null.
 */
package com.welrania.qt.mvp.model.entity.req;

public class MonthVehicleApplyReq {
    private String address;
    private String districtCode;
    /**
     * driverPic, drivingPic, frontPic, housePic and sidePic are plain strings, and nothing here
     * links them to an existing file.
     */
    private String driverPic;
    private String drivingPic;
    private String frontPic;
    private String housePic;
    private String idNum;
    private String owenerMobile;
    private String owenerName;
    private String plate;
    /**
     * The plate colour is a free string, and nothing here limits it to a fixed set of values.
     */
    private String plateColor;
    private String sidePic;
    private String userId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDriverPic(String driverPic) {
        this.driverPic = driverPic;
    }

    public void setDrivingPic(String drivingPic) {
        this.drivingPic = drivingPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public void setHousePic(String housePic) {
        this.housePic = housePic;
    }

    /**
     * The value is stored exactly as given, and this class does no length or format check.
     */
    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setOwenerMobile(String owenerMobile) {
        this.owenerMobile = owenerMobile;
    }

    public void setOwenerName(String owenerName) {
        this.owenerName = owenerName;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setSidePic(String sidePic) {
        this.sidePic = sidePic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
