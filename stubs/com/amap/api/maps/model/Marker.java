/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): a marker on the map,
 * made by AMap.addMarker. Animations are accepted, but the stand-in map shows markers at full size at once.
 */
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.model.animation.ScaleAnimation;

public final class Marker {
    private final View mapView;
    private MarkerOptions options;
    private Object object;
    private boolean clickable = true;
    private boolean removed;
    private ScaleAnimation animation;

    /** Stand-in only: made by AMap.addMarker; mapView is redrawn when the marker changes. */
    public Marker(MarkerOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
        mapView.invalidate();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setAnimation(ScaleAnimation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        return animation != null;
    }

    public void destroy() {
        removed = true;
        mapView.invalidate();
    }

    /** Stand-in only: true once destroyed or cleared from the map. */
    public boolean isRemoved() {
        return removed;
    }
}
