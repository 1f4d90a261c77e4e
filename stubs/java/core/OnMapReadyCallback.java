// Stand-in for the Maps SDK's OnMapReadyCallback.
package core;

import com.google.android.gms.internal.ads.jC;

public interface OnMapReadyCallback {
    void onMapReady(jC map);
}
