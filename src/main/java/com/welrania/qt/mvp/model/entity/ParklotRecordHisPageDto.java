/*
 * Read-only, Serializable history entry for a lot visit, holding its record code, lot name, plate
 * and colour, entry picture, and entry and exit times, all as strings. Time values are not parsed,
 * so sorting or measuring duration needs parsing. A missing value, for example an exit time that
 * was never filled, simply reads back as null.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class ParklotRecordHisPageDto implements Serializable {

    private String recordCode;
    private String parklotName;
    private String plate;
    private String plateColor;
    private String inPic;
    private String inTime;
    private String outTime;

    public String getRecordCode() {
        return recordCode;
    }

    public String getParklotName() {
        return parklotName;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getInPic() {
        return inPic;
    }

    public String getInTime() {
        return inTime;
    }

    public String getOutTime() {
        return outTime;
    }
}
