/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): camera moves to a point at
 * a zoom level, or to the largest zoom (3..20) that shows a bounding box with the given padding in pixels.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, clamp(zoom));
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng sw = bounds.southwest;
                LatLng ne = bounds.northeast;
                LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                double spanX = (Projection.x(ne.longitude) - Projection.x(sw.longitude)) * 256;
                double spanY = (Projection.y(sw.latitude) - Projection.y(ne.latitude)) * 256;
                double scale = Math.min((width - 2.0 * padding) / spanX, (height - 2.0 * padding) / spanY);
                if (width <= 2 * padding || height <= 2 * padding || Double.isInfinite(scale) || Double.isNaN(scale)) {
                    return new CameraPosition(center, current.zoom);
                }
                return new CameraPosition(center, clamp((float) (Math.log(scale) / Math.log(2))));
            }
        };
    }

    private static float clamp(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }
}
