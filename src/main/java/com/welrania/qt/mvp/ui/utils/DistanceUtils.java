/*
 * Computes great-circle distance by the spherical law of cosines on a sphere of radius 6371, so
 * the result is in kilometres.
 */
package com.welrania.qt.mvp.ui.utils;

import com.amap.api.services.core.LatLonPoint;

public class DistanceUtils {

    //根据传入经纬度(角度) 计算地表两点间距离
    public static double calculateDistance(LatLonPoint latLng1,LatLonPoint latLng2) {
        double radLat1 = latLng1.getLatitude() * (Math.PI / 180d);
        double radLng1 = latLng1.getLongitude() * (Math.PI / 180d);
        double radLat2 = latLng2.getLatitude() * (Math.PI / 180d);
        double radLng2 = latLng2.getLongitude() * (Math.PI / 180d);
        double d1 = Math.sin(radLat1) * Math.sin(radLat2);
        double d2 = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1);
        // Example: two points on the equator one degree apart give d1 0 and d2 cos 1°, an angle of
        // about 0.01745 rad, or about 111.2 km.
        double distance = Math.acos(d1 + d2) * 6371;
        return distance;
    }
}
