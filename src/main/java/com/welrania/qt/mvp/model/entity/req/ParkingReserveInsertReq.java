/*
 * Carries a parking reservation request with a parking lot name, a plate, a plate colour and a
 * user code as strings. It has only setters, and it checks none of the values.
 */
package com.welrania.qt.mvp.model.entity.req;

public class ParkingReserveInsertReq {

    private String parklotName;
    private String plate;
    private String plateColor;
    private String userCode;

    public void setParklotName(String parklotName) {
        this.parklotName = parklotName;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
