/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): the map behind a MapView.
 * It keeps the camera, markers and lines and draws them plainly on a flat background. Callbacks come on the
 * main looper: camera change after every move, map loaded once after the first onResume, a device fix
 * (AMapLocationClient.deviceLocation) when my-location is switched on and then every interval while the
 * style follows the device, and marker or map clicks from taps.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera, markers, lines and my-location state of one MapView and paints them as flat
 * shapes; MapView forwards draw, tap, drag and lifecycle calls here. Every change invalidates the
 * view, and listeners are reached through posts to the main looper, which the destroyed flag
 * silences after onDestroy. One Runnable, fix, carries the repeating device-fix delivery, and
 * removing it before each repost keeps at most one pending.
 */
public class AMap {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private boolean loadedPosted;
    private boolean destroyed;

    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap(MapView view) {
        this.view = view;
        Location fix = AMapLocationClient.deviceLocation();
        this.camera = new CameraPosition(new LatLng(fix.getLatitude(), fix.getLongitude()), 10f);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        cameraMoved();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, view);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** The markers still on the map, oldest first. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker not yet removed is returned, whether or not it lies inside the view, unlike
        // the AMap SDK, which gives only the markers in the visible area.
        markers.removeIf(Marker::isRemoved);
        return new ArrayList<>(markers);
    }

    public void clear() {
        for (Marker marker : markers) {
            marker.destroy();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /** A following style (type 2) gives a fix every interval from now on; the others stop that. */
    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
        MAIN.removeCallbacks(fix);
        if (myLocationEnabled && style.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_FOLLOW) {
            MAIN.postDelayed(fix, style.getInterval());
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.invalidate();
        MAIN.removeCallbacks(fix);
        if (enabled) {
            MAIN.post(fix);
        }
    }

    private final Runnable fix = this::deliverFix;

    private void deliverFix() {
        if (destroyed || !myLocationEnabled) {
            return;
        }
        myLocation = AMapLocationClient.deviceLocation();
        view.invalidate();
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(myLocation);
        }
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_FOLLOW) {
            MAIN.postDelayed(fix, myLocationStyle.getInterval());
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    void onResume() {
        if (!loadedPosted) {
            loadedPosted = true;
            MAIN.post(() -> {
                if (!destroyed && mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    void onDestroy() {
        destroyed = true;
        MAIN.removeCallbacks(fix);
    }

    /** A drag on the view by (dx, dy) pixels moves the map with the finger. */
    void panBy(float dx, float dy) {
        Projection projection = getProjection();
        LatLng target = projection.fromScreenLocation(
                new Point(Math.round(view.getWidth() / 2f - dx), Math.round(view.getHeight() / 2f - dy)));
        camera = new CameraPosition(target, camera.zoom);
        cameraMoved();
    }

    /** A tap: the topmost clickable marker under it, otherwise the map point. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        // later markers lie on top, so the search runs from the newest
        List<Marker> live = getMapScreenMarkers();
        for (int i = live.size() - 1; i >= 0; i--) {
            Marker marker = live.get(i);
            if (marker.isClickable() && bounds(marker.getOptions(), projection).contains(x, y)) {
                if (markerClickListener != null) {
                    // The listener's boolean answer is ignored in this stub, whereas in the AMap
                    // SDK returning false lets the map go on with its own default marker handling.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void draw(Canvas canvas) {
        Context context = view.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only a flat colour stands in for the map here; unlike the SDK, no tiles, streets or
        // labels are drawn.
        canvas.drawColor(0xFFF2EFE9);

        polylines.removeIf(Polyline::isRemoved);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : polylines) {
            PolylineOptions options = polyline.getOptions();
            Path path = new Path();
            for (LatLng point : options.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(options.getColor());
            paint.setStrokeWidth(options.getWidth());
            canvas.drawPath(path, paint);
        }

        if (myLocationEnabled && myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, 30 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(myLocationStyle.getStrokeColor());
            paint.setStrokeWidth(myLocationStyle.getStrokeWidth());
            canvas.drawCircle(p.x, p.y, 30 * density, paint);
            drawIcon(canvas, paint, myLocationStyle.getMyLocationIcon(), p, 0.5f, 0.5f, density);
        }

        for (Marker marker : getMapScreenMarkers()) {
            MarkerOptions options = marker.getOptions();
            drawIcon(canvas, paint, options.getIcon(), projection.toScreenLocation(options.getPosition()),
                    options.getAnchorU(), options.getAnchorV(), density);
        }
    }

    private void drawIcon(Canvas canvas, Paint paint, BitmapDescriptor icon, Point p, float u, float v, float density) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getContext());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - u * bitmap.getWidth(), p.y - v * bitmap.getHeight(), null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF3C8CFF);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    private RectF bounds(MarkerOptions options, Projection projection) {
        Point p = projection.toScreenLocation(options.getPosition());
        Bitmap bitmap = options.getIcon() == null ? null : options.getIcon().getBitmap(view.getContext());
        if (bitmap == null) {
            float r = 12 * view.getContext().getResources().getDisplayMetrics().density;
            return new RectF(p.x - r, p.y - r, p.x + r, p.y + r);
        }
        float left = p.x - options.getAnchorU() * bitmap.getWidth();
        float top = p.y - options.getAnchorV() * bitmap.getHeight();
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    private void cameraMoved() {
        view.invalidate();
        final CameraPosition position = camera;
        MAIN.post(() -> {
            if (!destroyed && cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
