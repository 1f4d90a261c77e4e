// Stand-in for the Maps SDK's Circle: the values of its options when added, on a map; `a` is its
// delegate proxy.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public class Circle {
    public final a2.k_2 a = new a2.k_2(this);
    public final GoogleMap map;
    public final LatLng center;
    public final double radius;
    public final int strokeColor;
    public final int fillColor;
    public boolean visible = true;

    /**
     * Stroke width o is not kept, though the Maps SDK draws outlines at it.
     */
    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        center = options.m;
        radius = options.n;
        strokeColor = options.p;
        fillColor = options.q;
    }

    public void remove() {
        map.circles.remove(this);
        map.changed();
    }
}
