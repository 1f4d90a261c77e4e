// Stand-in for the Maps SDK's GoogleMap, merged under this name with the Mobile Ads banner loader:
// the map keeps the markers, polylines and circles on it and its camera, and redraws its view when
// they change; loading an ad does nothing.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.function.Consumer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class jC {
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<Polyline> polylines = new ArrayList<>();
    public final ArrayList<Circle> circles = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public LatLng target;
    public float zoom;
    public final View view;

    public jC(View view) {
        this.view = view;
    }

    /** The ad loader. */
    public jC(Activity activity, int kind, Context context) {
        view = null;
    }

    /** A shape or the camera changed: the map's view draws again. */
    public void changed() {
        view.invalidate();
    }

    /** Loads a banner into the view: there are no ads here. */
    public void j(AdView adView) {
    }

    /** moveCamera. */
    public void k(Consumer<jC> cameraUpdate) {
        cameraUpdate.accept(this);
        changed();
    }

    public UiSettings h() {
        return uiSettings;
    }

    /** setMyLocationEnabled. */
    public void p(boolean enabled) {
    }

    /** addPolyline. */
    public Polyline e(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    /** addCircle. */
    public Circle b(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        changed();
        return circle;
    }

    /** addMarker. */
    public Marker c(MarkerOptions options) {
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
