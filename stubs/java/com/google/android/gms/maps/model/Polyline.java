// Stand-in for the Maps SDK's Polyline: its points and look, on a map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    public final GoogleMap map;
    public final ArrayList<LatLng> points;
    public final float width;
    public final int color;
    public boolean visible = true;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        // Width and colour start at zero here, not at the SDK's default of 10 pixels and black.
        points = new ArrayList<>(options.m);
        width = options.n;
        color = options.o;
    }

    public void remove() {
        map.polylines.remove(this);
        map.changed();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.changed();
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        points.addAll(newPoints);
        map.changed();
    }
}
