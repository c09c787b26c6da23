/*
 * Holds a name, an address and a latitude and longitude. The coordinates are kept as text, so they
 * must be parsed before any numeric use.
 */
package com.welrania.qt.mvp.model.entity;

public class AddressDto {

    private String name;
    private String addr;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
