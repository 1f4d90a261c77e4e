/*
 * Handles platform location updates for the shared service and splits them by provider. Network
 * fixes extend a capped network route, become the service's last location and are logged. GPS
 * fixes are kept as full Location objects and update the running track statistics. Each GPS fix
 * also rebuilds three chart series (speed, altitude and cumulative distance) from scratch, then
 * publishes them with the fix, the route and the statistics to the service's view model. Fixes
 * from any other provider only refresh the statistics' last-update time.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.preference.PreferenceManager;

import c1.g_2;

import com.google.android.gms.maps.model.LatLng;
import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.services.LocationControlService;

import java.util.ArrayList;
import java.util.Calendar;

import viewmodel.ChartsViewModel;
import tracking.TrackStats;

import app.ads.core.DistanceUnits;

public final class LocationUpdateListener implements LocationListener {
    public final LocationControlService service;

    public LocationUpdateListener(LocationControlService locationControlService) {
        this.service = locationControlService;
    }

    @Override
    public final void onLocationChanged(Location location) {
        LocationControlService locationControlService = this.service;
        DistanceUnits distanceUnits = locationControlService.lock;
        TrackStats trackStats = locationControlService.statsCollector;
        // Stamped with the wall clock on arrival and before the provider check, so it changes on
        // every update whatever its provider.
        trackStats.lastUpdate = Calendar.getInstance().getTimeInMillis();
        if ("network".equals(location.getProvider())) {
            locationControlService.timestamps.add(new LatLng(location.getLatitude(), location.getLongitude()));
            if (locationControlService.timestamps.size() > 3600) {
                locationControlService.timestamps.remove(0);
            }
            locationControlService.lastLocation = location;
            locationControlService.trackRecorder.networkLocation.setValue(location);
            locationControlService.trackRecorder.networkRoute.setValue(locationControlService.timestamps);
            if (locationControlService.logger != null) {
                Bundle extras = location.getExtras();
                // The network location type comes from the fix extras and falls back to "Unknown"
                // when the bundle is null or lacks the key.
                locationControlService.logger.write("$network_location," + location.getTime() + "," + ((extras == null || !extras.containsKey("networkLocationType")) ? "Unknown" : extras.getString("networkLocationType")) + "," + location.getLatitude() + "," + location.getLongitude() + "," + location.getAltitude() + "," + location.getAccuracy() + "\n");
            }
            // Returning here keeps network fixes out of the GPS statistics and charts below.
            return;
        }
        if ("gps".equals(location.getProvider())) {
            // The chart series follow the user's unit setting.
            distanceUnits.unit = PreferenceManager.getDefaultSharedPreferences(locationControlService).getString(locationControlService.getString(R.string.pref_unit), "m");
            // Measured against the previous GPS fix before this one is added, so the first fix
            // contributes 0.
            float distanceTo = locationControlService.headings.size() > 0 ? location.distanceTo(locationControlService.headings.get(locationControlService.headings.size() - 1)) : 0.0f;
            locationControlService.headings.add(location);
            trackStats.pointCount++;
            // Only fixes with a positive speed count toward maximum speed and total distance, so
            // the gap to a fix reported at speed 0 is never added.
            if (location.getSpeed() > 0.0f) {
                float speed = location.getSpeed();
                if (trackStats.maxSpeed < speed) {
                    trackStats.maxSpeed = speed;
                }
                trackStats.totalDistance += distanceTo;
            }
            // Both histories are capped at 3600 entries by dropping the oldest. The charts below
            // index that window, so x values restart from 0 at the oldest retained fix.
            if (locationControlService.headings.size() > 3600) {
                locationControlService.headings.remove(0);
            }
            locationControlService.routePoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
            if (locationControlService.routePoints.size() > 3600) {
                locationControlService.routePoints.remove(0);
            }

            // Speed chart
            if (locationControlService.cn0Values == null) {
                locationControlService.cn0Values = new ArrayList<>();
            }
            // Cleared and refilled each time, so the series always mirrors the current history
            // with x as each fix's index, at up to 3600 points per fix.
            locationControlService.cn0Values.clear();
            for (int i = 0; i < locationControlService.headings.size(); i++) {
                locationControlService.cn0Values.add(new g_2(i, distanceUnits.toDisplaySpeed(locationControlService.headings.get(i).getSpeed())));
            }
            // Guarantees at least one point, so chart consumers never receive an empty list.
            if (locationControlService.cn0Values.size() == 0) {
                locationControlService.cn0Values.add(new g_2(0.0f, 0.0f));
            }
            // Series are pushed only while the service's static running flag is set and a view
            // model exists, but the lists are rebuilt either way.
            if (LocationControlService.isRunning) {
                ChartsViewModel trackRecorder = locationControlService.trackRecorder;
                if (trackRecorder != null) {
                    trackRecorder.cn0Values.setValue(locationControlService.cn0Values);
                }
            }

            // Altitude chart
            if (locationControlService.elevations == null) {
                locationControlService.elevations = new ArrayList<>();
            }
            locationControlService.elevations.clear();
            for (int i = 0; i < locationControlService.headings.size(); i++) {
                locationControlService.elevations.add(new g_2(i, (float) distanceUnits.toDisplayLength(locationControlService.headings.get(i).getAltitude())));
            }
            if (locationControlService.elevations.size() == 0) {
                locationControlService.elevations.add(new g_2(0.0f, 0.0f));
            }
            if (LocationControlService.isRunning) {
                ChartsViewModel trackRecorder2 = locationControlService.trackRecorder;
                if (trackRecorder2 != null) {
                    trackRecorder2.elevations.setValue(locationControlService.elevations);
                }
            }

            // Cumulative distance chart, counting only segments ending in a moving fix
            if (locationControlService.carrierFrequencies == null) {
                locationControlService.carrierFrequencies = new ArrayList<>();
            }
            locationControlService.carrierFrequencies.clear();
            // Example: for fixes A, B and C with A to B 10 m and B to C 5 m, where B reports speed
            // 0 and C is moving, the running totals are 0, 0 and 5 before unit conversion.
            float totalDistance = 0;
            for (int i = 0; i < locationControlService.headings.size(); i++) {
                if (i > 0) {
                    float segmentDistance = locationControlService.headings.get(i - 1).distanceTo(locationControlService.headings.get(i));
                    if (locationControlService.headings.get(i).getSpeed() > 0.0f) {
                        totalDistance += segmentDistance;
                    }
                }
                float distance = totalDistance;
                // The display form depends on fixCount, the total saved by the previous fix, so
                // the scaled form appears one fix after isLargeDistance first accepts the total.
                // The scaled form multiplies meters by 0.001 or 6.21371E-4 depending on
                // isMetric(), so 2500 gives 2.5 with 0.001.
                locationControlService.carrierFrequencies.add(new g_2(i, (float) (distanceUnits.isLargeDistance(locationControlService.fixCount) ? distance * (distanceUnits.isMetric() ? 0.001d : 6.21371E-4d) : distanceUnits.toDisplayLength(distance))));
            }
            if (locationControlService.carrierFrequencies.size() == 0) {
                locationControlService.carrierFrequencies.add(new g_2(0.0f, 0.0f));
            }
            if (!distanceUnits.isLargeDistance(locationControlService.fixCount) && distanceUnits.isLargeDistance(totalDistance)) {
                locationControlService.fixCount = (int) totalDistance;
            }
            // The total is stored in whole meters for the next fix's unit choice, with fractions
            // truncated, so 1234.9 m is saved as 1234.
            locationControlService.fixCount = (int) totalDistance;
            if (LocationControlService.isRunning) {
                ChartsViewModel trackRecorder3 = locationControlService.trackRecorder;
                if (trackRecorder3 != null) {
                    trackRecorder3.distances.setValue(locationControlService.carrierFrequencies);
                }
            }
            locationControlService.trackRecorder.gpsLocation.setValue(location);
            trackStats.totalDistance = trackStats.totalDistance;
            // The statistics object is shared with the NMEA and satellite listeners, so this
            // publish also carries the latest DOP values they stored.
            locationControlService.trackRecorder.trackStats.setValue(trackStats);
            locationControlService.trackRecorder.gpsRoute.setValue(locationControlService.routePoints);
            if (locationControlService.logger != null) {
                locationControlService.logger.write("$gps_location," + location.getTime() + "," + location.getLatitude() + "," + location.getLongitude() + "," + location.getAltitude() + "," + location.getAccuracy() + "," + location.getSpeed() + "," + location.getBearing() + "\n");
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
