// Stand-in for the Maps SDK's MapView (minified API): a plain view owning one map that keeps its
// shapes, drawn plainly around the camera target on a blank background (no tiles).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import lifecycle.LifecycleHelper;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public class MapView extends FrameLayout {
    public final LifecycleHelper m = new LifecycleHelper();
    public final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The map is handed over from the main looper, after the caller returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedState) {
        m.create(savedState);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a flat colour lies under the shapes; the Maps SDK draws map tiles and labels here.
        canvas.drawColor(0xFFE8E4DA);
        // Falls back to the first marker or circle; the Maps SDK's camera starts at latitude 0,
        // longitude 0.
        LatLng center = map.target != null ? map.target : !map.markers.isEmpty() ? map.markers.get(0).position
                : !map.circles.isEmpty() ? map.circles.get(0).center : null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (center != null) {
            // Metres per pixel of the Web Mercator scale at the camera zoom (15 when none is set).
            double metersPerPixel = 156543.03 * Math.cos(Math.toRadians(center.latitude)) / Math.pow(2, map.zoom > 0 ? map.zoom : 15) / getResources().getDisplayMetrics().density;
            for (Circle circle : map.circles) {
                if (circle.visible && circle.center != null) {
                    float[] xy = project(circle.center, center, metersPerPixel);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(circle.fillColor);
                    canvas.drawCircle(xy[0], xy[1], (float) (circle.radius / metersPerPixel), paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(circle.strokeColor);
                    canvas.drawCircle(xy[0], xy[1], (float) (circle.radius / metersPerPixel), paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            for (Polyline polyline : map.polylines) {
                paint.setColor(polyline.color);
                paint.setStrokeWidth(polyline.width);
                for (int i = 1; polyline.visible && i < polyline.points.size(); i++) {
                    float[] a = project(polyline.points.get(i - 1), center, metersPerPixel);
                    float[] b = project(polyline.points.get(i), center, metersPerPixel);
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFD32F2F);
            for (Marker marker : map.markers) {
                float[] xy = project(marker.position, center, metersPerPixel);
                // Centres the icon on the position and ignores rotation; the SDK's default anchor
                // is bottom centre.
                if (marker.visible && marker.icon != null && marker.icon.bitmap != null) {
                    canvas.drawBitmap(marker.icon.bitmap, xy[0] - marker.icon.bitmap.getWidth() / 2f, xy[1] - marker.icon.bitmap.getHeight() / 2f, null);
                } else if (marker.visible) {
                    canvas.drawCircle(xy[0], xy[1], 12, paint);
                }
            }
        }
    }

    /**
     * Flat projection around the centre, not the SDK's Web Mercator, so far points sit
     * differently.
     */
    private float[] project(LatLng point, LatLng center, double metersPerPixel) {
        double east = Math.toRadians(point.longitude - center.longitude) * 6371000 * Math.cos(Math.toRadians(center.latitude));
        double north = Math.toRadians(point.latitude - center.latitude) * 6371000;
        return new float[]{(float) (getWidth() / 2 + east / metersPerPixel), (float) (getHeight() / 2 - north / metersPerPixel)};
    }
}
