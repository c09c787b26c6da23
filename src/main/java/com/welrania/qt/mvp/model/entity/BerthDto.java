/*
 * Serializable record of a place with berths: name, address, coordinates, empty and total berth
 * counts, description and distance, all as strings. Because the counts are text, comparing or
 * adding them needs parsing first. Only name, the two counts and the coordinates have setters.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class BerthDto implements Serializable {

    private String name;
    private String address;
    private String lat;
    private String lng;
    private String berthEmptyNum;
    private String berthTotalNum;
    /**
     * description and distance have getters but no setters, so this class offers no way to change
     * them.
     */
    private String description;
    private String distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getBerthEmptyNum() {
        return berthEmptyNum;
    }

    public String getBerthTotalNum() {
        return berthTotalNum;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBerthEmptyNum(String berthEmptyNum) {
        this.berthEmptyNum = berthEmptyNum;
    }

    public void setBerthTotalNum(String berthTotalNum) {
        this.berthTotalNum = berthTotalNum;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Leaves out description and distance, so two instances that differ only in those print the
     * same.
     */
    @Override
    public String toString() {
        return "BerthDto{name=" + name + ", address=" + address + ", lat=" + lat + ", lng=" + lng
                + ", berthEmptyNum=" + berthEmptyNum + ", berthTotalNum=" + berthTotalNum + "}";
    }
}
