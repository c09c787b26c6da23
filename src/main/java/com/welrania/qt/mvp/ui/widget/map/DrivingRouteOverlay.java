/*
 * Draws a route on an AMap from its points: the constructor orders start, through points and end
 * into one list, addToMap adds markers and one polyline joining those points in order,
 * removeFromMap takes them off again, and zoomToSpan frames them all.
 */
package com.welrania.qt.mvp.ui.widget.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: start, through and end markers joined by one line.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    /**
     * Start first, end last, through points between in their given order; marker choice and the
     * polyline rely on this order.
     */
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Every marker addToMap adds, kept so removeFromMap can destroy them.
     */
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        points.add(new LatLng(start.getLatitude(), start.getLongitude()));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        points.add(new LatLng(end.getLatitude(), end.getLongitude()));
    }

    /** Whether the through points get markers; start and end always do. */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /** A coloured (green) line instead of the plain blue one. */
    public void setIsColorfulline(boolean colorful) {
        this.colorfulLine = colorful;
    }

    public void addToMap() {
        for (int i = 0; i < points.size(); i++) {
            // Example: start, two through points and end make 4 points; with node icons hidden
            // only indices 0 and 3 get markers.
            if (nodeIconVisible || i == 0 || i == points.size() - 1) {
                markers.add(aMap.addMarker(new MarkerOptions().position(points.get(i))
                        .icon(BitmapDescriptorFactory.defaultMarker())));
            }
        }
        // Width 12; green only when setIsColorfulline(true) was called before addToMap, since both
        // flags are read here.
        PolylineOptions options = new PolylineOptions().width(12).color(colorfulLine ? Color.GREEN : Color.BLUE);
        polyline = aMap.addPolyline(options.add(points.toArray(new LatLng[0])));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();
        // Null before addToMap and after an earlier removal, so removeFromMap then does nothing to
        // the line.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /** Moves the camera so the whole route shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // The bounds include every point, with 50 pixels of padding around them.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
