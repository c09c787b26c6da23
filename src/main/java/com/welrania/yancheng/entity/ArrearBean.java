/*
 * Holds one arrear record as text fields read through getters; setCheck is its only setter.
 */
package com.welrania.yancheng.entity;

/**
 * One unpaid parking stay; isCheck is the list's own selection flag.
 */
public class ArrearBean {

    private String sectionname;
    private String startTime;
    private String endTime;
    /**
     * The amount is kept as a String, so summing selected arrears means parsing it first.
     */
    private String arrearMoney;
    private String plate;
    private String arrearCode;
    /**
     * Starts false for every new record, so nothing is selected until setCheck(true).
     */
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getSectionname() {
        return sectionname;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getArrearMoney() {
        return arrearMoney;
    }

    public String getPlate() {
        return plate;
    }

    public String getArrearCode() {
        return arrearCode;
    }
}
