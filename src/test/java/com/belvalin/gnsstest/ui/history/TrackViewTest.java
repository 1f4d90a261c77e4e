/*
 * Robolectric test of TrackHistoryViewActivity on one saved log that mixes GPS, fused, network,
 * NMEA, satellite-status and DOP lines. The viewer is reached as a user reaches it: the log is
 * saved with HistoryListTest.saveTrack, the list is opened, its row clicked, and the viewer built
 * from the intent the list started, then the loading dialog is awaited. The single test then
 * checks map shapes read from the map fields, statistics texts, each chart dialog, hiding a route,
 * a unit switch through shared preferences, and clearing history, in that order, on the same
 * viewer.
 */
package com.belvalin.gnsstest.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.history.listeners.TrackChartDialog;

import com.belvalin.gnsstest.AppTestBase;
import com.belvalin.gnsstest.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.github.mikephil.charting.charts.LineChart;

import java.io.File;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrackViewTest extends AppTestBase {
    /**
     * Every line carries the same timestamp, which also becomes the file name's start time, so
     * route image and intent extras line up with it.
     */
    static final String T = "1700000000000";
    /** Lines as the service writes them, with an NMEA sentence. */
    static final String LOG = "$gps_location," + T + ",52.0,13.0,100.0,5.0,2.0,90.0\n"
            + "$GPGGA,120000,5200.000,N,01300.000,E,1,08,0.9,100.0,M,,M,,*47\n"
            + "$gps_location," + T + ",52.001,13.0,110.0,7.0,4.0,90.0\n"
            + "$fused," + T + ",52.0005,13.0002,105.0,9.0,3.0,45.0,120000\n"
            + "$network_location," + T + ",cell,52.002,13.001,0.0,800.0\n"
            + "$network_location," + T + ",wifi,52.0015,13.0005,0.0,30.0\n"
            + "$GnssStatus," + T + ",2,2,5,1,1.57542E9,36.0,1,7,6,1.17645E9,40.0,1\n"
            + "$dop," + T + ",1.8,0.9,1.5\n";

    /**
     * Expected points come as a flat list of latitude, longitude pairs, so length / 2 is the point
     * count; assertRoute(p, 52.0, 13.0, 52.001, 13.0) expects two points, each within 1e-5
     * degrees.
     */
    static void assertRoute(List<LatLng> points, double... latLng) {
        assertEquals(latLng.length / 2, points.size());
        for (int i = 0; i < points.size(); i++) {
            assertEquals(latLng[2 * i], points.get(i).latitude, 1e-5);
            assertEquals(latLng[2 * i + 1], points.get(i).longitude, 1e-5);
        }
    }

    static String text(TrackHistoryViewActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    /** Opens the viewer from the History row, as a user does. */
    TrackHistoryViewActivity open(File dir) throws Exception {
        // Duration 60000 and 3 points only affect the list row; the viewer's data comes from LOG.
        HistoryListTest.saveTrack(dir, Long.parseLong(T), 60000, 3, LOG);
        TrackHistoryListActivity list = HistoryListTest.openList();
        HistoryListTest.rows(list).getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Building the viewer from the started intent hands it the filePath, imgPath and
        // startTimeStamp extras exactly as the list sent them.
        TrackHistoryViewActivity viewer = Robolectric.buildActivity(TrackHistoryViewActivity.class, intent).setup().get();
        HistoryListTest.awaitLoad(viewer.loadingDialog);
        return viewer;
    }

    @Test
    public void savedLogShowsRoutesMarkersStatsAndCharts() throws Exception {
        File dir = app.getExternalFilesDir("history");
        TrackHistoryViewActivity viewer = open(dir);
        GoogleMap map = viewer.mapView.map;

        // The two $gps_location lines form the GPS route, the one $fused line a one-point route,
        // and the two network lines the network route in file order (cell, then Wi-Fi); NMEA,
        // status and DOP lines add no points.
        assertRoute(viewer.gpsPolyline.points, 52.0, 13.0, 52.001, 13.0);
        assertRoute(viewer.fusedPolyline.points, 52.0005, 13.0002);
        assertRoute(viewer.networkPolyline.points, 52.002, 13.001, 52.0015, 13.0005);
        assertEquals(3, map.polylines.size());
        // Four markers: GPS, fused, cell and Wi-Fi.
        assertEquals(4, map.markers.size());
        assertTrue(map.markers.contains(viewer.gpsMarker) && map.markers.contains(viewer.fusedMarker));
        assertEquals("Cell tower", viewer.cellMarker.title);
        assertEquals("Wi-Fi access point", viewer.wifiMarker.title);
        assertEquals(52.0015, viewer.wifiMarker.position.latitude, 1e-5);
        // Circles exist only for the two network fixes, with radii 800 and 30 taken from the last
        // field of their lines.
        assertEquals(2, map.circles.size());
        assertEquals(800.0, viewer.cellCircle.radius, 1e-3);
        assertEquals(30.0, viewer.wifiCircle.radius, 1e-3);

        assertEquals("Altitude (m)", text(viewer, R.id.distUnits));
        assertEquals("Speed (km/h)", text(viewer, R.id.horzSpeedUnits));
        assertEquals("Distance moved (m)", text(viewer, R.id.distanceMoved));
        // Shown in metres here; after the switch to feet below the same value reads "23.0" (7 m is
        // about 22.97 ft).
        assertEquals("7.0", text(viewer, R.id.averageAccuracy));

        // Each chart button opens the card its row's caption names (1 signal, 2 altitude, 3 speed,
        // 4 distance), and the card's texts get room below the chart.
        int[][] buttons = {
                {R.id.viewAltitudeChartButton, R.id.cardSignalCharts, R.id.signalChart, 1, R.string.signal, R.id.maxSnr},
                {R.id.viewSpeedChartButton, R.id.cardAltitudeCharts, R.id.altitudeChart, 3, R.string.altitude, R.id.averageAltitude},
                {R.id.viewAccuracyChartButton, R.id.cardSpeedCharts, R.id.speedChart, 3, R.string.speed, R.id.maxSpeed},
                {R.id.viewMovedChartButton, R.id.cardDistanceCharts, R.id.distanceChart, 2, R.string.distance_moved, R.id.totalDistance}};
        // Columns per row: button, card that must become visible, chart, entry count of its first
        // data set, string the row caption must start with, and a text that must have been laid
        // out with a height.
        for (int[] b : buttons) {
            View button = viewer.findViewById(b[0]);
            // The caption is the first child of the button's parent row.
            String caption = ((TextView) ((ViewGroup) button.getParent()).getChildAt(0)).getText().toString();
            assertTrue(caption, caption.startsWith(app.getString(b[4])));
            button.performClick();
            // idle() lets the dialog show and lay out before visibility and height are read.
            idle();
            TrackChartDialog dialog = (TrackChartDialog) ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, dialog.findViewById(b[1]).getVisibility());
            assertTrue(dialog.findViewById(b[5]).getHeight() > 0);
            LineChart chart = dialog.findViewById(b[2]);
            // The expected entry count is column 3 of the row.
            assertEquals(b[3], chart.getData().b(0).values.size());
            if (b[1] == R.id.cardSignalCharts) {
                assertEquals("38.0", ((TextView) dialog.findViewById(R.id.maxSnr)).getText().toString());
                // A mean signal above 35 is drawn pure green.
                assertEquals(Color.GREEN, ((c1.i) chart.getData().b(0)).x);
            } else if (b[1] == R.id.cardAltitudeCharts) {
                assertEquals("105.0", ((TextView) dialog.findViewById(R.id.averageAltitude)).getText().toString());
            }
            // Closing each card keeps the next button's dialog the latest one.
            dialog.dismiss();
        }

        // Unchecking the GPS box hides only the GPS polyline; visibility is read from its visible
        // field.
        viewer.gpsRouteCheckBox.setChecked(false);
        assertFalse(viewer.gpsPolyline.visible);

        // commit() writes synchronously, and the texts below change without recreating the viewer,
        // so the viewer reacts to the preference change itself.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_unit), "ft").commit();
        assertEquals("Altitude (ft)", text(viewer, R.id.distUnits));
        assertEquals("Speed (mph)", text(viewer, R.id.horzSpeedUnits));
        assertEquals("Distance moved (ft)", text(viewer, R.id.distanceMoved));
        assertEquals("23.0", text(viewer, R.id.averageAccuracy));
        // The speed card's axis label follows the new unit as well.
        viewer.findViewById(R.id.viewAccuracyChartButton).performClick();
        assertEquals("Max speed (mph)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.maxSpeedAxis)).getText().toString());

        // Clearing from the viewer's menu deletes both the log and its image, then finishes the
        // viewer.
        shadowOf(viewer).clickMenuItem(R.id.clearHistoryItem);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, dir.listFiles().length);
        assertTrue(viewer.isFinishing());
    }
}
