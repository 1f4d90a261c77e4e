// Stand-in for the Maps SDK's OnMapReadyCallback.
package com.google.android.gms.maps;

import com.google.android.gms.internal.ads.jC;

public interface OnMapReadyCallback {
    void onMapReady(jC map);
}
