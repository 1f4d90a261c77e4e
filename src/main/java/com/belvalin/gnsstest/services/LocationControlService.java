/*
 * Records a GNSS track as an Android service that is both bound and started. onCreate gets the
 * system location manager and a fused location client. startLogging then opens a HistoryLogger,
 * resets the TrackStats and route series, and goes foreground, after which registerListeners
 * subscribes fused, GPS, network, GNSS status and NMEA listeners on the main looper. stopLogging
 * closes the log and either renames or deletes it, draws a route thumbnail PNG for kept tracks,
 * and unregisters every listener. Each listener object is built around this service, and the
 * static isRunning flag gates stopLogging.
 */
package com.belvalin.gnsstest.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import api.ApiOptionsHolder;
import api.ApiSettings;

import com.google.android.gms.maps.model.LatLng;
import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.ui.maps.MapsFragment;

import viewmodel.ChartsViewModel;
import tracking.TrackStats;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import location.FusedLocationClient;

import request.LocationRequestBuilder;
import request.LocationServicesInfo;

import res.Colors;

import storage.HistoryLogger;

import app.location.FusedLocationCallback;
import app.location.LocationBinder;
import app.location.LocationUpdateListener;
import app.location.NmeaMessageListener;
import app.location.SatelliteStatusCallback;

import app.ads.core.DistanceUnits;

public class LocationControlService extends Service {
    public long startTime;
    /**
     * Being static, it is shared by every instance and readable without a binding. It is set at
     * the end of startLogging and cleared at the end of stopLogging.
     */
    public static boolean isRunning = false;
    public HistoryLogger logger;
    public ChartsViewModel trackRecorder;
    public LocationManager locationManager;
    public Location lastLocation;
    public int fixCount;
    public final DistanceUnits lock = new DistanceUnits(4);
    /**
     * Handed to every client by onBind and built around this service.
     */
    public final LocationBinder binder = new LocationBinder(this);
    public final FusedLocationCallback locationListener = new FusedLocationCallback(this);
    public final LocationUpdateListener gpsListener = new LocationUpdateListener(this);
    public final SatelliteStatusCallback gnssStatusCallback = new SatelliteStatusCallback(this);
    public final NmeaMessageListener nmeaListener = new NmeaMessageListener(this);
    public final ArrayList mapFragments = new ArrayList();
    public ArrayList<Float> speeds = new ArrayList<>();
    public ArrayList<Location> headings = new ArrayList<>();
    public ArrayList accuracies = new ArrayList<>();
    /**
     * stopLogging casts each element to LatLng when drawing the thumbnail, so any other type
     * stored here fails there.
     */
    public ArrayList routePoints = new ArrayList<>();
    public ArrayList timestamps = new ArrayList<>();
    /**
     * startLogging does not clear this list or the elevation, azimuth and carrier-frequency lists,
     * so their contents carry over from one track to the next.
     */
    public ArrayList cn0Values = new ArrayList<>();
    public ArrayList elevations = new ArrayList<>();
    public ArrayList azimuths = new ArrayList<>();
    public ArrayList carrierFrequencies = new ArrayList<>();
    public final TrackStats statsCollector = new TrackStats();
    public FusedLocationClient mapController;

    /**
     * Starts a track: a new log, fresh stats and series, and the foreground notification.
     */
    public final void startLogging() {
        // The logger's startTime comes from the current wall-clock time and is copied to both the
        // service and the stats. The log name and the thumbnail name therefore carry the same
        // stamp.
        logger = new HistoryLogger(this, System.currentTimeMillis());
        startTime = logger.startTime;
        statsCollector.startTime = startTime;
        statsCollector.lastUpdate = startTime;
        statsCollector.totalDistance = 0.0f;
        statsCollector.maxSpeed = 0.0f;
        statsCollector.pointCount = 0;
        headings.clear();
        routePoints.clear();
        accuracies.clear();
        timestamps.clear();
        speeds.clear();
        fixCount = 0;
        // Starting the service as well as binding to it keeps it alive after clients unbind, until
        // it is stopped.
        startService(new Intent(this, LocationControlService.class));
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // The channel must exist before a notification names it, and creating an existing channel
        // again has no effect.
        notificationManager.createNotificationChannel(new NotificationChannel("logging", getString(R.string.logging), NotificationManager.IMPORTANCE_LOW));
        startForeground(1, new Notification.Builder(this, "logging").setSmallIcon(android.R.drawable.ic_menu_mylocation).setContentTitle(getString(R.string.logging)).build());
        isRunning = true;
    }

    /**
     * Registers the fused, GPS and network updates and the GNSS status and NMEA listeners, once a
     * screen has handed over its view model. Without the location permission none is registered.
     */
    public final void registerListeners() {
        Looper looper = Looper.getMainLooper();
        // Every registration uses a 1000 ms interval, the platform providers use a 0 m minimum
        // distance, and callbacks run on the main thread. A SecurityException skips the calls
        // after the one that threw, while earlier registrations stay active.
        try {
            mapController.requestLocationUpdates(new LocationRequestBuilder(1000L).setPriority(100).build(), locationListener, looper);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, gpsListener, looper);
            // GPS and network share one listener, so the single removeUpdates call in stopLogging
            // drops both registrations.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0f, gpsListener, looper);
            locationManager.registerGnssStatusCallback(gnssStatusCallback, new Handler(looper));
            locationManager.addNmeaListener(nmeaListener, new Handler(looper));
        } catch (SecurityException e) {
            Log.d("GnssTest", "No location permission");
        }
    }

    public final void stopLogging(boolean keepLog) {
        // When no track is running, the whole call does nothing, including listener removal.
        if (isRunning) {
            stopForeground(true);
            if (logger != null) {
                HistoryLogger historyLogger = logger;
                Context context = historyLogger.context;
                long loggerStart = historyLogger.startTime;
                TrackStats trackStats = statsCollector;
                // The name holds the logger's start, the stats' lastUpdate minus startTime, the
                // total distance and the point count. For example, start 1000, lastUpdate 61000,
                // distance 12.5 and 40 points give log_1000_60000_12.5_40.log.
                String logName = "log_" + loggerStart + "_" + (trackStats.lastUpdate - trackStats.startTime) + "_" + trackStats.totalDistance + "_" + trackStats.pointCount + ".log";
                try {
                    // The stream is closed before the working file history/log is renamed or
                    // deleted. If closing throws, the rename or delete is skipped and the working
                    // file stays as it is.
                    FilterOutputStream filterOutputStream = historyLogger.logStream;
                    if (filterOutputStream != null) {
                        filterOutputStream.close();
                    }
                    File externalFilesDir = context.getExternalFilesDir("history");
                    File file = new File(externalFilesDir, "log");
                    if (keepLog) {
                        file.renameTo(new File(context.getExternalFilesDir("history"), logName));
                    } else {
                        file.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace(System.out);
                }
                // A thumbnail is written for every kept track; with fewer than two route points
                // the PNG contains no lines.
                if (keepLog) {
                    HistoryLogger historyLogger2 = logger;
                    Context applicationContext = getApplicationContext();
                    ArrayList route = this.routePoints;
                    historyLogger2.getClass();
                    Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setColor(Colors.get(applicationContext, R.color.route_thumbnail));
                    paint.setStrokeWidth(10.0f);
                    paint.setDither(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setAntiAlias(true);
                    // Bounding box of the route: minimum corner and maximum corner.
                    LatLng minCorner = new LatLng(90.0d, 179.9999d);
                    LatLng maxCorner = new LatLng(-90.0d, -180.0d);
                    // The corners start at opposite extremes, so ordinary points replace them.
                    // Latitude and longitude are tracked separately, so a corner may combine
                    // values from different points.
                    for (int i = 0; i < route.size(); i++) {
                        if (((LatLng) route.get(i)).latitude < minCorner.latitude) {
                            minCorner = new LatLng(((LatLng) route.get(i)).latitude, minCorner.longitude);
                        }
                        if (((LatLng) route.get(i)).latitude > maxCorner.latitude) {
                            maxCorner = new LatLng(((LatLng) route.get(i)).latitude, maxCorner.longitude);
                        }
                        if (((LatLng) route.get(i)).longitude < minCorner.longitude) {
                            minCorner = new LatLng(minCorner.latitude, ((LatLng) route.get(i)).longitude);
                        }
                        if (((LatLng) route.get(i)).longitude > maxCorner.longitude) {
                            maxCorner = new LatLng(maxCorner.latitude, ((LatLng) route.get(i)).longitude);
                        }
                    }
                    Location location = new Location("gps");
                    Location location2 = new Location("gps");
                    location.setLatitude(minCorner.latitude);
                    location.setLongitude(0.0d);
                    location2.setLatitude(maxCorner.latitude);
                    location2.setLongitude(0.0d);
                    // Both spans are in metres from Location.distanceTo. The latitude span runs
                    // along the meridian at longitude 0, and the longitude span runs along the
                    // equator.
                    double latitudeSpan = location.distanceTo(location2);
                    location.setLatitude(0.0d);
                    location.setLongitude(minCorner.longitude);
                    location2.setLatitude(0.0d);
                    location2.setLongitude(maxCorner.longitude);
                    double longitudeSpan = location.distanceTo(location2);
                    double height;
                    double width;
                    // The longer span gets the full 300 px and the other is scaled to keep the
                    // proportions. For example, 2000 m east-west and 1000 m north-south give width
                    // 300 and height 150.
                    if (longitudeSpan > latitudeSpan) {
                        height = (float) latitudeSpan / (float) longitudeSpan * 300;
                        width = 300;
                    } else {
                        width = (float) longitudeSpan / (float) latitudeSpan * 300;
                        height = 300;
                    }
                    // Consecutive points are joined pairwise, so n points give n-1 segments.
                    for (int i = 0; i < route.size() - 1; i++) {
                        Point point = HistoryLogger.projectToPoint((LatLng) route.get(i), width, height, minCorner, maxCorner);
                        Point nextPoint = HistoryLogger.projectToPoint((LatLng) route.get(i + 1), width, height, minCorner, maxCorner);
                        canvas.drawLine(point.x, point.y, nextPoint.x, nextPoint.y, paint);
                    }
                    File historyDir = applicationContext.getExternalFilesDir("history");
                    String routeName = "route_" + historyLogger2.startTime + ".png";
                    File routeFile = new File(historyDir, routeName);
                    // Any failure while creating or writing the PNG is swallowed, and the track is
                    // then left without a thumbnail.
                    try {
                        routeFile.createNewFile();
                        OutputStream outputStream = Files.newOutputStream(routeFile.toPath());
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            this.startTime = 0L;
            // Teardown runs whether or not the track was kept, and removes every subscription made
            // in registerListeners.
            this.mapController.removeLocationUpdates(this.locationListener);
            this.locationManager.removeUpdates(this.gpsListener);
            this.locationManager.unregisterGnssStatusCallback(this.gnssStatusCallback);
            this.locationManager.removeNmeaListener(this.nmeaListener);
            isRunning = false;
            Iterator it = this.mapFragments.iterator();
            while (it.hasNext()) {
                ((MapsFragment) it.next()).getClass();
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public final void onCreate() {
        Log.d("GnssTest", "onCreate() of LocationControlService");
        // "location" is the value of Context.LOCATION_SERVICE.
        this.locationManager = (LocationManager) getSystemService("location");
        int i = LocationServicesInfo.version;
        // Both registerListeners and stopLogging use this client and the location manager set
        // above, so both rely on onCreate having run.
        this.mapController = new FusedLocationClient(this, null, FusedLocationClient.api, ApiOptionsHolder.noOptions, ApiSettings.defaults);
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // 1 is START_STICKY, so if the system kills the started service it recreates it and calls
        // this again, possibly with a null intent, which this method ignores.
        return 1;
    }
}
