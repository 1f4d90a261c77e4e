/*
 * Drives the Maps screen with network, GPS and fused fixes. It checks markers, the accuracy
 * circle, the three routes and the info texts, then the layer check boxes, camera tracking and
 * recenter. It also checks that these choices survive leaving and reopening the screen. Fixes from
 * one provider are spaced with aSecondLater; fixes from different providers may arrive back to
 * back. Map objects are inspected through fields of the GoogleMap, Marker, Circle and Polyline
 * types.
 */
package com.belvalin.gnsstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvalin.gnsstest.ui.maps.MapsFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MapsTest extends AppTestBase {
    /**
     * Builds a network fix with its own accuracy and a networkLocationType extra such as wifi or
     * cell, which the marker title and the network type text follow.
     */
    private static Location network(String type, double latitude, double longitude, float accuracy) {
        Location location = LoggingTest.fix("network", latitude, longitude, 0f);
        location.setAccuracy(accuracy);
        Bundle extras = new Bundle();
        extras.putString("networkLocationType", type);
        location.setExtras(extras);
        return location;
    }

    /** The location manager drops fixes of one provider less than 1 s apart. */
    private static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MapsFragment openMaps(MainActivity activity) {
        activity.findViewById(R.id.navigation_maps).performClick();
        idle();
        return (MapsFragment) activity.getSupportFragmentManager().fragments.get(R.id.nav_host);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Compares the point count first, then each latitude in order to within 1e-9.
     */
    private static void assertRoute(Polyline route, double... latitudes) {
        assertEquals(latitudes.length, route.points.size());
        for (int i = 0; i < latitudes.length; i++) {
            assertEquals(latitudes[i], route.points.get(i).latitude, 1e-9);
        }
    }

    @Test
    public void fixesDrawMarkersCircleRoutesAndTextsWhichTheLayerBoxesPanelsAndRecenterFollow() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.start).performClick();
        MapsFragment maps = openMaps(activity);
        GoogleMap map = maps.googleMap;
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));

        // The first wifi fix adds one marker and one circle whose radius is its 30 m accuracy.
        locations.simulateLocation(network("wifi", 48.5, 2.25, 30f));
        idle();
        List<Marker> markers = map.markers;
        assertEquals(1, markers.size());
        assertEquals(app.getString(R.string.wifi), markers.get(0).title);
        assertEquals(48.5, markers.get(0).position.latitude, 1e-9);
        assertEquals(1, map.circles.size());
        Circle circle = map.circles.get(0);
        assertEquals(30.0, circle.radius, 1e-6);
        assertEquals(2.25, circle.center.longitude, 1e-9);

        // Both network fixes share a provider, so a second must pass before the cell fix. The
        // first GPS and fused fixes need no gap; the second GPS fix does.
        aSecondLater();
        locations.simulateLocation(network("cell", 48.6, 2.5, 400f));
        locations.simulateLocation(LoggingTest.fix("gps", 48.1, 2.1, 2f));
        locations.simulateLocation(LoggingTest.fix("fused", 48.3, 2.3, 2f));
        aSecondLater();
        locations.simulateLocation(LoggingTest.fix("gps", 48.2, 2.2, 2f));
        idle();
        // Network markers, then the GPS and fused markers at their newest fixes.
        assertEquals(4, markers.size());
        assertEquals(app.getString(R.string.wifi), markers.get(0).title);
        assertEquals(app.getString(R.string.cell), markers.get(1).title);
        LatLng cell = markers.get(1).position;
        assertEquals(2.5, cell.longitude, 1e-9);
        // Still one circle, now with the cell fix's 400 m, so the circle follows the newest
        // network fix instead of adding one per fix.
        assertEquals(1, map.circles.size());
        assertEquals(400.0, map.circles.get(0).radius, 1e-6);
        assertTrue(markers.containsAll(List.of(maps.gpsMarker, maps.spareMarker)));
        assertEquals(48.2, maps.gpsMarker.position.latitude, 1e-9);
        // The GPS marker uses defaultIcon and the fused marker uses scaledIcon.
        assertSame(maps.defaultIcon, maps.gpsMarker.icon);
        assertEquals(48.3, maps.spareMarker.position.latitude, 1e-9);
        assertSame(maps.scaledIcon, maps.spareMarker.icon);
        // The camera follows the newest GPS fix, 48.2, not the fused 48.3.
        assertEquals(48.2, map.target.latitude, 1e-9);
        // Each route holds its own provider's fixes in arrival order; fused has had only one.
        assertRoute(maps.networkRoute, 48.5, 48.6);
        assertRoute(maps.gpsRoute, 48.1, 48.2);
        assertRoute(maps.fusedRoute, 48.3);
        assertTrue(map.polylines.contains(maps.gpsRoute));
        // The texts show the newest network fix: cell at 48.6, 2.5 and 400 m.
        assertEquals(String.format(Locale.getDefault(), "%.6f°", 48.6), text(activity, R.id.latitudeText));
        assertEquals(String.format(Locale.getDefault(), "%.6f°", 2.5), text(activity, R.id.longText));
        assertEquals(String.format(Locale.getDefault(), "%.1f m", 400f), text(activity, R.id.accuracyText));
        assertEquals(app.getString(R.string.cell), text(activity, R.id.networkTypeText));

        // The three location boxes hide every marker and the circle. Unchecking the GPS route box
        // hides only that route.
        activity.findViewById(R.id.check_network_location).performClick();
        activity.findViewById(R.id.check_gps_location).performClick();
        activity.findViewById(R.id.check_fused_location).performClick();
        ((CheckBox) activity.findViewById(R.id.check_gps_route)).setChecked(false);
        idle();
        for (Marker marker : markers) {
            assertFalse(marker.visible);
        }
        assertFalse(map.circles.get(0).visible);
        assertFalse(maps.gpsRoute.visible);
        assertTrue(maps.fusedRoute.visible);

        // With tracking off the camera stays; recenter brings it to the newest GPS fix at once.
        maps.trackingEnabled = false;
        aSecondLater();
        locations.simulateLocation(LoggingTest.fix("gps", 48.4, 2.4, 2f));
        idle();
        assertFalse(maps.gpsMarker.visible);
        assertEquals(48.2, map.target.latitude, 1e-9);
        // Recenter turns tracking back on and moves to 48.4 without waiting for another fix.
        maps.recenterButton.performClick();
        assertTrue(maps.trackingEnabled);
        assertEquals(48.4, map.target.latitude, 1e-9);

        activity.findViewById(R.id.hide_top_info).performClick();
        activity.findViewById(R.id.navigation_home).performClick();
        idle();
        // The reopened fragment must restore the hidden GPS route, the collapsed top panel and the
        // unchecked network box from the earlier choices.
        maps = openMaps(activity);
        assertFalse(maps.gpsRoute.visible);
        assertTrue(maps.fusedRoute.visible);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_shown).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_hidden).getVisibility());
        assertFalse(((CheckBox) activity.findViewById(R.id.check_network_location)).isChecked());
    }
}
