/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): a device fix.
 * Error code 0 is success; the stand-in resolves no place names, so city, district, street, AOI and POI
 * names stay blank.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String city = "";
    String district = "";
    String street = "";
    String aoiName = "";
    String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
