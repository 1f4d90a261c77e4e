// Stand-in for the Maps SDK's CircleOptions (minified fields).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;

public class CircleOptions {
    public LatLng m;  // centre
    public double n;  // radius in metres
    public float o;   // stroke width
    /**
     * Default 0 here; the SDK's default stroke is black.
     */
    public int p;     // stroke colour
    public int q;     // fill colour
}
