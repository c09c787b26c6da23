/*
 * Plain holder of a bound car's text fields, readable through getters only; no method sets or
 * converts them.
 */
package com.welrania.yancheng.entity;

/**
 * A bound car as plate/list and plate/detail return it; sysTime is in milliseconds, status "1" in review, "0" passed, "2" rejected.
 */
public class CarBean {

    private String plate;
    private String plateColor;
    private String panorama;
    private String userName;
    /**
     * Kept as a String, so it must be parsed to a long before DateUtil.getDateToString can format
     * it.
     */
    private String sysTime;
    /**
     * Compared as text: "0", "1" and "2" are strings, not numbers.
     */
    private String status;
    private String vehNo;
    private String drivingLic;
    private String reason;

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPanorama() {
        return panorama;
    }

    public String getUserName() {
        return userName;
    }

    public String getSysTime() {
        return sysTime;
    }

    public String getStatus() {
        return status;
    }

    public String getVehNo() {
        return vehNo;
    }

    public String getDrivingLic() {
        return drivingLic;
    }

    public String getReason() {
        return reason;
    }
}
