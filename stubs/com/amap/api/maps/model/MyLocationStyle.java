/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): how the device's own
 * position is drawn (icon, accuracy circle) and the location mode; the stand-in map gives one fix, and then
 * one every interval in the following mode (type 2).
 */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public static final int LOCATION_TYPE_FOLLOW = 2;
    private int myLocationType = 4;
    private long interval = 2000;
    private BitmapDescriptor icon;
    private int strokeColor = 0xFF3C8CFF;
    private float strokeWidth = 1f;
    private int radiusFillColor = 0x283C8CFF;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
