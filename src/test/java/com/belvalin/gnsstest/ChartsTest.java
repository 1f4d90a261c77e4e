/*
 * Drives the Charts screen with simulated fixes, GNSS status and sensor events, and checks its
 * four line series, the radar, the expand buttons and the compass. The test starts tracking and
 * opens Charts. It then feeds two fixes 0.001° of latitude apart, each followed by a status, and
 * after that switches the unit to feet. The radar is checked by drawing it onto a Canvas that only
 * records circle radii. Order matters: the sensors are registered with the shadow manager before
 * the activity starts, and the last step checks that leaving Charts unregisters them.
 */
package com.belvalin.gnsstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.belvalin.gnsstest.ui.charts.ChartsFragment;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest extends AppTestBase {
    /**
     * Takes the first data set of the chart's line data, requires the same number of entries as
     * expected values, then compares each entry's y value in order to within 0.1.
     */
    private static void assertSeries(LineChart chart, float... expected) {
        List<c1.g_2> entries = chart.getData().b(0).values;
        assertEquals(expected.length, entries.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], entries.get(i).getY(), 0.1f);
        }
    }

    /**
     * Each status lists GPS 5 (the only satellite with usedInFix set), SBAS 131 and Galileo 7, all
     * on 1575.42 MHz, with C/N0 of 41, 38 and 33.
     */
    private static void status(ShadowLocationManager locationManager) {
        locationManager.simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 41f, 30f, 120f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_SBAS, 131, 38f, 10f, 10f, true, true, false, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 7, 33f, 50f, 220f, true, true, false, true, 1575.42e6f, false, 0f)
                .build());
    }

    @Test
    public void chartsRadarButtonsAndCompass() {
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensors are added before startMain so that the accelerometer and magnetometer
        // already exist when the fragment registers its compass listeners.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        MainActivity activity = startMain();
        activity.findViewById(R.id.start).performClick();
        activity.findViewById(R.id.navigation_charts).performClick();
        idle();
        ChartsFragment charts = (ChartsFragment) activity.getSupportFragmentManager().fragments.get(R.id.nav_host);

        ShadowLocationManager locationManager = shadowOf(app.getSystemService(LocationManager.class));
        // HomeTest.fix spaces fixes 2 s apart in elapsed time, so both pass the 1 s update
        // interval.
        locationManager.simulateLocation(HomeTest.fix(52.0));
        status(locationManager);
        locationManager.simulateLocation(HomeTest.fix(52.001));
        status(locationManager);
        idle();

        // 52.0 to 52.001 is 0.001° of latitude, about 111.2 m. Altitude is 100 m, and 10 m/s is 36
        // km/h. 37.3 matches the mean of the C/N0 values: 112 / 3.
        assertSeries(charts.firstChart, 0f, 111.2f);
        assertSeries(charts.secondChart, 100f, 100f);
        assertSeries(charts.thirdChart, 36f, 36f);
        assertSeries(charts.fourthChart, 37.3f, 37.3f);
        // The value labels show the newest third and fourth points with one decimal.
        assertEquals("36.0", charts.thirdValue.getText().toString());
        assertEquals("37.3", charts.fourthValue.getText().toString());
        // The series follow the unit setting from the next fix on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_unit), "ft").commit();
        locationManager.simulateLocation(HomeTest.fix(52.002));
        idle();
        // All three points read 328.1 ft (100 / 0.3048) and 22.4 mph (10 m/s × 2.237), so the
        // earlier entries are converted as well.
        assertSeries(charts.secondChart, 328.1f, 328.1f, 328.1f);
        assertSeries(charts.thirdChart, 22.4f, 22.4f, 22.4f);

        // GPS (used in the fix, so with a halo) and Galileo are drawn; SBAS never is.
        List<Float> radii = new ArrayList<>();
        // onDraw is called directly, so no bitmap or layout pass is needed to collect the radii.
        charts.radarChart.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                radii.add(radius);
            }
        });
        // The two circles of radius 20 are GPS 5 and Galileo 7; the single 25 is the halo of GPS
        // 5.
        assertEquals(2, Collections.frequency(radii, 20f));
        assertEquals(1, Collections.frequency(radii, 25f));

        // The first click leaves only the third chart visible; the second click brings back all
        // four charts and the radar.
        charts.thirdExpandButton.performClick();
        assertTrue(charts.thirdChart.isShown());
        assertFalse(charts.firstChart.isShown() || charts.secondChart.isShown() || charts.fourthChart.isShown());
        assertFalse(charts.radarChart.isShown());
        charts.thirdExpandButton.performClick();
        assertTrue(charts.firstChart.isShown() && charts.secondChart.isShown() && charts.thirdChart.isShown()
                && charts.fourthChart.isShown() && charts.radarChart.isShown());

        // Lying flat with magnetic north along -y: the compass reads -90 degrees; the filter moves
        // the estimate about half way from its first reading (0).
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, 9.81f}).setTimestamp(1_000_000_000L).build());
        // With only the accelerometer event received, startAngle already holds 630.
        assertEquals(630.0, charts.radarChart.startAngle, 0.1);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                .setValues(new float[]{20f, 0f, -40f}).setTimestamp(2_000_000_000L).build());
        // One second later the magnetometer event moves it to 675.2, a step of 45.2, about half of
        // 90.
        assertEquals(675.2, charts.radarChart.startAngle, 0.1);

        // The shadow records the started intent instead of launching the activity.
        activity.findViewById(R.id.config_button).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Leaving Charts releases the compass sensors.
        activity.findViewById(R.id.navigation_home).performClick();
        idle();
        // No listener may remain on the shadow sensor manager once Home has replaced Charts.
        assertTrue(sensors.getListeners().isEmpty());
    }
}
