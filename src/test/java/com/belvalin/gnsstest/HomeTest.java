/*
 * Checks that the Home screen's bar chart and text fields follow GNSS status, fixes, the unit
 * preference and the per-signal filters. status() builds six satellite entries that other tests
 * reuse. fix() builds GPS fixes whose elapsed-realtime stamps climb by 2 s per call through a
 * static counter. The test feeds a status and two fixes and checks labels, colours and texts. It
 * then switches to feet, turns off Galileo E1 and feeds one more fix and status.
 */
package com.belvalin.gnsstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import c1.b_2;

import com.belvalin.gnsstest.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    /**
     * Builds six entries: Galileo 7 and GPS 5 on 1575.42 MHz, GLONASS 12, GPS 5 again on 1176.45
     * MHz, BeiDou 20 with C/N0 0, and SBAS 131. Only the first GPS 5 entry has usedInFix set.
     */
    static GnssStatus status() {
        return new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 7, 33f, 50f, 220f, true, true, false, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 41f, 30f, 120f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 12, 30f, 20f, 10f, true, true, false, true, 1602e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 35f, 30f, 120f, true, true, false, true, 1176.45e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 20, 0f, 10f, 10f, false, false, false, true, 1561e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_SBAS, 131, 38f, 10f, 10f, true, true, false, true, 1575.42e6f, false, 0f)
                .build();
    }

    /**
     * Counts fix() calls for the whole JVM and is never reset, so the stamps keep rising across
     * tests: 2 s, 4 s, 6 s and so on.
     */
    private static long fixes;

    /** A GPS fix 2 s after the previous one, so the 1 s update interval lets it through. */
    static Location fix(double latitude) {
        // Takes speed 10 m/s and accuracy 12 m from LoggingTest.fix; the elapsed-realtime stamp it
        // sets is overwritten below.
        Location location = LoggingTest.fix("gps", latitude, 13.0, 10f);
        location.setAltitude(100.0);
        location.setElapsedRealtimeNanos(++fixes * 2_000_000_000L);
        return location;
    }

    /**
     * Asks the x-axis formatter for the label at each index from 0 up to home.satellites.size(),
     * so the list length follows the fragment's satellites.
     */
    private static List<Object> labels(HomeFragment home) {
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < home.satellites.size(); i++) {
            labels.add(home.barChart.getXAxis().f.a(i));
        }
        return labels;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chartAndTextsFollowStatusFixUnitsAndFilters() {
        MainActivity activity = startMain();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().fragments.get(R.id.nav_host);
        activity.findViewById(R.id.start).performClick();
        ShadowLocationManager locationManager = shadowOf(app.getSystemService(LocationManager.class));
        locationManager.simulateGnssStatus(status());
        locationManager.simulateLocation(fix(52.0));
        locationManager.simulateLocation(fix(52.001));
        idle();

        // Bars with signal, no SBAS, by constellation and svid, L1 (used, with the icon) before L5.
        assertEquals(List.of("G5", "G5", "R12", "E7"), labels(home));
        // Four bars remain because BeiDou 20 has C/N0 0 and SBAS 131 is excluded. GPS comes first,
        // then GLONASS, then Galileo, and the two GPS 5 entries are ordered 1575.42 MHz before
        // 1176.45 MHz.
        b_2 bars = (b_2) home.barChart.getData().i.get(0);
        assertEquals(List.of(app.getColor(R.color.sat_gps), app.getColor(R.color.sat_gps),
                app.getColor(R.color.sat_glonass), app.getColor(R.color.sat_galileo)), bars.a);
        // Of the two GPS 5 bars, only the first (L1, with usedInFix set) has a non-null value
        // here.
        assertNotNull(bars.values.get(0).o);
        assertNull(bars.values.get(1).o);
        // 6 counts every status entry, including BeiDou and SBAS, which have no bar; 1 counts the
        // single entry with usedInFix set.
        assertEquals("6", home.infoText7.getText().toString());
        assertEquals("1", home.infoText8.getText().toString());
        // Altitude 100 m and a speed of 10 m/s as 36.0 km/h; the 12 m accuracy is shown with its
        // unit.
        assertEquals("100.0", home.infoText3.getText().toString());
        assertEquals("36.0", home.infoText4.getText().toString());
        assertEquals("12.0 m", home.infoText6.getText().toString());
        assertEquals("111.3", home.infoText9.getText().toString());
        // The info button collapses the container.
        activity.findViewById(R.id.buttonInfo).performClick();
        assertEquals(View.GONE, home.container.getVisibility());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_unit), "ft")
                .putBoolean(app.getString(R.string.pref_galileo_e1), false).apply();
        // The labels change as soon as the preferences are applied, before any new fix arrives.
        assertEquals("Altitude (ft)", text(activity, R.id.units_text));
        assertEquals("Speed (mph)", text(activity, R.id.textSpeed));
        locationManager.simulateLocation(fix(52.002));
        locationManager.simulateGnssStatus(status());
        idle();
        // 100 m / 0.3048 is 328.1 ft and 10 m/s is 22.4 mph. With Galileo E1 off, E7 on 1575.42
        // MHz loses its bar.
        assertEquals("328.1", home.infoText3.getText().toString());
        assertEquals("22.4 mph", home.infoText10.getText().toString());
        assertEquals(List.of("G5", "G5", "R12"), labels(home));
    }
}
