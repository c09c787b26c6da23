/*
 * Write-only request for vehicle approval, holding user id, plate and colour, owner name, vehicle
 * number and two picture references. Each setter accepts any string, so a field whose setter is
 * not called is simply left null.
 */
package com.welrania.qt.mvp.model.entity.req;

public class VehicleApprovalReq {

    private String userId;
    private String plate;
    private String plateColor;
    private String owenerName;
    private String vehNo;
    private String drivingLic;
    private String panorama;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setOwenerName(String owenerName) {
        this.owenerName = owenerName;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public void setDrivingLic(String drivingLic) {
        this.drivingLic = drivingLic;
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
    }
}
