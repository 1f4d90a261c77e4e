// Stand-in for the Maps SDK's MapView (minified API): a plain view owning one map that keeps its shapes.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.jC;

import core.OnMapReadyCallback;
import lifecycle.LifecycleHelper;

public class MapView extends FrameLayout {
    public final LifecycleHelper m = new LifecycleHelper();
    public final jC map = new jC();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** getMapAsync: the map is handed over from the main looper, after the caller returns. */
    public void a(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** onCreate. */
    public void b(Bundle savedState) {
        m.create(savedState);
    }
}
