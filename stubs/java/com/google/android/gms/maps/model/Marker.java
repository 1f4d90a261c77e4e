// Stand-in for the Maps SDK's Marker: the values of its options when added, on a map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import icons.MarkerIcon;

public class Marker {
    public final GoogleMap map;
    public final LatLng position;
    public final String title;
    public final MarkerIcon icon;
    public boolean visible = true;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.m;
        title = options.n;
        icon = options.p;
    }

    public void remove() {
        map.markers.remove(this);
        map.changed();
    }

    /**
     * Ignored here; the Maps SDK turns the marker icon by this angle.
     */
    public void setRotation(float degrees) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.changed();
    }
}
