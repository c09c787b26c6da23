/*
 * Creates AMap location options and clients: createDefaultOption returns a new option with the
 * library defaults, and createLocationClient binds a client to an option and a listener. The
 * client is built on the application context, so it does not hold the caller's Activity.
 */
package com.welrania.qt.mvp.ui.widget.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Builds AMap location clients with the app's default option.
 */
public class ALocationClientFactory {

    public static AMapLocationClientOption createDefaultOption() {
        return new AMapLocationClientOption();
    }

    public static AMapLocationClient createLocationClient(Context context, AMapLocationClientOption option,
                                                          AMapLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(option);
        client.setLocationListener(listener);
        return client;
    }
}
