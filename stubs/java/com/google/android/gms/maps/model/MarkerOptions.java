// Stand-in for the Maps SDK's MarkerOptions (minified fields).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;

import icons.MarkerIcon;

public class MarkerOptions {
    public LatLng m;       // position
    public String n;       // title
    public String o;       // snippet
    public MarkerIcon p;   // icon
    /**
     * Default 0 here; the SDK's default anchor is (0.5, 1).
     */
    public float q;        // anchor u
    public float r;        // anchor v
}
