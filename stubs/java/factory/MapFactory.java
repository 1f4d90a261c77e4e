// Stand-in for the Maps SDK's BitmapDescriptorFactory and CameraUpdateFactory, merged with
// AndroidX Core's WindowCompat. A camera update is an action on the map.
package factory;

import android.graphics.Bitmap;
import android.view.Window;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.function.Consumer;

import icons.MarkerIcon;

public final class MapFactory {
    public static a2.j_2 e_2 = new a2.h();

    public static MarkerIcon fromBitmap(Bitmap bitmap) {
        return new MarkerIcon(new T1.d_2(bitmap));
    }

    public static Consumer<GoogleMap> newLatLng(LatLng target) {
        return map -> map.target = target;
    }

    /** Street-level zoom, target unchanged. */
    public static Consumer<GoogleMap> defaultCamera() {
        return map -> map.zoom = 15f;
    }

    /** WindowCompat.setDecorFitsSystemWindows. */
    public static void x(Window window, boolean decorFitsSystemWindows) {
        // The API 30 method is called directly, while WindowCompat falls back to system UI flags
        // on older releases.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
