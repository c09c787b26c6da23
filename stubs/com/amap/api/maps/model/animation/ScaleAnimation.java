/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): a marker's grow/shrink
 * animation settings; the stand-in map does not play it.
 */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public final class ScaleAnimation {
    private final float fromX, toX, fromY, toY;
    private long duration;
    private Interpolator interpolator;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
