/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): a line on the map, made
 * by AMap.addPolyline.
 */
package com.amap.api.maps.model;

import android.view.View;

public final class Polyline {
    private final PolylineOptions options;
    private final View mapView;
    private boolean removed;

    /** Stand-in only: made by AMap.addPolyline; mapView is redrawn when the line goes. */
    public Polyline(PolylineOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        removed = true;
        mapView.invalidate();
    }

    /** Stand-in only: true once removed or cleared from the map. */
    public boolean isRemoved() {
        return removed;
    }
}
