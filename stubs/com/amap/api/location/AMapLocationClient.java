/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry). The device's
 * position is a setting: system properties "amap.lat" and "amap.lng" (default: a point in Yancheng).
 * startLocation delivers one fix (error code 0) to the listener on the main looper.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        MAIN.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(deviceLocation());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** Stand-in only: the device's current fix, as the settings give it (also used by the map). */
    public static AMapLocation deviceLocation() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "33.3477")));
        fix.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "120.1633")));
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("errorCode", 0);
        extras.putInt("locationType", 1);
        fix.setExtras(extras);
        return fix;
    }
}
