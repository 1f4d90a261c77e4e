/*
 * Shows GNSS and network location data on a Google map and keeps that map in step with the
 * fragment's lifecycle. onCreateView inflates the views, loads checkbox states and units from
 * default SharedPreferences, builds icons and shape options, and asks for the map asynchronously.
 * onMapReady then creates the route, circle and network-marker shapes, and activity-scoped
 * ChartsViewModel observers feed fixes and route points into them. The checkboxes write
 * preferences, which this fragment also listens to, so every toggle reapplies layer visibility. A
 * LocationControlService is bound in onResume and unbound in onPause; its last fix and distance
 * total are read only when it is non-null.
 */
package com.belvalin.gnsstest.ui.maps;

import app.ads.core.DistanceUnits;

import F.q_2;

import M1.A_2;

import factory.MapFactory;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.jC;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.services.LocationControlService;

import java.util.Locale;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import icons.MarkerIcon;

import com.google.android.gms.ads.AdView;

import connection.LocationServiceConnection;

import utils.AppUtils;

import viewmodel.ChartsViewModel;

public class MapsFragment extends Fragment implements OnMapReadyCallback, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Tracking starts enabled, and the recenter button only ever turns it back on.
     * While it is on, the camera follows the newest GPS fix.
     */
    public boolean trackingEnabled = true;
    /**
     * Shared by the speed, distance and accuracy captions; its unit is replaced from the
     * measurement preference in onCreateView and again in onSharedPreferenceChanged.
     */
    public final DistanceUnits distanceFormatter = new DistanceUnits(4);
    public ImageButton recenterButton;
    public Context context;
    public View rootView;
    public MapView mapView = null;
    public TextView latitudeText;
    public TextView longitudeText;
    public TextView accuracyText;
    public TextView networkTypeText;
    public LinearLayout topInfoHidden;
    public LinearLayout topInfoShown;
    public LinearLayout providerInfoShown;
    public LinearLayout providerInfoHidden;
    public SharedPreferences preferences;
    /**
     * Stays null until something outside this file assigns it, so every read here checks for null
     * first.
     */
    public LocationControlService locationService;
    /**
     * Null until onMapReady runs, so every drawing path checks it before adding or moving
     * anything.
     */
    public GoogleMap googleMap;
    public LatLng gpsPosition;  // newest GPS fix
    public MarkerIcon defaultIcon;  // default icon
    public MarkerIcon scaledIcon;  // scaled icon
    // Define markers and routes
    public Marker cellMarker;
    public CheckBox showFusedLocationBox;
    public CheckBox showFusedRouteBox;
    public CheckBox showNetworkLocationBox;
    public CheckBox showNetworkRouteBox;
    public CheckBox showGpsLocationBox;
    public CheckBox showGpsRouteBox;
    public Marker gpsMarker;
    public Marker wifiMarker;
    /**
     * Holds the marker for the fused location, fed by the fusedLocation observer and shown or
     * hidden by showFusedLocationBox.
     */
    public Marker spareMarker;
    public Marker networkMarker;
    public Polyline fusedRoute;
    public Polyline gpsRoute;
    public Polyline networkRoute;
    /**
     * Removed and recreated on every network fix in updateLocationMarkers, so this handle changes
     * over time and must be re-read rather than cached.
     */
    public Circle accuracyCircle;
    /**
     * Each options object is filled once in onCreateView and reused for every later addMarker or
     * addCircle call; updateLocationMarkers rewrites position, time and type on it before each
     * add.
     */
    public MarkerOptions networkMarkerOptions;
    public MarkerOptions cellMarkerOptions;      // marker on last cell position
    public MarkerOptions wifiMarkerOptions;
    public PolylineOptions fusedRouteOptions;
    public PolylineOptions gpsRouteOptions;    // gps points
    public PolylineOptions networkRouteOptions; // network points
    public CircleOptions accuracyCircleOptions;
    /**
     * One connection instance is reused for every bind in onResume and unbind in onPause, so both
     * calls refer to the same binding.
     */
    public final LocationServiceConnection locationServiceConnection = new LocationServiceConnection(this, 2);

    // Create a BitmapDescriptor from a drawable resource
    public static MarkerIcon createBitmapDescriptor(Context context, int xmlResId) {
        Bitmap bitmap;

        // Renders the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it with
        // MapFactory.fromBitmap; only a missing drawable takes the fallback branch.
        Resources resources = context.getResources();
        ThreadLocal threadLocal = q_2.a;
        Drawable vectorDrawable = F.j_2.a(resources, xmlResId, null);
        if (vectorDrawable != null) {
            // The drawable needs a positive intrinsic width and height, since Bitmap.createBitmap
            // throws IllegalArgumentException for zero or negative sizes.
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else { // Fall back to the default marker if the resource is not found
            try {
                // Fallback path: goes through the factory set up by MapsInitializer, so this only
                // works after MapsInitializer.initialize has run.
                a2.j_2 factory = MapFactory.e_2;
                A_2.k("IBitmapDescriptorFactory is not initialized", factory);
                X1.a_2 proxy = (a2.h) factory;
                Parcel parcel = proxy.e0(proxy.z2(), 4);
                T1.b_2 wrapper = T1.d_2.k3(parcel.readStrongBinder());
                parcel.recycle();
                return new MarkerIcon(wrapper);
            } catch (RemoteException ex) {
                // The method declares no checked exceptions, so the RemoteException is rethrown
                // wrapped and reaches the caller in onCreateView unchecked.
                throw new A3.a_2(ex, 13);
            }
        }

        return MapFactory.fromBitmap(bitmap);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        context = getContext();

        // The view is inflated with attachToRoot false, so the fragment manager attaches it; every
        // later findViewById in this method relies on rootView being set here.
        rootView = layoutInflater.inflate(R.layout.fragment_maps, container, false); // Inflate the layout for this fragment

        // Bind the mapView to the map fragment container
        mapView = rootView.findViewById(R.id.map_view);
        // onMapReady arrives later as a callback, which is why map-dependent setup is not done in
        // this method.
        mapView.getMapAsync(this); // Initialize the map asynchronously

        // Initialize the views
        networkTypeText = rootView.findViewById(R.id.networkTypeText);
        accuracyText = rootView.findViewById(R.id.accuracyText);
        latitudeText = rootView.findViewById(R.id.latitudeText);
        longitudeText = rootView.findViewById(R.id.longText);

        recenterButton = rootView.findViewById(R.id.recenterButton);
        // Needs context and recenterButton, both assigned just above; the button starts out tinted
        // for the enabled state because trackingEnabled starts true.
        updateRecenterButtonTint(); // Tint the button for the current tracking state
        // Set the onClickListener
        recenterButton.setOnClickListener(l -> {
            // Recentring re-enables follow mode, and the camera jumps right away only if both the
            // map and at least one GPS fix exist; otherwise the next gpsLocation update moves it.
            trackingEnabled = true;
            updateRecenterButtonTint();
            if (googleMap != null && gpsPosition != null) googleMap.moveCamera(MapFactory.newLatLng(gpsPosition));
        });

        // Preference listening
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Defaults to "m" when the key is missing; onSharedPreferenceChanged reads with the same
        // key and default.
        String unit = preferences.getString(context.getString(R.string.key_measurement_system), "m");
        distanceFormatter.unit = unit;

        // Captions of the top information
        updateInfoTexts();

        topInfoHidden = rootView.findViewById(R.id.layout_hidden);
        topInfoShown = rootView.findViewById(R.id.layout_shown);
        // Shown and hidden layouts are kept mutually exclusive, and the choice persists across
        // views through the show_top_info key; the corner layouts use show_provider_info the same
        // way.
        boolean isTopInfoShown = preferences.getBoolean("show_top_info", true);
        topInfoShown.setVisibility(isTopInfoShown ? View.VISIBLE : View.GONE);
        topInfoHidden.setVisibility(!isTopInfoShown ? View.VISIBLE : View.GONE);

        // Corner Information of views
        providerInfoShown = rootView.findViewById(R.id.layout_shown1);
        providerInfoHidden = rootView.findViewById(R.id.layout_hidden1);
        boolean isProviderInfoShown = preferences.getBoolean("show_provider_info", true);
        providerInfoShown.setVisibility(isProviderInfoShown ? View.VISIBLE : View.GONE);
        providerInfoHidden.setVisibility(!isProviderInfoShown ? View.VISIBLE : View.GONE);
        // Each toggle writes the preference with apply(), which also triggers
        // onSharedPreferenceChanged because the listener was registered above.
        rootView.findViewById(R.id.hide_top_info).setOnClickListener(l -> {
            topInfoShown.setVisibility(View.GONE);
            topInfoHidden.setVisibility(View.VISIBLE);
            preferences.edit().putBoolean("show_top_info", false).apply();
        });
        rootView.findViewById(R.id.show_top_info).setOnClickListener(l -> {
            topInfoShown.setVisibility(View.VISIBLE);
            topInfoHidden.setVisibility(View.GONE);
            preferences.edit().putBoolean("show_top_info", true).apply();
        });
        rootView.findViewById(R.id.hide_corner_info).setOnClickListener(l -> {
            providerInfoShown.setVisibility(View.GONE);
            providerInfoHidden.setVisibility(View.VISIBLE);
            preferences.edit().putBoolean("show_provider_info", false).apply();
        });
        rootView.findViewById(R.id.show_corner_info).setOnClickListener(l -> {
            providerInfoShown.setVisibility(View.VISIBLE);
            providerInfoHidden.setVisibility(View.GONE);
            preferences.edit().putBoolean("show_provider_info", true).apply();
        });

        // Set drawing enable/disable buttons
        showFusedLocationBox = rootView.findViewById(R.id.check_fused_location);
        showFusedLocationBox.setChecked(preferences.getBoolean("show_fused_location", true));
        // The box change both persists the state and updates the shape directly; the write also
        // re-runs onSharedPreferenceChanged, which sets the visibility of every route, marker and
        // circle it handles.
        showFusedLocationBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.edit().putBoolean("show_fused_location", isChecked).apply();

            // update GUI
            if (spareMarker != null) spareMarker.setVisible(isChecked);
        });

        showFusedRouteBox = rootView.findViewById(R.id.check_fused_route);
        showFusedRouteBox.setChecked(preferences.getBoolean("show_fused_location_route", true));
        showFusedRouteBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.edit().putBoolean("show_fused_location_route", isChecked).apply();

            // update GUI
            if (fusedRoute != null) fusedRoute.setVisible(isChecked);
        });

        showGpsLocationBox = rootView.findViewById(R.id.check_gps_location);
        showGpsLocationBox.setChecked(preferences.getBoolean("show_gps_location", true));
        showGpsLocationBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.edit().putBoolean("show_gps_location", isChecked).apply();

            // update GUI
            if (gpsMarker != null) gpsMarker.setVisible(isChecked);
        });

        showGpsRouteBox = rootView.findViewById(R.id.check_gps_route);
        showGpsRouteBox.setChecked(preferences.getBoolean("show_gps_location_route", true));
        showGpsRouteBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.edit().putBoolean("show_gps_location_route", isChecked).apply();

            // update GUI
            if (gpsRoute != null) gpsRoute.setVisible(isChecked);
        });

        showNetworkLocationBox = rootView.findViewById(R.id.check_network_location);
        showNetworkLocationBox.setChecked(preferences.getBoolean("show_network_location", true));
        showNetworkLocationBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.edit().putBoolean("show_network_location", isChecked).apply();

            // update GUI
            if (networkMarker != null) networkMarker.setVisible(isChecked);
            // One network checkbox controls three markers at once: the generic network marker and
            // the cell and wifi markers.
            if (cellMarker != null) cellMarker.setVisible(isChecked);
            if (wifiMarker != null) wifiMarker.setVisible(isChecked);
        });

        showNetworkRouteBox = rootView.findViewById(R.id.check_network_route);
        showNetworkRouteBox.setChecked(preferences.getBoolean("show_network_location_route", true));
        showNetworkRouteBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.edit().putBoolean("show_network_location_route", isChecked).apply();

            // update GUI
            if (networkRoute != null) networkRoute.setVisible(isChecked);
        });

        // The icon factories below, createBitmapDescriptor and MapFactory.fromBitmap, are called
        // only after this initialization.
        MapsInitializer.initialize(context);

        // Marker icons
        defaultIcon = createBitmapDescriptor(context, R.drawable.baseline_fiber_manual_record_24);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.baseline_directions_run_24);
        // Scaled to a fixed 200 by 200 pixel bitmap with filtering off, so the running icon keeps
        // that pixel size on every screen density.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, false);
        scaledIcon = MapFactory.fromBitmap(scaledBitmap);

        // set icons
        MarkerIcon iconCell = createBitmapDescriptor(context,  R.drawable.baseline_signal_cellular_4_bar_24);
        MarkerIcon iconWifi = createBitmapDescriptor(context, R.drawable.baseline_wifi_find_24);

        // set perceptible position
        networkMarkerOptions = new MarkerOptions();
        cellMarkerOptions = new MarkerOptions();
        cellMarkerOptions.p = iconCell;
        wifiMarkerOptions = new MarkerOptions();
        wifiMarkerOptions.p = iconWifi;

        accuracyCircleOptions = new CircleOptions();
        accuracyCircleOptions.p = context.getColor(R.color.primary_color_x_light);
        accuracyCircleOptions.o = 0.1F;
        accuracyCircleOptions.q = context.getColor(R.color.teal_700);

        // Route lines, coloured as in the track viewer: fused black, GPS blue, network red.
        fusedRouteOptions = new PolylineOptions();
        fusedRouteOptions.n = 6.0F;
        fusedRouteOptions.o = Color.BLACK;
        gpsRouteOptions = new PolylineOptions();
        gpsRouteOptions.n = 5.0F;
        gpsRouteOptions.o = Color.BLUE;
        networkRouteOptions = new PolylineOptions();
        networkRouteOptions.n = 5.0F;
        networkRouteOptions.o = Color.RED;

        jC adHelper = new jC(getActivity(), 11, context);

        // Load AdMob Advertisements
        final ViewGroup adContainerView = rootView.findViewById(R.id.adViewContainer);
        AdView adView = new AdView(context);
        adView.setAdUnitId(getResources().getString(R.string.ad_maps_banner));
        adContainerView.addView(adView);
        adHelper.j(adView);
        // Whenever the banner's bounds change after it loads, the whole fragment view is asked to
        // lay out again so the surrounding layout adjusts to the ad's size.
        adView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> rootView.requestLayout());

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The Fragment superclass method is not called, so setting mCalled directly stands in for
        // it; Fragment throws SuperNotCalledException if this flag is false after the callback.
        mCalled = true;
        MapView view = mapView;
        if (view != null) {
            view.onCreate(savedInstanceState);
        }
    }

    @Override
    public final void onResume() {
        // The map's resume is sent through its lifecycle helper with runOrQueue, the same path
        // onStart uses.
        mCalled = true;
        MapView view = mapView;
        if (view != null) {
            lifecycle.LifecycleHelper delegate = view.m;
            delegate.runOrQueue(null, new lifecycle.LifecycleTask(delegate, 1));
        }

        Intent serviceIntent = new Intent(context, LocationControlService.class);
        // Binding here must stay paired with the unbind in onPause. unbindService throws
        // IllegalArgumentException if the connection is not currently bound.
        context.bindService(serviceIntent, locationServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onPause() {
        // When the map's delegate exists, the pause goes straight to it; otherwise the helper's
        // removeTasksFrom is called instead.
        mCalled = true;
        MapView view = mapView;
        if (view != null) {
            lifecycle.LifecycleHelper delegate = view.m;
            lifecycle.MapViewDelegate mapDelegate = (lifecycle.MapViewDelegate) delegate.delegate;
            if (mapDelegate != null) {
                mapDelegate.onPause();
            } else {
                delegate.removeTasksFrom(5);
            }
        }
        // This expects the bind in onResume to have happened on the same context.
        context.unbindService(locationServiceConnection);
    }

    @Override
    public final void onStart() {
        // Same pattern as onResume: the start step is handed to the helper's runOrQueue instead of
        // calling the map view directly.
        mCalled = true;
        MapView view = mapView;
        if (view != null) {
            lifecycle.LifecycleHelper delegate = view.m;
            delegate.runOrQueue(null, new lifecycle.LifecycleTask(delegate, 0));
        }
    }

    @Override
    public final void onStop() {
        // Mirrors onPause: the stop goes to the live delegate when there is one, otherwise to
        // removeTasksFrom on the helper.
        mCalled = true;
        MapView view = mapView;
        if (view != null) {
            lifecycle.LifecycleHelper delegate = view.m;
            lifecycle.MapViewDelegate mapDelegate = (lifecycle.MapViewDelegate) delegate.delegate;
            if (mapDelegate != null) {
                mapDelegate.onStop();
            } else {
                delegate.removeTasksFrom(4);
            }
        }
    }

    @Override
    public final void onLowMemory() {
        // The low-memory signal is passed on only when the map delegate already exists; without
        // one nothing happens.
        mCalled = true;
        MapView view = mapView;
        if (view != null) {
            lifecycle.MapViewDelegate mapDelegate = (lifecycle.MapViewDelegate) view.m.delegate;
            if (mapDelegate != null) {
                mapDelegate.onLowMemory();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // With a live delegate, the map writes its own state into the outgoing bundle; otherwise
        // any bundle the helper kept in savedState is copied over, so a restore still gets it.
        lifecycle.LifecycleHelper delegate = mapView.m;
        lifecycle.MapViewDelegate mapDelegate = (lifecycle.MapViewDelegate) delegate.delegate;
        if (mapDelegate != null) {
            mapDelegate.onSaveInstanceState(savedInstanceState);
            return;
        }
        Bundle bundle = (Bundle) delegate.savedState;
        if (bundle != null) {
            savedInstanceState.putAll(bundle);
        }
    }

    @Override
    public final void onDestroy() {
        // The preference listener is removed here, matching its registration in onCreateView, so
        // later preference writes no longer reach this fragment.
        mCalled = true;
        MapView view = mapView;
        if (view != null) {
            lifecycle.MapViewDelegate mapDelegate = (lifecycle.MapViewDelegate) view.m.delegate;
            if (mapDelegate != null) {
                mapDelegate.onDestroy();
            }
        }
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored before any permission check, so the GPS and fused observers can place markers
        // even when the early return below skips shape creation.
        this.googleMap = googleMap;

        // The camera starts at the factory default view and moves to the last known position below
        // only when a location permission is granted and a fix is found.
        googleMap.moveCamera(MapFactory.defaultCamera());

        googleMap.getUiSettings().s(false);
        googleMap.getUiSettings().t(true);

        // Either fine or coarse permission is enough; with neither, no routes, circle or network
        // markers are created, and those fields stay null for every later null check.
        boolean fine = AppUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = AppUtils.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return;
        }
        // The map's own location layer stays off; positions come only from the markers this
        // fragment draws.
        googleMap.setMyLocationEnabled(false);
        LocationManager l_m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Prefers the GPS provider's last fix and falls back to the network provider; if both are
        // null the camera keeps the default view.
        Location glp = l_m.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (glp == null) {
            glp = l_m.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (glp != null) {
            googleMap.moveCamera(MapFactory.newLatLng(new LatLng(glp.getLatitude(), glp.getLongitude())));
        }

        // Shapes are made from the options built in onCreateView, so the route colours and the
        // marker and circle settings come from there; an exception here leaves the later fields
        // null.
        try { // draw route
            fusedRoute = googleMap.addPolyline(fusedRouteOptions);
            gpsRoute = googleMap.addPolyline(gpsRouteOptions);
            networkRoute = googleMap.addPolyline(networkRouteOptions);

            // accuracy circle
            accuracyCircle = googleMap.addCircle(accuracyCircleOptions);

            // show a position
            cellMarker = googleMap.addMarker(cellMarkerOptions);
            wifiMarker = googleMap.addMarker(wifiMarkerOptions);
            networkMarker = googleMap.addMarker(networkMarkerOptions);
        } catch (Exception ignored) { }
        // A null key applies only the visibility part of onSharedPreferenceChanged, because the
        // measurement-system branch matches only that exact key.
        onSharedPreferenceChanged(preferences, null); // apply the layer boxes to the new shapes

        // Covers the case where the service was bound and had a fix before the map was ready;
        // otherwise the first networkLocation update draws the markers.
        if (locationService != null && locationService.lastLocation != null) {
            updateLocationMarkers(locationService.lastLocation);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The ViewModel is scoped to the activity, so other fragments of the same activity share
        // the same route and location data; observers are tied to the view lifecycle and stop with
        // the view.
        ChartsViewModel chartsViewModel = (ChartsViewModel) new androidx.lifecycle.ViewModelProvider(requireActivity()).get(ChartsViewModel.class);

        // Each update replaces the whole point list of the polyline; points that arrive before
        // onMapReady are dropped, and the next update carries the full list again.
        chartsViewModel.fusedRoute.observe(this.getViewLifecycleOwner(), points -> {
            if (fusedRoute != null) fusedRoute.setPoints(points);
        });

        chartsViewModel.gpsRoute.observe(this.getViewLifecycleOwner(), points -> {
            if (gpsRoute != null) gpsRoute.setPoints(points);
        });

        chartsViewModel.networkRoute.observe(this.getViewLifecycleOwner(), points -> {
            if (networkRoute != null) networkRoute.setPoints(points);
        });

        // gpsPosition is kept even when the map is not ready, so the recenter button can jump to
        // it later.
        chartsViewModel.gpsLocation.observe(this.getViewLifecycleOwner(), location -> {
            gpsPosition = new LatLng(location.getLatitude(), location.getLongitude());
            if (googleMap != null) {
                gpsMarker = placeMarker(gpsMarker, defaultIcon, gpsPosition, showGpsLocationBox);
                // In follow mode every new GPS fix pans the camera; the zoom is left as it is.
                if (trackingEnabled) googleMap.moveCamera(MapFactory.newLatLng(gpsPosition));
            }
        });

        // The fused fix is drawn with the 200-pixel running icon, while GPS fixes use the default
        // dot icon.
        chartsViewModel.fusedLocation.observe(this.getViewLifecycleOwner(), location -> {
            if (googleMap != null) spareMarker = placeMarker(spareMarker, scaledIcon, new LatLng(location.getLatitude(), location.getLongitude()), showFusedLocationBox);
        });

        // receive data to this Fragment
        chartsViewModel.networkLocation.observe(this.getViewLifecycleOwner(), location -> {
            // Null values are skipped here, and a non-null fix goes to updateLocationMarkers,
            // which reads the bound checkboxes and text views.
            if (location != null) {
                updateLocationMarkers(location);
            }
        });

        chartsViewModel.satelliteStatus.observe(this.getViewLifecycleOwner(), satellites -> {
        });

        chartsViewModel.satelliteStatus.observe(this.getViewLifecycleOwner(), satelliteStatus -> {
        });

        chartsViewModel.imuData.observe(this.getViewLifecycleOwner(), imuData -> {
        });

    }

    public final void updateInfoTexts() {
        TextView satellitesMaxView = rootView.findViewById(R.id.txtSatellitesMax);
        // Speed captions show only the speed unit; the distance caption below uses a label derived
        // from the current total distance.
        satellitesMaxView.setText(context.getString(R.string.caption_max_speed) + " (" + distanceFormatter.getSpeedUnit() + ")");

        TextView currentSpeedView = rootView.findViewById(R.id.txtSpeedCurrent);
        currentSpeedView.setText(context.getString(R.string.caption_speed) + " (" + distanceFormatter.getSpeedUnit() + ")");

        TextView distanceView = rootView.findViewById(R.id.txtTotalDistance);
        // Uses 0 while the service is unbound, so the caption changes once the service connects
        // and updateInfoTexts runs again.
        float d = (locationService != null ? locationService.statsCollector.totalDistance : 0);
        distanceView.setText(context.getString(R.string.distance_caption) + " (" + distanceFormatter.getDistanceLabel(d) + ")");
    }

    /**
     * Puts a new marker with the icon at the position in place of the old one, shown while its box
     * is checked.
     */
    public final Marker placeMarker(Marker old, MarkerIcon icon, LatLng position, CheckBox box) {
        // The old marker is removed before the new one is added, so the caller must store the
        // returned handle in place of the old one.
        if (old != null) old.remove();
        MarkerOptions options = new MarkerOptions();
        options.m = position;
        options.p = icon;
        // Needs googleMap non-null; both callers check it first.
        Marker marker = googleMap.addMarker(options);
        // The new marker follows the box's current state, so a marker created while the box is
        // unchecked starts out hidden.
        marker.setVisible(box.isChecked());
        return marker;
    }

    public final void updateRecenterButtonTint() {
        // Follow mode tints the background with a fixed indigo; otherwise the platform's darker
        // gray is used.
        if (trackingEnabled) {
            Drawable background = recenterButton.getBackground();
            background.setTint(Color.parseColor("#3F51B5"));
        } else {
            Drawable background = recenterButton.getBackground();
            background.setTint(context.getColor(android.R.color.darker_gray));
        }

    }

    /**
     * This needs the views from onCreateView to be bound, because showNetworkLocationBox is read without a
     * null check. It can run from the map callback, from the view-model observer, or both.
     */
    public final void updateLocationMarkers(Location location) {
        // Defaults are used when the fix has no extras or no networkLocationType key; a fix like
        // that falls through to the generic network-marker branch below.
        String networkType = context.getString(R.string.unknown);
        String locationType = "Unknown";
        String timeStamp = "Unknown";
        // Only the networkLocationType extra is read; other keys in the bundle are ignored, and
        // the timestamp is formatted only when that key is present.
        Bundle bundle = location.getExtras();

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Example: extras holding networkLocationType "wifi" set locationType to "wifi"
                // and the wifi label; any other value keeps the unknown label and uses the generic
                // marker.
                if ("networkLocationType".equals(key)) {
                    locationType = bundle.getString(key);
                    timeStamp = AppUtils.formatTime(false, location.getTime());
                    if ("cell".equals(locationType)) {
                        networkType = context.getString(R.string.cell);
                    } else if ("wifi".equals(locationType)) {
                        networkType = context.getString(R.string.wifi);
                    }
                }
            }
        }

        // Example: latitude 52.5200081 shows as 52.520008° with six decimals, using the default
        // locale's decimal separator.
        latitudeText.setText(String.format(Locale.getDefault(), "%.6f°", location.getLatitude()));
        longitudeText.setText(String.format(Locale.getDefault(), "%.6f°", location.getLongitude()));
        // Accuracy, given in meters by Location, is converted to the selected unit and shown with
        // one decimal and the unit's name.
        accuracyText.setText(String.format(Locale.getDefault(), "%.1f %s", distanceFormatter.toDisplayLength(location.getAccuracy()), distanceFormatter.getUnitName()));
        networkTypeText.setText(networkType);

        // The same point is used for whichever marker branch runs and for the accuracy circle
        // below.
        LatLng currLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Options are updated even without a map, so the latest cell position is stored for later;
        // the marker is redrawn only when the map exists.
        if ("cell".equals(locationType)) {
            cellMarkerOptions.m = currLatLng;

            cellMarkerOptions.o = timeStamp;
            cellMarkerOptions.n = networkType;
            if (googleMap != null) {
                // The generic networkMarker is handed to remove() in every branch, while the cell and
                // wifi handles are each touched only by their own branch.
                if (networkMarker != null) networkMarker.remove();
                if (cellMarker != null) cellMarker.remove();
                if (showNetworkLocationBox.isChecked()) {
                    // When the box is unchecked no new handle is stored, so cellMarker keeps the
                    // handle remove() was just called on.
                    cellMarker = googleMap.addMarker(cellMarkerOptions);
                }
            }
        } else if ("wifi".equals(locationType)) {
            // Same steps as the cell branch, using the wifi options and wifiMarker.
            wifiMarkerOptions.m = currLatLng;
            wifiMarkerOptions.o = timeStamp;
            wifiMarkerOptions.n = networkType;
            if (googleMap != null) {
                if (networkMarker != null) networkMarker.remove();
                if (wifiMarker != null) wifiMarker.remove();
                if (showNetworkLocationBox.isChecked()) {
                    wifiMarker = googleMap.addMarker(wifiMarkerOptions);
                }
            }
        } else { // neither cell nor wifi
            // Covers fixes with no type or an unrecognised type; here only networkMarker is
            // replaced, and the cell and wifi markers stay where they are.
            networkMarkerOptions.m = currLatLng;
            networkMarkerOptions.o = timeStamp;
            networkMarkerOptions.n = networkType;
            if (googleMap != null) {
                if (networkMarker != null) networkMarker.remove();
                if (showNetworkLocationBox.isChecked()) {
                    networkMarker = googleMap.addMarker(networkMarkerOptions);
                }
            }
        }

        // The old circle is always removed, even when the new one will not be added because the
        // box is unchecked.
        if (accuracyCircle != null) accuracyCircle.remove();

        if (accuracyCircleOptions != null) {
            accuracyCircleOptions.m = currLatLng;
            // The circle is centred on the fix and given its reported accuracy, so it is redrawn
            // with each network fix.
            accuracyCircleOptions.n = location.getAccuracy();
            if (googleMap != null) {
                // The circle is tied to the network location box, like the three network markers.
                if (showNetworkLocationBox.isChecked()) {
                    accuracyCircle = googleMap.addCircle(accuracyCircleOptions);
                }
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preference, String key) {
        // Runs for every preference change, including the ones this fragment writes from its own
        // checkboxes and layout toggles.
        boolean fine = AppUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = AppUtils.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Without a location permission only a unit change is applied; the shapes stay unmade.
        if (!fine && !coarse && !context.getString(R.string.key_measurement_system).equals(key)) { return; }

        // Handle the changed preferences
        if (fusedRoute != null) {
            // Each shape's visibility is read again from its checkbox rather than from the
            // preference value, so the checkboxes from onCreateView must be bound before this
            // runs.
            fusedRoute.setVisible(showFusedRouteBox.isChecked());
        }
        if (gpsRoute != null) {
            gpsRoute.setVisible(showGpsRouteBox.isChecked());
        }
        if (gpsMarker != null) {
            gpsMarker.setVisible(showGpsLocationBox.isChecked());
        }
        if (networkRoute != null) {
            networkRoute.setVisible(showNetworkRouteBox.isChecked());
        }
        if (accuracyCircle != null) {
            // Set the circle's visibility through the map service
            int visible = showNetworkLocationBox.isChecked() ? 1 : 0;
            // The circle's visibility goes through its handle's proxy as the int 1 or 0 from the
            // checkbox; a RemoteException is rethrown wrapped, just as in createBitmapDescriptor.
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                X1.a_2 proxy = (a2.k_2) accuracyCircle.a;
                Parcel parcel = proxy.z2();
                int ignored = a2.g_2.a;
                parcel.writeInt(visible);
                proxy.k3(parcel, 15);
            } catch (RemoteException ex) {
                throw new A3.a_2(ex, 13);
            }
        }
        // The network, cell and wifi markers all follow the single network location box.
        if (networkMarker != null) {
            networkMarker.setVisible(showNetworkLocationBox.isChecked());
        }
        if (cellMarker != null) {
            cellMarker.setVisible(showNetworkLocationBox.isChecked());
        }
        if (wifiMarker != null) {
            wifiMarker.setVisible(showNetworkLocationBox.isChecked());
        }

        // Check if the measurement system has changed.
        if (context.getString(R.string.key_measurement_system).equals(key)) {
            // This must use the same key and "m" default as the initial read in onCreateView, or the first
            // value and later values can disagree.
            String unit = preference.getString(context.getString(R.string.key_measurement_system), "m");
            // After the unit changes, only the captions are rebuilt; the accuracy text keeps its
            // old unit until the next network fix reaches updateLocationMarkers.
            distanceFormatter.unit = unit;
            // The distance caption is rebuilt from the service's current total, or from 0 if the
            // service is not bound.
            updateInfoTexts();
        }

    }
}
