/*
 * Tests recording: starting a track, feeding it GPS, network and fused fixes, a GNSS status and
 * NMEA sentences, then stopping through the confirmation dialog. A kept track leaves a log whose
 * name carries its start time, distance and point count, plus a route image; a discarded track
 * leaves nothing. fix() and feed() are reused by the other tests. The last test checks the route
 * thumbnail projection on its own.
 */
package com.belvalin.gnsstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.belvalin.gnsstest.services.LocationControlService;
import com.belvalin.gnsstest.ui.home.HomeFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import storage.HistoryLogger;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest extends AppTestBase {
    /**
     * Accuracy is always 12 m. Time and elapsed realtime come from the clocks at the call, so two
     * fixes from one provider need the looper clock advanced between them to pass the 1 s
     * interval.
     */
    static Location fix(String provider, double latitude, double longitude, float speed) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(12f);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Feeds GPS, network and fused fixes, a GNSS status and NMEA GSA and RMC sentences. */
    static void feed(ShadowLocationManager locationManager) {
        // The 2 s idle lets the second GPS fix through. The network and fused fixes come from
        // other providers and need no gap.
        locationManager.simulateLocation(fix("gps", 52.0, 13.0, 3f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        locationManager.simulateLocation(fix("gps", 52.001, 13.0, 3f));
        Location network = fix("network", 52.0005, 13.0005, 0f);
        Bundle extras = new Bundle();
        // The networkLocationType extra carries the source, wifi, which the log must contain.
        extras.putString("networkLocationType", "wifi");
        network.setExtras(extras);
        locationManager.simulateLocation(network);
        locationManager.simulateLocation(fix("fused", 52.0002, 13.0001, 3f));
        // The GSA fields carry PDOP 1.8, HDOP 0.9 and VDOP 1.5, which the log must show after a
        // $dop entry.
        locationManager.simulateNmeaMessage("$GPGSA,A,3,05,07,,,,,,,,,,,1.8,0.9,1.5*33", 0L);
        locationManager.simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 41f, 30f, 120f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 7, 33f, 50f, 220f, true, true, false, true, 1176.45e6f, false, 0f)
                .build());
        locationManager.simulateNmeaMessage("$GPRMC,120000,A,5200.000,N,01300.000,E,5.8,0.0,151226,,,A*6C\n", 0L);
        idle();
    }

    /**
     * Clicking start while a track runs opens a dialog, and the chosen button keeps or discards
     * the log; either way the service must stop. Files are sorted by name, so logs come before
     * route images and earlier start times come first.
     */
    private File[] stopWith(MainActivity activity, int button) {
        activity.findViewById(R.id.start).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
        assertFalse(LocationControlService.isRunning);
        File[] files = app.getExternalFilesDir("history").listFiles();
        Arrays.sort(files);
        return files;
    }

    /**
     * Without .log, the name splits on underscores into: log, the start time, a non-negative
     * number, the distance in metres (checked to within 0.5) and the point count.
     */
    private static void assertLogName(File file, long start, float distance, int points) {
        String[] name = file.getName().replace(".log", "").split("_");
        assertEquals("log", name[0]);
        assertEquals(start, Long.parseLong(name[1]));
        assertTrue(Long.parseLong(name[2]) >= 0);
        assertEquals(distance, Float.parseFloat(name[3]), 0.5f);
        assertEquals(String.valueOf(points), name[4]);
    }

    @Test
    public void startFeedAndKeepWritesNamedLogAndRoute() throws Exception {
        MainActivity activity = startMain();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().fragments.get(R.id.nav_host);
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        // Before a track, Home follows the device.
        locations.simulateLocation(fix("gps", 40.0, 13.0, 3f));
        locations.simulateGnssStatus(HomeTest.status());
        idle();
        assertEquals(String.format(Locale.getDefault(), "%.6f°", 40.0), home.infoText1.getText().toString());
        assertEquals("6", home.infoText7.getText().toString());
        assertEquals(4, home.satellites.size());

        // Two seconds pass so that the first tracked GPS fix is not dropped for being too close to
        // the 40.0 fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.start).performClick();
        assertTrue(LocationControlService.isRunning);
        // Read right after start so that the expected file name can be built from it.
        long start = service.logger.startTime;
        // While recording, the open file is named just log, and it must already contain GPS
        // entries before the track is stopped.
        feed(locations);
        // What is logged is in the file at once, not only when the track is stopped.
        assertTrue(new String(Files.readAllBytes(new File(app.getExternalFilesDir("history"), "log").toPath())).contains("$gps_location,"));

        File[] files = stopWith(activity, DialogInterface.BUTTON_POSITIVE);
        // 52.0 to 52.001 is about 111.2 m. The count of 2 matches the two GPS fixes, not the
        // network or fused ones.
        assertEquals(2, files.length);
        assertLogName(files[0], start, 111.2f, 2);
        assertEquals("route_" + start + ".png", files[1].getName());
        String log = new String(Files.readAllBytes(files[0].toPath()));
        for (String line : new String[]{"$gps_location,", "$network_location,", "wifi", "$fused,", "$GnssStatus,", "$dop,", ",1.8,0.9,1.5", "$GPRMC,"}) {
            assertTrue(line, log.contains(line));
        }

        // A second track in the same session holds only its own fixes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.start).performClick();
        long secondStart = service.logger.startTime;
        locations.simulateLocation(fix("gps", 52.01, 13.01, 3f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        locations.simulateLocation(fix("gps", 52.011, 13.01, 3f));
        files = stopWith(activity, DialogInterface.BUTTON_POSITIVE);
        // Sorted, the four files are first log, second log, first route, second route, so the
        // second log sits at index 1.
        assertEquals(4, files.length);
        assertLogName(files[1], secondStart, 111.2f, 2);
    }

    @Test
    public void stopAndDiscardDeletesTheLog() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.start).performClick();
        feed(shadowOf(app.getSystemService(LocationManager.class)));
        // Discarding leaves the history directory empty: neither the log nor a route image
        // remains.
        assertEquals(0, stopWith(activity, DialogInterface.BUTTON_NEGATIVE).length);
    }

    @Test
    public void routeThumbnailCentresTheShorterSide() {
        LatLng southWest = new LatLng(52.0, 13.0);
        LatLng northEast = new LatLng(52.001, 13.002);
        // A route twice as wide as high is drawn 300 x 150, 75 px from the top and the bottom.
        assertEquals(new Point(300, 75), HistoryLogger.projectToPoint(northEast, 300, 150, southWest, northEast));
        assertEquals(new Point(0, 225), HistoryLogger.projectToPoint(southWest, 300, 150, southWest, northEast));
    }
}
