/*
 * Latitude and longitude pair set once in the constructor and read by GeoCoderUtil to centre its
 * place search.
 */
package com.welrania.qt.mvp.ui.widget.map;

/**
 * A map point handed to GeoCoderUtil.
 */
public class LatLngEntity {
    private double latitude;
    private double longitude;

    public LatLngEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
