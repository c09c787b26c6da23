/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): a camera move, made by
 * CameraUpdateFactory and applied by AMap.moveCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this move, for a view of the given size. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
