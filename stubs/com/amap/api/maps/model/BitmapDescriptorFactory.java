/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served by any registry): makes marker images from
 * a drawable resource, from a view (drawn once at its measured size), or the default dot.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        view.layout(0, 0, w, h);
        if (w <= 0 || h <= 0) {
            return defaultMarker();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(0, bitmap);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null);
    }
}
