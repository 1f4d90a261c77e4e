// Stand-in for Play services' FusedLocationProviderClient: hands on to the platform's "fused"
// location provider and wraps each fix in a LocationResult.
package location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationResult;

import java.util.HashMap;
import java.util.List;

import api.ApiOptions;
import api.ApiSettings;

public class FusedLocationClient {
    public static final Api api = new Api();
    public final LocationManager locationManager;
    public final HashMap<LocationResultCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationClient(Context context, Activity activity, Api api, ApiOptions options, ApiSettings settings) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public void requestLocationUpdates(LocationRequest request, LocationResultCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(List.of(location)));
        removeLocationUpdates(callback);
        listeners.put(callback, listener);
        // Nothing is returned, unlike Play services, whose call gives a Task; the platform fused
        // provider and this overload exist only from API 31.
        locationManager.requestLocationUpdates(LocationManager.FUSED_PROVIDER, request, new Handler(looper)::post, listener);
    }

    public void removeLocationUpdates(LocationResultCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
