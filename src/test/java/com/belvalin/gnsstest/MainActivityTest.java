/*
 * Checks MainActivity's navigation shell. The bottom bar swaps the fragment in the nav host and
 * checks its item, the menu starts Settings and the track history list, and recreation keeps the
 * chosen screen and the last GNSS status. A second test checks that a missing fine-location
 * permission is requested at start.
 */
package com.belvalin.gnsstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.LocationManager;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.belvalin.gnsstest.ui.charts.ChartsFragment;
import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.home.HomeFragment;
import com.belvalin.gnsstest.ui.maps.MapsFragment;

import com.google.android.material.navigation.NavigationBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
    /**
     * Returns the fragment currently held for the nav_host container.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().fragments.get(R.id.nav_host);
    }

    @Test
    public void bottomBarSwitchesScreensMenuOpensSettingsAndHistoryAndRecreateKeepsTheScreen() {
        // The controller is kept so that this same activity can be recreated later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        Menu menu = ((NavigationBarView) activity.findViewById(R.id.nav_view)).getMenu();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(menu.findItem(R.id.navigation_home).isChecked());

        activity.findViewById(R.id.navigation_maps).performClick();
        idle();
        assertTrue(shown(activity) instanceof MapsFragment);
        assertTrue(menu.findItem(R.id.navigation_maps).isChecked());

        activity.findViewById(R.id.navigation_charts).performClick();
        idle();
        assertTrue(shown(activity) instanceof ChartsFragment);
        assertTrue(menu.findItem(R.id.navigation_charts).isChecked());
        // Checking one item clears the others.
        assertTrue(!menu.findItem(R.id.navigation_home).isChecked());
        // This status must still be on the radar after recreation.
        shadowOf(app.getSystemService(LocationManager.class)).simulateGnssStatus(HomeTest.status());
        idle();

        // Turned: the same screen, its bar item and the status shown before.
        activity = controller.recreate().get();
        idle();
        menu = ((NavigationBarView) activity.findViewById(R.id.nav_view)).getMenu();
        assertTrue(shown(activity) instanceof ChartsFragment);
        assertTrue(menu.findItem(R.id.navigation_charts).isChecked());
        // No status is sent after recreate, yet the restored Charts radar already holds one.
        assertNotNull(((ChartsFragment) shown(activity)).radarChart.satelliteStatus);

        // Menu clicks only record intents, which are then read back with getNextStartedActivity.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_history);
        assertEquals(TrackHistoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void asksForLocationPermissionWhenNotGranted() {
        // Denying the permission before startMain makes the activity request ACCESS_FINE_LOCATION
        // as its first requested permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = startMain();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
