/*
 * Carries one monthly-vehicle application, covering the applicant's identity and address, the
 * plate, the uploaded pictures, and the approval status and reason. Gson maps most fields by their
 * own names; only the two owner fields are renamed. Every value, including times and statuses, is
 * a String, so no format or range is enforced here, and any field missing from the JSON stays
 * null.
 */
package com.welrania.qt.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonthVehicleApplyDto implements Serializable {

    /**
     * Kept as the raw String from the server; it is neither parsed nor checked as a date.
     */
    private String applicationTime;
    /**
     * approvalStatus and reason are independent Strings; nothing ties a reason to any particular
     * status.
     */
    private String approvalStatus;
    private String reason;
    private String districtCode;
    private String drivingPic;
    private String driverPic;
    private String housePic;
    private String idNum;
    /**
     * Gson reads and writes this field under the JSON key "owenerName", not "ownName". The key
     * must match the server's spelling exactly; if the annotation value changes, the owner name no
     * longer parses and stays null.
     */
    @SerializedName("owenerName")
    private String ownName;
    /**
     * Same rule as ownName: the JSON key is "owenerMobile" and must keep that spelling.
     */
    @SerializedName("owenerMobile")
    private String ownMobile;
    private String address;
    private String plate;
    private String plateColor;
    private String frontPic;
    private String sidePic;

    public String getFrontPic() {
        return frontPic;
    }

    public String getSidePic() {
        return sidePic;
    }

    public String getAddress() {
        return address;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDriverPic() {
        return driverPic;
    }

    public String getDrivingPic() {
        return drivingPic;
    }

    public String getHousePic() {
        return housePic;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getOwnMobile() {
        return ownMobile;
    }

    public String getOwnName() {
        return ownName;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getReason() {
        return reason;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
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

    public void setHousePic(String housePic) {
        this.housePic = housePic;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setOwnMobile(String ownMobile) {
        this.ownMobile = ownMobile;
    }

    public void setOwnName(String ownName) {
        this.ownName = ownName;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public void setSidePic(String sidePic) {
        this.sidePic = sidePic;
    }

}
