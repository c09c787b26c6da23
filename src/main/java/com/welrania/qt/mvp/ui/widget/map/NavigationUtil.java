package com.welrania.qt.mvp.ui.widget.map;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;

/**
 * Hands navigation to a destination over to an installed map app.
 */
public class NavigationUtil {

    public static void startOtherMap(Context context, LatLonPoint destination, String name) {
        NavigationUtils.navigateWithAmap(context, destination);
    }
}
