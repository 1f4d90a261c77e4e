// Stand-in for the Maps SDK's PolylineOptions (minified fields).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public final ArrayList<LatLng> m = new ArrayList<>(); // points
    public float n;   // width
    public int o;     // colour
    public boolean r; // geodesic

    /** addAll. */
    public void e(List<LatLng> points) {
        m.addAll(points);
    }
}
