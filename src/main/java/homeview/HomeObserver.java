/*
 * Writes one kind of view-model value into Home's views. One instance is registered per live-data
 * field, and its kind casts the value to the matching type. Lengths and speeds go through the
 * fragment's DistanceUnits, so they change with the user's unit choice. Latitude, longitude and
 * bearing are shown as they are, in degrees. Every number is formatted in the device locale, so
 * the decimal separator can be a comma. A value of the wrong type for the instance's kind fails
 * its cast.
 */
package homeview;

import android.location.GnssStatus;
import android.location.Location;

import androidx.lifecycle.Observer;

import app.ads.core.DistanceUnits;

import com.belvalin.gnsstest.ui.home.HomeFragment;

import java.util.Locale;

import tracking.TrackStats;

/**
 * Home's view-model observers. Kind 0: GNSS status, redraws the bar chart. Kind 1: GPS fix, the
 * position texts. Kind 2: GNSS status, the satellite counts. Kind 3: track stats, total distance
 * and max speed. Values are shown in the user's units (HomeFragment.statusFormatter).
 */
public final class HomeObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public HomeObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment f = fragment;
        // Read on every change, so a new statusFormatter applies from the next value.
        DistanceUnits units = f.statusFormatter;
        switch (kind) {
            case 0:
                f.updateSatellites((GnssStatus) value);
                break;
            case 1:
                Location location = (Location) value;
                // Six decimals, so 51.5074 shows as "51.507400°".
                f.infoText1.setText(String.format(Locale.getDefault(), "%.6f°", location.getLatitude()));
                f.infoText2.setText(String.format(Locale.getDefault(), "%.6f°", location.getLongitude()));
                // Altitude and speed show bare numbers with no unit name.
                f.infoText3.setText(String.format(Locale.getDefault(), "%.1f", units.toDisplayLength(location.getAltitude())));
                f.infoText4.setText(String.format(Locale.getDefault(), "%.1f", units.toDisplaySpeed(location.getSpeed())));
                f.infoText5.setText(String.format(Locale.getDefault(), "%.0f°", location.getBearing()));
                f.infoText6.setText(String.format(Locale.getDefault(), "%.1f %s", units.toDisplayLength(location.getAccuracy()), units.getUnitName()));
                // Fixes without vertical accuracy show "-" rather than a number.
                f.infoText11.setText(location.hasVerticalAccuracy() ? String.format(Locale.getDefault(), "%.1f %s",
                        units.toDisplayLength(location.getVerticalAccuracyMeters()), units.getUnitName()) : "-");
                break;
            case 2:
                GnssStatus status = (GnssStatus) value;
                int used = 0;
                // Counts the satellites the receiver used in its fix. For example, 30 satellites
                // with 14 used shows "30" and "14".
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    if (status.usedInFix(i)) {
                        used++;
                    }
                }
                f.infoText7.setText(String.valueOf(status.getSatelliteCount()));
                f.infoText8.setText(String.valueOf(used));
                break;
            // Kind 3 and any other kind land here and are read as TrackStats.
            default:
                TrackStats stats = (TrackStats) value;
                f.infoText9.setText(String.format(Locale.getDefault(), "%.1f", units.toDisplayLength(stats.totalDistance)));
                f.infoText10.setText(String.format(Locale.getDefault(), "%.1f %s", units.toDisplaySpeed(stats.maxSpeed), units.getSpeedUnit()));
                break;
        }
    }
}
