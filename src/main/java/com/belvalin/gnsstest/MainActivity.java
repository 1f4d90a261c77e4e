/*
 * Hosts the app's three main screens and its two menu screens. onCreate wires the bottom bar to a
 * NavController that swaps Home, Maps and Charts fragments into nav_host. It then shows the first
 * screen, or the one saved before recreation, and asks for location permission if it is missing.
 * onSaveInstanceState stores the current destination id under "destination", and onCreate reads it
 * back.
 */
package com.belvalin.gnsstest;

import activity.ActivityHost;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.ui.item.ItemStyleCallback;

import com.belvalin.gnsstest.ui.charts.ChartsFragment;
import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.home.HomeFragment;
import com.belvalin.gnsstest.ui.maps.MapsFragment;

import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import navigation.DestinationMenuListener;

/**
 * Launcher: Home, Maps and Charts behind a bottom navigation bar, Settings and History in the
 * options menu.
 */
public class MainActivity extends ActivityHost {
    /**
     * Created in onCreate, so onSaveInstanceState and the item listener depend on onCreate having
     * run.
     */
    public NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavigationBarView navView = findViewById(R.id.nav_view);
        navView.inflateMenu(R.menu.bottom_nav_menu);
        navController = new NavController(this, R.id.nav_host, Arrays.asList(
                new NavDestination(R.id.navigation_home, HomeFragment.class),
                new NavDestination(R.id.navigation_maps, MapsFragment.class),
                new NavDestination(R.id.navigation_charts, ChartsFragment.class)));
        // The listener gets the bar through a WeakReference, so the listener alone does not keep
        // the bar reachable.
        navController.onDestinationChangedListeners.add(new DestinationMenuListener(new WeakReference<>(navView), navController));
        // Menu item ids double as destination ids. Returning true lets the bar show the tapped
        // item as selected.
        navView.setOnItemSelectedListener((ItemStyleCallback) item -> {
            navController.navigate(item.getItemId());
            return true;
        });
        // A recreated activity shows the screen it showed.
        navController.navigate(savedInstanceState == null ? R.id.navigation_home : savedInstanceState.getInt("destination"));
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine and coarse location are requested together under request code 1.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same key that onCreate reads on recreation.
        outState.putInt("destination", navController.current.id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (item.getItemId() == R.id.action_history) {
            startActivity(new Intent(this, TrackHistoryListActivity.class));
        } else {
            // Other items, such as the home/up button, go to the default handling, and that result
            // is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
