/*
 * Serializable value object for a shared parking space listing, so it can travel in an Intent
 * extra or a Bundle. It has no constructor of its own; it is built with the default constructor
 * and then filled through setters. Times, cycle and all three prices are kept as raw strings, so
 * any parsing or formatting, for example through MoneyFormatUtils, is up to the caller. Fields
 * that were never set read back as null.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

public class ShareParkCarBean implements Serializable {

    private String title;
    private String address;
    private String distance;
    private String carNumber;
    private String startTime;
    private String endTime;
    private String cycle;
    private String mouthPrice;
    private String weekPrice;
    private String dayPrice;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCycle() {
        return cycle;
    }

    public String getMouthPrice() {
        return mouthPrice;
    }

    public String getWeekPrice() {
        return weekPrice;
    }

    public String getDayPrice() {
        return dayPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMouthPrice(String mouthPrice) {
        this.mouthPrice = mouthPrice;
    }

    public void setWeekPrice(String weekPrice) {
        this.weekPrice = weekPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }
}
