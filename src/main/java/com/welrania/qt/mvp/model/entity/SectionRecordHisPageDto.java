/*
 * Read-only, Serializable history entry for a section stay, holding the record code, section name,
 * plate and colour, a picture and the charge start and end times. Because it is Serializable, an
 * entry can be passed whole to another component. Times are unparsed strings, and a value never
 * written reads back as null.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class SectionRecordHisPageDto implements Serializable {

    private String recordCode;
    private String sectionName;
    private String plate;
    private String plateColor;
    private String pic1;
    private String chargeStartTime;
    private String chargeEndTime;

    public String getRecordCode() {
        return recordCode;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPic1() {
        return pic1;
    }

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public String getChargeEndTime() {
        return chargeEndTime;
    }
}
