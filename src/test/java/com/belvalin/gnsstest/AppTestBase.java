/*
 * Base for Robolectric tests of the app. Before each test, it grants location permission and
 * clears LocationControlService.isRunning. It then registers a real service instance, so any
 * bindService call for that component gets this service's binder. startMain runs MainActivity
 * through setup, then drains the main looper so posted work such as service connections runs
 * before the test goes on.
 */
package com.belvalin.gnsstest;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.belvalin.gnsstest.services.LocationControlService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for tests: location permission granted, screens bound to a real
 * LocationControlService, MainActivity started as the launcher starts it.
 */
public abstract class AppTestBase {
    protected Application app;
    protected LocationControlService service;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // With the permission granted, MainActivity skips its permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // isRunning is static, so a value left by an earlier test in the same JVM would otherwise
        // carry over.
        LocationControlService.isRunning = false;
        service = Robolectric.buildService(LocationControlService.class).create().get();
        // Every bind to LocationControlService now gets this instance's binder, so tests can
        // inspect service directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationControlService.class), service.onBind(null));
    }

    protected MainActivity startMain() {
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task queued on the main looper, such as onServiceConnected callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
