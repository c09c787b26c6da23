/*
 * Pairs read-only arrear data (code, amount, section, plate, picture, start and end) with a
 * selection flag. The string fields come from direct writes, while the flag is meant to be toggled
 * in place. Callers that total the selected arrears must parse arrearMoney themselves.
 */
package com.welrania.qt.mvp.model.entity;

public class SectionArrearPageDto {

    private String arrearCode;
    private String arrearMoney;
    private String sectionName;
    private String plate;
    private String plateColor;
    private String pic1;
    private String startTime;
    private String endTime;
    /**
     * Public and non-final, so any holder can flip it directly; it starts false, meaning a freshly
     * built entry is unselected, and isCheck() returns this same value.
     */
    public boolean isCheck;

    public String getArrearCode() {
        return arrearCode;
    }

    public String getArrearMoney() {
        return arrearMoney;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
