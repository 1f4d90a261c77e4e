/*
 * Opens SettingsActivity from MainActivity's menu and checks its rows: one unit row and eleven
 * signal switches, all on by default. Turning off GPS L1 changes what Home keeps from a status,
 * and choosing imperial units relabels Home, Maps and Charts. Recreating the settings screen must
 * not add a second fragment, and the home button finishes it.
 */
package com.belvalin.gnsstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.belvalin.gnsstest.ui.charts.ChartsFragment;
import com.belvalin.gnsstest.ui.home.HomeFragment;

import data.SatelliteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    @Test
    public void rowsSetUnitsAndFiltersThatTheScreensFollow() {
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().fragments.get(R.id.nav_host);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Built from the intent the menu click recorded, so the activity receives what a real
        // launch would.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        // The rows sit two levels below the settings container, taking child 0 at each level.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.settings)).getChildAt(0)).getChildAt(0);
        // Row 0 is the unit row; rows 1 to 11 are switches.
        assertEquals(12, rows.getChildCount());
        for (int i = 1; i < 12; i++) {
            assertTrue(((Switch) rows.getChildAt(i)).isChecked());
        }

        Switch gpsL1 = (Switch) rows.getChildAt(1);
        assertEquals("GPS L1", gpsL1.getText().toString());
        gpsL1.performClick();
        // Of the four bars that HomeTest.status yields, the GPS L1 one goes. The first one left is
        // GPS 5 on 1176.45 MHz, which isSecondary reports.
        home.updateSatellites(HomeTest.status());
        // Home's filter now drops the GPS L1 bar: L5, GLONASS and Galileo stay.
        assertEquals(3, home.satellites.size());
        assertTrue(((SatelliteInfo) home.satellites.get(0)).isSecondary());

        rows.getChildAt(0).performClick();
        // Item 1 of the unit dialog is Imperial; the row then shows its title and chosen value on
        // two lines.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals("Distance units\nImperial (ft, mph)", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Speed (mph)", ((TextView) main.findViewById(R.id.textSpeed)).getText().toString());

        // Recreated (e.g. rotated), the screen gets its restored fragment back, not a second one.
        controller.recreate();
        idle();
        // The container has one child: the fragment restored with the activity.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.settings)).getChildCount());
        // android.R.id.home is the up button.
        shadowOf(controller.get()).clickMenuItem(android.R.id.home);
        assertTrue(controller.get().isFinishing());
        main.findViewById(R.id.navigation_maps).performClick();
        idle();
        assertEquals("Speed (mph)", ((TextView) main.findViewById(R.id.txtSpeedCurrent)).getText().toString());
        main.findViewById(R.id.navigation_charts).performClick();
        idle();
        ChartsFragment charts = (ChartsFragment) main.getSupportFragmentManager().fragments.get(R.id.nav_host);
        assertEquals("Altitude (ft)", charts.firstLabel.getText().toString());
    }
}
