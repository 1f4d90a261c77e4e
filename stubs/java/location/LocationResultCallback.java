// Stand-in for Play services' LocationCallback.
package location;

import com.google.android.gms.location.LocationResult;

public abstract class LocationResultCallback {
    /**
     * Abstract here; Play services gives onLocationResult an empty default and adds
     * onLocationAvailability.
     */
    public abstract void onLocationResult(LocationResult result);
}
