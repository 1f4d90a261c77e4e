/*
 * A location callback whose result handler does nothing, so every delivered LocationResult is
 * discarded.
 */
package app.history.listeners;

import com.google.android.gms.location.LocationResult;

import location.LocationResultCallback;

/** Ignores all location updates */
@SuppressWarnings("ALL")
public final class LocationResultSink extends LocationResultCallback {
    @Override
    public final void onLocationResult(LocationResult result) {}
}
