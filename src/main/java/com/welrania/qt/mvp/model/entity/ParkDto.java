/*
 * Holds a point's latitude, longitude and type as strings; map code must parse the coordinates to
 * numbers.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkDto {

    private String lat;
    private String lng;
    private String type;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getType() {
        return type;
    }
}
