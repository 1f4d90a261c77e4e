// Stand-in for the Maps SDK's GoogleMap: the map keeps the markers, polylines and circles on it and
// its camera, and redraws its view when they change.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.function.Consumer;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<Polyline> polylines = new ArrayList<>();
    public final ArrayList<Circle> circles = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public LatLng target;
    public float zoom;
    public final View view;

    public GoogleMap(View view) {
        this.view = view;
    }

    /** A shape or the camera changed: the map's view draws again. */
    public void changed() {
        view.invalidate();
    }

    /**
     * Applies the update and redraws at once; the Maps SDK's moveCamera takes a CameraUpdate.
     */
    public void moveCamera(Consumer<GoogleMap> cameraUpdate) {
        cameraUpdate.accept(this);
        changed();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Does nothing here; the Maps SDK shows the my-location layer, and throws SecurityException
     * without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        changed();
        return circle;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.m == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public static final class UiSettings {
        public void s(boolean enabled) {
        }

        public void t(boolean enabled) {
        }
    }
}
