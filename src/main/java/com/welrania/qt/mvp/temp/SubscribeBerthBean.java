/*
 * Serializable description of a bookable parking berth that a list or detail screen reads through
 * getters. The constructor fills every descriptive field. Latitude and longitude are not
 * constructor arguments: they stay null until setLatitude and setLongitude are called, so map code
 * must set both before reading them. Counts, prices and times are plain strings and are not parsed
 * here.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

public class SubscribeBerthBean implements Serializable {

    private int type;
    private String title;
    private String address;
    private String distance;
    private String slowEmptyNum;
    private String slowTotalNum;
    private String stopPrice;
    private String servicePrice;
    private String standard;
    private String startTime;
    private String endTime;
    private String servicePhone;
    private String latitude;
    private String longitude;

    /**
     * Twelve positional string-heavy arguments; swapping two neighbours, such as slowEmptyNum and
     * slowTotalNum, still compiles, so callers must keep this exact order.
     */
    public SubscribeBerthBean(int type, String title, String address, String distance,
                              String slowEmptyNum, String slowTotalNum, String stopPrice,
                              String servicePrice, String standard, String startTime, String endTime,
                              String servicePhone) {
        this.type = type;
        this.title = title;
        this.address = address;
        this.distance = distance;
        this.slowEmptyNum = slowEmptyNum;
        this.slowTotalNum = slowTotalNum;
        this.stopPrice = stopPrice;
        this.servicePrice = servicePrice;
        this.standard = standard;
        this.startTime = startTime;
        this.endTime = endTime;
        this.servicePhone = servicePhone;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getSlowEmptyNum() {
        return slowEmptyNum;
    }

    public String getSlowTotalNum() {
        return slowTotalNum;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getStandard() {
        return standard;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Coordinates are kept as strings; anything that needs numbers has to parse them and handle
     * null before they are set.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
