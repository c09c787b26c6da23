/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d, not served by any registry): a supplier of
 * device positions that a map switches on and off.
 */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
