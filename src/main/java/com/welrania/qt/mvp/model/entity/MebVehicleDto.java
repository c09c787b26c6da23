/*
 * Serializable vehicle record of nine strings: plate, plateColor, approvalStatus, owenerName,
 * vehNo, drivingLic, panorama, reason and sysTime. It has getters only, so none of them can be
 * changed through the class itself. Being Serializable, a whole instance can be stored in a Bundle
 * as one value.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class MebVehicleDto implements Serializable {

    private String plate;
    private String plateColor;
    private String approvalStatus;
    private String owenerName;
    private String vehNo;
    private String drivingLic;
    private String panorama;
    private String reason;
    private String sysTime;

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getOwenerName() {
        return owenerName;
    }

    public String getVehNo() {
        return vehNo;
    }

    public String getDrivingLic() {
        return drivingLic;
    }

    public String getPanorama() {
        return panorama;
    }

    public String getReason() {
        return reason;
    }

    public String getSysTime() {
        return sysTime;
    }
}
