/*
 * Serializable holder for a berth listing with thirteen string values: title, publish time, hire
 * count, total price, address, berth code, start and end, cycle, monthly, weekly and daily hire,
 * and type. All values arrive through the single constructor, and with private fields and no
 * setters they cannot change afterwards. Amounts and times stay strings, so totals or date checks
 * need parsing by the caller.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

public class BerthManageBean implements Serializable {

    private String title;
    private String publicTime;
    private String hireNum;
    private String totlePrice;
    private String adress;
    private String berthCode;
    private String startTime;
    private String endTime;
    private String cicle;
    private String mouthHire;
    private String weekHire;
    private String dayHire;
    private String type;

    /**
     * The parameters follow field order and share one type, so the compiler cannot catch a swap.
     * For example, passing the start and end times in reversed positions compiles but makes
     * getStartTime() return the end value.
     */
    public BerthManageBean(String title, String publicTime, String hireNum, String totlePrice,
                           String adress, String berthCode, String startTime, String endTime,
                           String cicle, String mouthHire, String weekHire, String dayHire, String type) {
        this.title = title;
        this.publicTime = publicTime;
        this.hireNum = hireNum;
        this.totlePrice = totlePrice;
        this.adress = adress;
        this.berthCode = berthCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cicle = cicle;
        this.mouthHire = mouthHire;
        this.weekHire = weekHire;
        this.dayHire = dayHire;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getHireNum() {
        return hireNum;
    }

    public String getTotlePrice() {
        return totlePrice;
    }

    public String getAdress() {
        return adress;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCicle() {
        return cicle;
    }

    public String getMouthHire() {
        return mouthHire;
    }

    public String getWeekHire() {
        return weekHire;
    }

    public String getDayHire() {
        return dayHire;
    }

    public String getType() {
        return type;
    }
}
