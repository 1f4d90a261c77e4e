/*
 * Shows one recorded location track on a Google map with summary statistics and chart buttons.
 * onCreate builds the screen from stored preferences and prepares marker and circle templates. It
 * then runs HistoryLoadTask off the main thread and hands the result to an ActivityConsumer on the
 * main thread. Each parse method takes one record split into fields and appends to trackStats and
 * to the GPS, fused or network point lists, while addTopSignalAverage feeds the signal statistics.
 * drawTracks and updateMarkers then rebuild the map's polylines, markers and circles from that
 * shared state, with check boxes choosing which layers show. Lifecycle callbacks forward to the
 * MapView and start or stop live location updates.
 */
package com.belvalin.gnsstest.ui.history;

import app.ads.core.DistanceUnits;

import tasks.ToolbarTask;

import insets.WindowInsetsListener;

import compat.InsetsCompat;
import compat.ViewCompatHelper;

import location.FusedLocationClient;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.jC;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.ui.maps.MapsFragment;

import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import activity.ActivityHost;
import appcompat.AlertParams;

import actionbar.AppBar;

import api.ApiOptions;
import api.ApiOptionsHolder;
import api.ApiSettings;

import c1.g_2;

import consumers.ActivityConsumer;

import dialogs.AlertDialogBuilder;

import factory.MapFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.history.listeners.CancelListener;
import app.history.listeners.LayerToggleListener;
import app.history.listeners.ClearHistoryListener;
import app.history.listeners.DismissClickListener;
import app.history.listeners.LoadingDialog;
import app.history.listeners.LocationResultSink;
import app.history.listeners.ToggleVisibilityListener;
import app.history.listeners.TrackChartDialog;
import app.history.listeners.HistoryLoadTask;

import icons.MarkerIcon;

import lifecycle.LifecycleHelper;
import lifecycle.LifecycleTask;
import lifecycle.MapViewDelegate;

import request.LocationRequestBuilder;
import request.LocationServicesInfo;

import track.TrackStats2;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

import com.google.android.gms.ads.AdView;

/**
 * The same instance serves as click listener, map-ready callback and preference listener, and
 * onCreate registers it in all three roles.
 */
public class TrackHistoryViewActivity extends ActivityHost implements View.OnClickListener, OnMapReadyCallback, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null only when the layout lacks the view. onCreate then finishes early, which is why most
     * lifecycle methods check it.
     */
    public MapView mapView;
    /**
     * Points at this same instance once onCreate has run. Code reads it as the Context for
     * strings, colors and dialogs.
     */
    public TrackHistoryViewActivity activity;

    /**
     * Holds running totals and chart entries. The parse methods fill it, and updateStatsText and
     * the chart dialogs read it.
     */
    public TrackStats2 trackStats;

    /**
     * Route vertices for each source. drawTracks rebuilds a whole polyline from these lists on
     * every call, so they only ever grow here.
     */
    public ArrayList<LatLng> gpsPoints;
    public ArrayList<LatLng> networkPoints;
    public ArrayList<LatLng> fusedPoints;
    public GoogleMap googleMap;
    public SharedPreferences prefs;

    public String filePath;
    public String imagePath;

    public LinearLayout topInfoLayout;
    public LinearLayout providerInfoLayout;

    public LinearLayout topInfoPlaceholder;
    public LinearLayout providerInfoPlaceholder;

    /**
     * Current map objects. Each is removed before a replacement is added, so repeated redraws
     * don't stack copies on the map.
     */
    public Polyline fusedPolyline;
    public Polyline gpsPolyline;
    public Polyline networkPolyline;

    public Marker gpsMarker;
    public Marker fusedMarker;
    public Marker cellMarker;
    public Marker wifiMarker;
    public Marker otherMarker;

    /**
     * parseNetworkLine fills these templates and updateMarkers passes them to the map as they are.
     * Each therefore holds only the latest fix of its provider.
     */
    public CircleOptions wifiCircleOptions;
    public CircleOptions cellCircleOptions;
    public MarkerOptions otherMarkerOptions;
    public MarkerOptions cellMarkerOptions;
    public MarkerOptions wifiMarkerOptions;

    public MarkerIcon gpsMarkerIcon;
    public MarkerIcon fusedMarkerIcon;

    public Circle wifiCircle;
    public Circle cellCircle;

    /**
     * Latest parsed fixes, where updateMarkers centers the camera and places markers.
     * lastGpsLocation also anchors the step distance in the parse methods.
     */
    public Location lastGpsLocation;
    public Location lastFusedLocation;

    public DistanceUnits units;

    /**
     * parseNetworkLine sets these once a record of that kind is seen. updateMarkers draws those
     * markers only when they are set.
     */
    public boolean hasCellData = false;
    public boolean hasWifiData = false;
    public boolean hasOtherData = false;

    public LoadingDialog loadingDialog;

    /**
     * Each box starts from a stored preference and decides whether its marker, layer or route is
     * drawn.
     */
    public CheckBox gpsCheckBox;
    public CheckBox gpsRouteCheckBox;
    public CheckBox fusedCheckBox;
    public CheckBox fusedRouteCheckBox;
    public CheckBox networkCheckBox;
    public CheckBox networkRouteCheckBox;

    public FusedLocationClient locationClient;

    /**
     * onCreate sets this true just before the load is subscribed. onMapReady draws tracks itself
     * only while it is still false.
     */
    public boolean initialized = false;

    /**
     * The same instance must go to requestLocationUpdates in onResume and to removeLocationUpdates
     * in onPause, so that pausing stops the updates started on resume.
     */
    public final LocationResultSink locationCallback = new LocationResultSink();
    public static final int NO_FLAG = 0;
    /**
     * Observer of the background history load, disposed in onDestroy.
     */
    public ConsumerSingleObserver subscription;

    /**
     * Reads one fused record: [2] latitude, [3] longitude, [4] altitude, [6] speed and [7]
     * bearing. A field that is not a number throws NumberFormatException, and a record shorter
     * than eight fields throws ArrayIndexOutOfBoundsException.
     */
    public final void parseFusedLine(String[] line) {
        float speedMs = Float.parseFloat(line[6]);
        // Only positive speeds count toward the average and maximum, but the chart entry below is
        // added for every line. Example: speeds 0, 2, 4 give speedCount 2 and speedSum 6, while
        // the chart gets three points.
        if (speedMs > 0) {
            trackStats.speedCount++;
            trackStats.speedSum += speedMs;
            if (speedMs > trackStats.maxSpeed) {
                trackStats.maxSpeed = speedMs;
            }
        }
        float speedDisplay = units.toDisplaySpeed(speedMs);
        // The x value is the list size before adding, so entries are numbered 0, 1, 2 in arrival
        // order.
        trackStats.speedEntries.add(new g_2(trackStats.speedEntries.size(), speedDisplay));

        float altitude = Float.parseFloat(line[4]);
        // Altitude counts on every line, zero included, unlike speed.
        trackStats.altitudeCount++;
        trackStats.altitudeSum += altitude;
        if (altitude > trackStats.maxAltitude) {
            trackStats.maxAltitude = altitude;
        }
        if (altitude < trackStats.minAltitude) {
            trackStats.minAltitude = altitude;
        }
        float altitudeDisplay = (float) units.toDisplayLength(altitude);
        trackStats.altitudeEntries.add(new g_2(trackStats.altitudeEntries.size(), altitudeDisplay));

        // [5] is the fix's horizontal accuracy in metres.
        trackStats.accuracyCount++;
        trackStats.accuracySum += Float.parseFloat(line[5]);

        Location loc = new Location("fused");
        loc.setLatitude(Float.parseFloat(line[2]));
        loc.setLongitude(Float.parseFloat(line[3]));
        loc.setAltitude(Float.parseFloat(line[4]));
        loc.setBearing(Float.parseFloat(line[7]));

        if (lastGpsLocation != null) {
            float distance = lastGpsLocation.distanceTo(loc);
            trackStats.distanceSteps.add(distance);
            trackStats.totalDistance += distance;
        }

        // Only the fused list grows here, and lastFusedLocation is replaced for updateMarkers.
        fusedPoints.add(new LatLng(loc.getLatitude(), loc.getLongitude()));
        lastFusedLocation = loc;
    }

    /**
     * Touches only the signal statistics. No point list, location or map state changes here.
     */
    public final void addTopSignalAverage(String[] line) {
        ArrayList<Float> signalList = new ArrayList<>();
        // C/N0 fields sit at indexes 7, 12, 17 and so on (j + 3 with j = 4, 9, 14). The j + 3
        // bound guards a trailing group cut short.
        for (int j = 4; j < line.length; j += 5) {
            // Each value is parsed twice, once for the test and once to store. A non-numeric field
            // throws NumberFormatException.
            if (j + 3 < line.length && Float.parseFloat(line[j + 3]) > 0) {
                signalList.add(Float.parseFloat(line[j + 3]));
            }
        }
        // Sorting descending and reading at most indexes 0..3 averages the four highest positive
        // signals. Example: 1, 5, 3, 8, 2 keep 8, 5, 3, 2, giving a sum of 18 and an average of
        // 4.5.
        signalList.sort(Comparator.reverseOrder());

        // average of the four highest values
        float signalSum = 0f;
        int count = 0;
        for (int j = 0; j < signalList.size() && j <= 3; j++) {
            signalSum += signalList.get(j);
            count++;
        }
        // A line with no positive signal adds nothing, so signalEntries is indexed by
        // qualifying lines only. Values stay in raw units, unlike the speed chart.
        if (count > 0) {
            float average = signalSum / count;
            // The running totals add the raw count and sum, not the per-line average. A total
            // average from them weights each line by how many signals it had.
            trackStats.signalCount += count;
            trackStats.signalSum += signalSum;

            trackStats.signalEntries.add(new g_2(trackStats.signalEntries.size(), average));

            // minSignal and maxSignal follow the per-line averages, not single satellite values.
            if (average < trackStats.minSignal) {
                trackStats.minSignal = average;
            }
            if (average > trackStats.maxSignal) {
                trackStats.maxSignal = average;
            }
        }
    }

    /**
     * Uses the same field layout and statistics as parseFusedLine, but the point goes to gpsPoints
     * and becomes lastGpsLocation.
     */
    public final void parseGpsLine(String[] line) {
        float speedMs = Float.parseFloat(line[6]);
        if (speedMs > 0) {
            trackStats.speedCount++;
            trackStats.speedSum += speedMs;
            if (speedMs > trackStats.maxSpeed) {
                trackStats.maxSpeed = speedMs;
            }
        }
        float speedDisplay = units.toDisplaySpeed(speedMs);
        trackStats.speedEntries.add(new g_2(trackStats.speedEntries.size(), speedDisplay));

        float altitude = Float.parseFloat(line[4]);
        trackStats.altitudeCount++;
        trackStats.altitudeSum += altitude;
        if (altitude > trackStats.maxAltitude) {
            trackStats.maxAltitude = altitude;
        }
        if (altitude < trackStats.minAltitude) {
            trackStats.minAltitude = altitude;
        }
        float altitudeDisplay = (float) units.toDisplayLength(altitude);
        trackStats.altitudeEntries.add(new g_2(trackStats.altitudeEntries.size(), altitudeDisplay));

        // [5] is the fix's horizontal accuracy in metres.
        trackStats.accuracyCount++;
        trackStats.accuracySum += Float.parseFloat(line[5]);

        Location loc = new Location("gps");
        loc.setLatitude(Float.parseFloat(line[2]));
        loc.setLongitude(Float.parseFloat(line[3]));
        loc.setAltitude(Float.parseFloat(line[4]));
        loc.setBearing(Float.parseFloat(line[7]));

        // Each step is measured from the previous GPS fix in metres, so the first fix adds no
        // distance. Example: fixes A, B, C add two entries to distanceSteps, A to B and B to C.
        if (lastGpsLocation != null) {
            float distance = lastGpsLocation.distanceTo(loc);
            trackStats.distanceSteps.add(distance);
            trackStats.totalDistance += distance;
        }

        gpsPoints.add(new LatLng(loc.getLatitude(), loc.getLongitude()));
        // Must come after the distance step, which needs the previous fix.
        lastGpsLocation = loc;
    }

    /**
     * Reads one network record: [1] a time passed to formatTime, [2] the provider name, [3] and
     * [4] coordinates, and [6] the accuracy. [5] is not read.
     */
    public final void parseNetworkLine(String[] line) {
        // The highest index read is 6, so a shorter record is dropped without error instead of
        // throwing.
        if (line.length < 7) {
            return;
        }
        float lat = Float.parseFloat(line[3]);
        float lon = Float.parseFloat(line[4]);
        float accuracy = Float.parseFloat(line[6]);

        LatLng pos = new LatLng(lat, lon);
        String provider = line[2];
        // Providers other than cell and wifi keep this generic label.
        String desc = activity.getString(R.string.unknown);
        String time = AppUtils.formatTime(false, Long.parseLong(line[1]));
        if ("cell".equals(provider)) {
            desc = activity.getString(R.string.cell_provider);
            // A later cell record overwrites these shared options, so only the last one is shown,
            // while networkPoints keeps every position.
            cellMarkerOptions.m = pos;
            cellMarkerOptions.o = time;
            cellMarkerOptions.n = desc;
            hasCellData = true;

            // The circle options get the same position and the record's accuracy value.
            if (cellCircleOptions != null) {
                cellCircleOptions.m = pos;
                cellCircleOptions.n = accuracy;
            }
        } else if ("wifi".equals(provider)) {
            desc = activity.getString(R.string.wifi_provider);
            wifiMarkerOptions.m = pos;
            wifiMarkerOptions.o = time;
            wifiMarkerOptions.n = desc;
            hasWifiData = true;

            if (wifiCircleOptions != null) {
                wifiCircleOptions.m = pos;
                wifiCircleOptions.n = accuracy;
            }
        } else {
            otherMarkerOptions.m = pos;
            otherMarkerOptions.o = time;
            otherMarkerOptions.n = desc;
            hasOtherData = true;
        }
        // Every record joins the network route, whatever its provider.
        networkPoints.add(new LatLng(lat, lon));
    }

    /**
     * Rebuilds all map overlays from the point lists. Markers come first, then the fused, GPS and
     * network polylines, each removed and added again with visibility from its route box. It can
     * be called again after more data arrive.
     */
    public final void drawTracks() {
        PolylineOptions opts;

        this.updateMarkers();

        ArrayList<LatLng> fusedPoints = this.fusedPoints;
        // The fused route is rebuilt only while its box is checked. If the box is unchecked, the
        // old line is removed and the field keeps the removed object, which is then hidden below.
        if (this.fusedPolyline != null) {
            this.fusedPolyline.remove();
        }
        if (this.fusedRouteCheckBox.isChecked()) {
            opts = new PolylineOptions();
            // The fused route gets its own settings here. The GPS and network lines below share
            // one set of settings with different colors.
            opts.n = 6.0f;
            opts.o = Color.BLACK;
            opts.r = true;

            opts.e(fusedPoints);

            if (this.googleMap != null) {
                this.fusedPolyline = this.googleMap.addPolyline(opts);
            }
        }
        if (this.fusedPolyline != null) {
            Polyline polyline = this.fusedPolyline;
            polyline.setVisible(this.fusedRouteCheckBox.isChecked());
        }

        ArrayList<LatLng> gpsPoints = this.gpsPoints;
        if (this.gpsPolyline != null) {
            this.gpsPolyline.remove();
        }

        opts = new PolylineOptions();
        opts.n = 5f;
        opts.o = Color.BLUE;
        opts.r = true;

        opts.e(gpsPoints);

        if (this.googleMap != null) {
            this.gpsPolyline = this.googleMap.addPolyline(opts);
        }
        this.gpsPolyline.setVisible(this.gpsRouteCheckBox.isChecked());

        ArrayList<LatLng> networkPoints = this.networkPoints;

        opts = new PolylineOptions();
        opts.n = 5f;
        opts.o = Color.RED;
        opts.r = true;

        opts.e(networkPoints);

        if (this.networkPolyline != null) {
            this.networkPolyline.remove();
        }

        if (this.googleMap != null) {
            this.networkPolyline = this.googleMap.addPolyline(opts);
            this.networkPolyline.setVisible(this.networkRouteCheckBox.isChecked());
        }

        // setMyLocationEnabled throws SecurityException without a location permission, so it runs
        // only when fine or coarse access is granted. The fused box then switches the map's own
        // location layer.
        if (AppUtils.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || AppUtils.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (this.googleMap != null) {
                this.googleMap.setMyLocationEnabled(this.fusedCheckBox.isChecked());
            }
        }
    }

    /**
     * Replaces the GPS and fused markers at the latest fixes and redraws the cell, wifi and
     * other-provider markers from their templates.
     */
    public final void updateMarkers() {
        LatLng lastGPSPos;

        if (this.lastGpsLocation != null) {
            lastGPSPos = new LatLng(this.lastGpsLocation.getLatitude(), this.lastGpsLocation.getLongitude());
            if (this.googleMap != null) {
                // The camera moves to the last GPS fix and then, if one exists, to the last fused
                // fix, so the fused position wins when both exist.
                this.googleMap.moveCamera(MapFactory.newLatLng(lastGPSPos));
            }
            // The old marker is removed even when the box is unchecked, which is how unchecking
            // hides it.
            if (this.gpsMarker != null) {
                this.gpsMarker.remove();
            }
            if (this.googleMap != null && this.gpsCheckBox.isChecked()) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.p = this.gpsMarkerIcon;
                markerOptions.q = 0.5f;
                markerOptions.r = 0.5f;
                markerOptions.m = lastGPSPos;
                this.gpsMarker = this.googleMap.addMarker(markerOptions);
                if (this.gpsMarker != null) {
                    // Turns the icon to the fix's bearing. The fused marker is not rotated.
                    this.gpsMarker.setRotation(this.lastGpsLocation.getBearing());
                }
            }
        }
        LatLng lastFusedPos;
        if (this.lastFusedLocation != null) {
            lastFusedPos = new LatLng(this.lastFusedLocation.getLatitude(), this.lastFusedLocation.getLongitude());
            if (this.googleMap != null) {
                this.googleMap.moveCamera(MapFactory.newLatLng(lastFusedPos));
            }
            if (this.fusedMarker != null) {
                this.fusedMarker.remove();
            }
            if (this.googleMap != null && this.fusedCheckBox.isChecked()) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.p = this.fusedMarkerIcon;
                markerOptions.q = 0.5f;
                markerOptions.r = 0.5f;
                markerOptions.m = lastFusedPos;
                this.fusedMarker = this.googleMap.addMarker(markerOptions);
            }
        }
        // Cell and wifi markers are re-added whenever data exist. Only their accuracy circles
        // depend on the network box.
        if (this.hasCellData) {
            if (this.cellMarker != null) {
                this.cellMarker.remove();
            }
            if (this.googleMap != null) {
                this.cellMarker = this.googleMap.addMarker(this.cellMarkerOptions);
            }
            if (this.cellCircle != null) {
                this.cellCircle.remove();
            }
            if (this.networkCheckBox.isChecked()) {
                this.cellCircle = this.googleMap.addCircle(this.cellCircleOptions);
            }
        }
        if (this.hasWifiData) {
            if (this.wifiMarker != null) {
                this.wifiMarker.remove();
            }
            if (this.googleMap != null) {
                this.wifiMarker = this.googleMap.addMarker(this.wifiMarkerOptions);
            }
            if (this.wifiCircle != null) {
                this.wifiCircle.remove();
            }
            if (this.networkCheckBox.isChecked()) {
                this.wifiCircle = this.googleMap.addCircle(this.wifiCircleOptions);
            }
        }
        // Unlike the cell and wifi markers, the other-provider marker shows only while the network
        // box is checked.
        if (this.hasOtherData) {
            if (this.otherMarker != null) {
                this.otherMarker.remove();
            }
            if (this.networkCheckBox.isChecked() && this.otherMarkerOptions != null) {
                this.otherMarker = this.googleMap.addMarker(this.otherMarkerOptions);
            }
        }
    }

    /**
     * Writes unit labels, average accuracy and total distance in the current units, so it must run
     * again after units.unit changes.
     */
    public final void updateStatsText() {
        TextView textView2 = findViewById(R.id.distUnits);
        textView2.setText(this.activity.getString(R.string.altitude) + " (" + this.units.getUnitName() + ")");

        textView2 = findViewById(R.id.horzSpeedUnits);
        textView2.setText(this.activity.getString(R.string.speed) + " (" + this.units.getSpeedUnit() + ")");

        TextView avgAccuracy = findViewById(R.id.averageAccuracy);

        // Formats with one decimal in the default locale. A converted value of 12.34 prints as
        // 12.3, or as 12,3 where a comma is the decimal sign.
        avgAccuracy.setText(String.format(Locale.getDefault(), "%.1f", this.units.toDisplayLength(this.trackStats.averageAccuracy())));

        TextView distanceMoved = findViewById(R.id.distanceMoved);
        // The label is built from the metre total that the GPS parse steps add up.
        distanceMoved.setText(this.activity.getString(R.string.distance_moved) + " (" + this.units.getDistanceLabel(this.trackStats.totalDistance) + ")");
    }

    /**
     * Stores the map and sets the default camera. With location permission, it also turns on the
     * map's location layer and sets two UI settings.
     */
    @Override
    public final void onMapReady(GoogleMap gm) {
        this.googleMap = gm;
        this.googleMap.moveCamera(MapFactory.defaultCamera());
        if (AppUtils.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || AppUtils.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.getUiSettings().s(true);
            this.googleMap.getUiSettings().t(false);
            // The permission check repeats with this.activity, which refers to this same instance.
            if (AppUtils.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || AppUtils.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (!this.initialized) {
                    this.drawTracks();
                }
            }
        }
    }

    /**
     * Each pair of view ids opens the chart dialog with one of four kinds over the same
     * trackStats. The averageAccuracy view opens the same kind as the speed button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewAltitudeChartButton2 || v.getId() == R.id.viewAltitudeChartButton) {
            new TrackChartDialog(this.activity, 1, this.trackStats).show();
        }
        if (v.getId() == R.id.averageAccuracy || v.getId() == R.id.viewSpeedChartButton) {
            new TrackChartDialog(this.activity, 2, this.trackStats).show();
        }
        if (v.getId() == R.id.viewAccuracyChartButton2 || v.getId() == R.id.viewAccuracyChartButton) {
            new TrackChartDialog(this.activity, 3, this.trackStats).show();
        }
        if (v.getId() == R.id.viewMovedChartButton2 || v.getId() == R.id.viewMovedChartButton) {
            new TrackChartDialog(this.activity, 4, this.trackStats).show();
        }
    }

    /**
     * Setup runs in this order: layout and insets, map view, intent data, loading dialog, action
     * bar, preferences and panels, layer boxes, marker templates, banner, location client, and
     * last the background load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LoadingDialog dialog;

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_track_history);

        RelativeLayout rl = findViewById(R.id.leaderboard_layout);
        WindowInsetsListener insetsListener = new WindowInsetsListener(23);
        // reading the registry initializes the view helper before the listener is attached
        WeakHashMap<?, ?> viewMap = ViewCompatHelper.viewMap;
        InsetsCompat.setOnApplyWindowInsetsListener(rl, insetsListener);
        rl.post(new ToolbarTask(rl, 13));

        this.mapView = (MapView) findViewById(R.id.mapView);
        // Without the map view the screen cannot work, so the activity closes before any listener
        // or load is set up.
        if (this.mapView == null) {
            this.finish();
            return;
        }

        ImageButton btn = (ImageButton) findViewById(R.id.viewDistHelp);
        btn.setOnClickListener(new ToggleVisibilityListener(this, 2));
        // MapView needs the activity's onCreate state forwarded before getMapAsync. onMapReady is
        // later called back on this activity.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);
        this.activity = this;

        this.trackStats = new TrackStats2();
        this.lastGpsLocation = null;

        this.fusedPoints = new ArrayList<>();
        this.gpsPoints = new ArrayList<>();
        this.networkPoints = new ArrayList<>();

        this.filePath = this.getIntent().getStringExtra("filePath");
        if (this.filePath == null) {
            this.finish();
        }
        this.imagePath = this.getIntent().getStringExtra("imgPath");

        this.units = new DistanceUnits(4);
        loadingDialog = new LoadingDialog(this.activity);
        dialog = this.loadingDialog;
        // The dialog is shown before the background load is subscribed below, and cancelling it
        // goes to CancelListener.
        dialog.setOnCancelListener(new CancelListener(this, 1));
        this.loadingDialog.show();

        // With no extra, the title is formatted from timestamp 0.
        long timeStamp = this.getIntent().getLongExtra("startTimeStamp", 0);
        AppBar sab = this.getSupportActionBar();
        if (sab != null) {
            sab.setTitle(AppUtils.formatTime(false, timeStamp));
            sab.setDisplayHomeAsUpEnabled(true);
            int redValue = this.getColor(R.color.red);
            ColorDrawable background = new ColorDrawable(redValue);
            sab.setBackgroundDrawable(background);
            sab.show();
        }

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        // Units must be set before updateStatsText prints unit names. "m" is used when no choice
        // is stored.
        this.units.unit = this.prefs.getString(this.activity.getString(R.string.pref_dist_units_key), "m");

        this.updateStatsText();

        this.topInfoLayout = (LinearLayout) this.findViewById(R.id.topInfoLayout);
        this.topInfoPlaceholder = (LinearLayout) this.findViewById(R.id.topInfoPlaceholder);

        // True shows the panel and hides its placeholder, and false does the reverse, so exactly
        // one of each pair is visible.
        boolean topHidden = this.prefs.getBoolean("show_top_info_history", true);

        this.topInfoLayout.setVisibility(topHidden ? View.VISIBLE : View.GONE);
        this.topInfoPlaceholder.setVisibility(topHidden ? View.GONE : View.VISIBLE);

        this.providerInfoLayout = (LinearLayout) this.findViewById(R.id.providerInfoLayout);
        this.providerInfoPlaceholder = (LinearLayout) this.findViewById(R.id.providerInfoPlaceholder);

        boolean hidePrefInfo = this.prefs.getBoolean("show_provider_info_history", true);

        this.providerInfoLayout.setVisibility(hidePrefInfo ? View.VISIBLE : View.GONE);
        this.providerInfoPlaceholder.setVisibility(hidePrefInfo ? View.GONE : View.VISIBLE);

        View btnX = this.findViewById(R.id.closeTopInfoPlaceholder);
        btnX.setOnClickListener(new ToggleVisibilityListener(this, 3));

        View imageButton2 = findViewById(R.id.openTopInfoPlaceholder);
        imageButton2.setOnClickListener(new ToggleVisibilityListener(this, 4));

        View imageButton3 = findViewById(R.id.closeProviderInfoPlaceholder);
        imageButton3.setOnClickListener(new ToggleVisibilityListener(this, 0));

        View imageButton4 = findViewById(R.id.openProviderInfoPlaceholder);
        imageButton4.setOnClickListener(new ToggleVisibilityListener(this, 1));

        // Each box is checked from its preference before its listener is attached, so this first
        // setChecked fires no listener.
        this.fusedCheckBox = this.findViewById(R.id.fusedCheckBox);
        this.fusedCheckBox.setChecked(this.prefs.getBoolean("show_fused_location", true));
        this.fusedCheckBox.setOnCheckedChangeListener(new LayerToggleListener(this, 0));

        this.fusedRouteCheckBox = this.findViewById(R.id.fusedRouteCheckBox);
        this.fusedRouteCheckBox.setChecked(this.prefs.getBoolean("show_fused_location_route", true));
        this.fusedRouteCheckBox.setOnCheckedChangeListener(new LayerToggleListener(this, 1));

        this.gpsCheckBox = this.findViewById(R.id.gpsCheckBox);
        this.gpsCheckBox.setChecked(this.prefs.getBoolean("show_gps_location", true));
        this.gpsCheckBox.setOnCheckedChangeListener(new LayerToggleListener(this, 2));

        this.gpsRouteCheckBox = this.findViewById(R.id.gpsRouteCheckBox);
        this.gpsRouteCheckBox.setChecked(this.prefs.getBoolean("show_gps_location_route", true));
        this.gpsRouteCheckBox.setOnCheckedChangeListener(new LayerToggleListener(this, 3));

        this.networkCheckBox = this.findViewById(R.id.networkCheckBox);
        this.networkCheckBox.setChecked(this.prefs.getBoolean("show_network_location", true));
        this.networkCheckBox.setOnCheckedChangeListener(new LayerToggleListener(this, 4));

        this.networkRouteCheckBox = this.findViewById(R.id.networkRouteCheckBox);
        this.networkRouteCheckBox.setChecked(this.prefs.getBoolean("show_network_location_route", true));
        this.networkRouteCheckBox.setOnCheckedChangeListener(new LayerToggleListener(this, 5));

        ((ImageButton) this.findViewById(R.id.viewAltitudeChartButton)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.viewSpeedChartButton)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.viewAccuracyChartButton)).setOnClickListener(this);
        ((ImageButton) this.findViewById(R.id.viewMovedChartButton)).setOnClickListener(this);

        // Maps is initialized before any marker icon is created below.
        MapsInitializer.initialize(this.activity);
        this.gpsMarkerIcon = MapsFragment.createBitmapDescriptor(this.activity, R.drawable.ic_baseline_gps_fixed_24);
        Bitmap triangle = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.triangle_blue);
        // The triangle bitmap is scaled to 200 by 200 pixels without filtering before it becomes
        // the fused marker icon.
        triangle = Bitmap.createScaledBitmap(triangle, 200, 200, false);
        this.fusedMarkerIcon = MapFactory.fromBitmap(triangle);

        MarkerIcon markerIcon2 = MapsFragment.createBitmapDescriptor(this.activity, R.drawable.ic_baseline_signal_cellular_alt_24);
        MarkerIcon markerIcon3 = MapsFragment.createBitmapDescriptor(this.activity, R.drawable.ic_baseline_wifi_24);

        // The wifi and cell circles share the same colors. Only their markers' icons differ.
        this.wifiCircleOptions = new CircleOptions();
        this.wifiCircleOptions.p = this.activity.getColor(R.color.wifi_color);
        this.wifiCircleOptions.o = 0.1f;
        this.wifiCircleOptions.q = this.activity.getColor(R.color.wifi_fill_color);

        this.cellCircleOptions = new CircleOptions();
        this.cellCircleOptions.p = this.activity.getColor(R.color.wifi_color);
        this.cellCircleOptions.o = 0.1f;
        this.cellCircleOptions.q = this.activity.getColor(R.color.wifi_fill_color);

        // No icon is set on the other-provider template here.
        this.otherMarkerOptions = new MarkerOptions();

        this.cellMarkerOptions = new MarkerOptions();
        this.cellMarkerOptions.p = markerIcon2;

        this.wifiMarkerOptions = new MarkerOptions();
        this.wifiMarkerOptions.p = markerIcon3;

        jC gInterstitialAd = new jC(this, 11, this.activity);
        LinearLayout ll = findViewById(R.id.adViewHolderLL);
        // The banner view is created, placed in its holder layout and then passed to the jC
        // instance.
        AdView adView = new AdView(this.activity);
        adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
        ll.addView(adView);
        gInterstitialAd.j(adView);

        int locationVersion = LocationServicesInfo.version;
        ApiOptions noOptions = ApiOptionsHolder.noOptions;
        ApiSettings settings = ApiSettings.defaults;
        Api locationApi = FusedLocationClient.api;
        // The location client is used only in onResume and onPause, always with locationCallback.
        this.locationClient = new FusedLocationClient(this, this, locationApi, noOptions, settings);

        // Set before the load is subscribed, which onMapReady checks.
        this.initialized = true;
        HistoryLoadTask loader = new HistoryLoadTask(this, 1);
        // The load callable runs on the io scheduler and its result reaches ActivityConsumer on
        // the main thread. Because of Functions.ON_ERROR_MISSING, a load failure goes to RxJava's
        // global error handler, not to a callback here.
        SingleFromCallable flowable = new SingleFromCallable(loader);
        Scheduler iOScheduler = Schedulers.io();
        Objects.requireNonNull(iOScheduler, "scheduler is null");
        Single observable = new SingleSubscribeOn(flowable, iOScheduler);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Single observable1 = observable.observeOn(scheduler);
        final ActivityConsumer subscriber = new ActivityConsumer(this, 7);
        ConsumerSingleObserver subscription = new ConsumerSingleObserver(subscriber, Functions.ON_ERROR_MISSING);
        observable1.subscribe(subscription);

        // Kept so onDestroy can dispose it; nothing in this class subscribes again afterwards.
        this.subscription = subscription;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds the clear-history item handled in onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.menu_clear_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Undoes onCreate's registrations: the preference listener, the load subscription and the
        // map view's delegate.
        super.onDestroy();
        if (this.prefs != null) {
            this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }
        // The load subscription is disposed only when the screen goes away.
        if (subscription != null) {
            DisposableHelper.dispose(subscription);
        }
        // The delegate is null when the map was never created, and then there is nothing to
        // destroy.
        if (this.mapView != null) {
            MapViewDelegate delegate = (MapViewDelegate) this.mapView.m.delegate;
            if (delegate != null) {
                delegate.onDestroy();
            }
        }
    }

    /**
     * Passes the low-memory notice to the map only when its delegate exists.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            MapViewDelegate delegate = (MapViewDelegate) this.mapView.m.delegate;
            if (delegate != null) {
                delegate.onLowMemory();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        // Clearing asks for confirmation first: ClearHistoryListener runs on OK, and the cancel
        // button gets DismissClickListener. Unlike the home branch, this one falls through to the
        // superclass handler.
        if (item.getItemId() == R.id.clearHistoryItem) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
            AlertParams params = (AlertParams) builder.params;
            params.title = params.context.getText(R.string.confirm_clear_history);
            ClearHistoryListener listener1 = new ClearHistoryListener(this, 1);
            params.positiveButtonText = params.context.getText(android.R.string.ok);
            params.positiveButtonListener = listener1;
            DismissClickListener listener2 = new DismissClickListener(2);
            params.negativeButtonText = params.context.getText(android.R.string.cancel);
            params.negativeButtonListener = listener2;
            builder.create().show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops live updates first, then pauses the map. If no delegate exists yet, queued lifecycle
     * tasks are trimmed with removeTasksFrom instead.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.locationClient.removeLocationUpdates(this.locationCallback);
        if (this.mapView != null) {
            LifecycleHelper helper = this.mapView.m;
            MapViewDelegate delegate = (MapViewDelegate) helper.delegate;
            if (delegate != null) {
                delegate.onPause();
                return;
            }
            helper.removeTasksFrom(5);
        }
    }

    /**
     * Both live updates and the map's resume task start only with location permission. Without it,
     * the map is not sent its resume step here.
     */
    @Override
    public final void onResume() {
        LocationRequestBuilder request;
        super.onResume();
        request = new LocationRequestBuilder(1000L);
        request.setPriority(100);
        if (AppUtils.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || AppUtils.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Results arrive on the main looper, the same thread that touches the map.
            this.locationClient.requestLocationUpdates(request.build(), this.locationCallback, Looper.getMainLooper());
            if (this.mapView != null) {
                LifecycleHelper helper = this.mapView.m;
                helper.runOrQueue(null, new LifecycleTask(helper, 1));
            }
        }
    }

    /**
     * Saves map state through the delegate when one exists. Otherwise the helper's held state is
     * copied into outState.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LifecycleHelper helper = this.mapView.m;
        MapViewDelegate delegate = (MapViewDelegate) helper.delegate;
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
            return;
        }
        Bundle savedState = (Bundle) helper.savedState;
        if (savedState != null) {
            outState.putAll(savedState);
        }
    }

    /**
     * Runs for any preference change, so route visibility and markers refresh whatever the key.
     * Units are re-read and the stats relabelled only for the distance-units key. Without location
     * permission nothing happens.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (AppUtils.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || AppUtils.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (this.fusedPolyline != null) {
                this.fusedPolyline.setVisible(this.fusedRouteCheckBox.isChecked());
            }

            if (this.gpsPolyline != null) {
                this.gpsPolyline.setVisible(this.gpsRouteCheckBox.isChecked());
            }
            if (this.networkPolyline != null) {
                this.networkPolyline.setVisible(this.networkRouteCheckBox.isChecked());
            }
            this.updateMarkers();
            if (this.activity.getString(R.string.pref_dist_units_key).equals(key)) {
                this.units.unit = sharedPreferences.getString(this.activity.getString(R.string.pref_dist_units_key), "m");
                this.updateStatsText();
            }
        }
    }

    /**
     * Runs or queues the map's start step through its lifecycle helper.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.mapView != null) {
            LifecycleHelper helper = this.mapView.m;
            helper.runOrQueue(null, new LifecycleTask(helper, 0));
        }
    }

    /**
     * Stops the map through its delegate, or trims queued tasks with removeTasksFrom when no
     * delegate exists yet.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.mapView != null) {
            LifecycleHelper helper = this.mapView.m;
            MapViewDelegate delegate = (MapViewDelegate) helper.delegate;
            if (delegate != null) {
                delegate.onStop();
                return;
            }
            helper.removeTasksFrom(4);
        }
    }
}
