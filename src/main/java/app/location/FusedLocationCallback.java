/*
 * Turns each fused location result into route, view-model and log data on the shared service.
 * Every fix is appended as a coordinate to the service's rolling route list, and then the latest
 * fix and the whole route are pushed to the service's chart view model. When a logger exists, a
 * "$fused" CSV line is also written. Fixes are handled in the order the result lists them.
 */
package app.location;

import android.location.Location;

import location.LocationResultCallback;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.belvalin.gnsstest.services.LocationControlService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class FusedLocationCallback extends LocationResultCallback {
    public final LocationControlService service;

    public FusedLocationCallback(LocationControlService locationControlService) {
        this.service = locationControlService;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        for (Location location : (List<Location>) locationResult.locations) {
            LocationControlService locationControlService = this.service;
            locationControlService.accuracies.add(new LatLng(location.getLatitude(), location.getLongitude()));
            // The route keeps at most 3600 points, so when the 3601st arrives the oldest is
            // dropped and the list works as a sliding window.
            if (locationControlService.accuracies.size() > 3600) {
                locationControlService.accuracies.remove(0);
            }
            locationControlService.trackRecorder.fusedLocation.setValue(location);
            locationControlService.trackRecorder.fusedRoute.setValue(locationControlService.accuracies);
            if (locationControlService.logger != null) {
                long time = location.getTime();
                // Fix time as UTC hours, minutes and seconds
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                // Setting the zone after the instant keeps the instant and makes get() report UTC
                // fields, so a fix at 0 ms reads 00:00:00 whatever the device zone.
                calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                new Date().setTime(time);
                String utcTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", calendar.get(11), calendar.get(12), calendar.get(13));
                locationControlService.logger.write("$fused," + time + "," + location.getLatitude() + "," + location.getLongitude() + "," + location.getAltitude() + "," + location.getAccuracy() + "," + location.getSpeed() + "," + location.getBearing() + "," + utcTime + "\n");
            }
        }
    }
}
