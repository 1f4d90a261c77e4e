/*
 * Shows the app's settings screen. On first creation the activity puts a preference fragment into
 * its settings container, sets the toolbar up as an action bar with an up arrow, and finishes when
 * that arrow is pressed. The fragment inflates the preference tree from the root_preferences XML,
 * can narrow it to a nested screen named by a key, and installs it on its preference manager,
 * detaching any screen that was there before.
 */
package com.belvalin.gnsstest;

import actionbar.AppBar;

import activity.ActivityHost;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import insets.WindowInsetsListener;

import java.util.WeakHashMap;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceInflater;

import settings.PreferenceManagerHost;

import strings.Strings;

import tasks.ToolbarTask;

import compat.InsetsCompat;
import compat.ViewCompatHelper;

public class SettingsActivity extends ActivityHost {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Its only override reads and writes state held by its base class: the preference manager, the
     * havePrefs and initDone flags, and the handler.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public final void onCreatePreferences(String str) {
            PreferenceManagerHost preferenceManagerHost = this.preferenceManager;
            if (preferenceManagerHost == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // The flag stays set through inflation and attach; afterwards any editor left on the
            // manager is applied once and the flag is cleared.
            preferenceManagerHost.noCommit = true;
            PreferenceInflater preferenceInflater = new PreferenceInflater(context, preferenceManagerHost);
            XmlResourceParser xml = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup preferenceGroup;
            // Closing in finally releases the XML parser even when inflation throws.
            try {
                preferenceGroup = preferenceInflater.inflate(xml);
            } finally {
                xml.close();
            }
            // The cast needs the XML root element to be a PreferenceScreen; any other group type
            // throws ClassCastException here.
            PreferenceScreen preferenceScreen = (PreferenceScreen) preferenceGroup;
            preferenceScreen.onAttachedToHierarchy(preferenceManagerHost);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferenceManagerHost.editor;
            if (editor != null) {
                editor.apply();
            }
            preferenceManagerHost.noCommit = false;
            // A non-null key makes that nested screen the root; a key that is missing or names a
            // plain preference is rejected.
            if (str != null) {
                Preference preference = preferenceScreen.findPreference(str);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(Strings.concat("Preference object with key ", str, " is not a PreferenceScreen"));
                }
                preferenceScreen = (PreferenceScreen) preference;
            }
            PreferenceManagerHost manager = this.preferenceManager;
            PreferenceScreen currentScreen = (PreferenceScreen) manager.preferenceScreen;
            // Installing the same screen again does nothing; otherwise the old screen is detached
            // before it is replaced.
            if (preferenceScreen == currentScreen) {
                return;
            }
            if (currentScreen != null) {
                currentScreen.onDetached();
            }
            manager.preferenceScreen = preferenceScreen;
            if (preferenceScreen != null) {
                // The message with what-code 1 is sent only once init is done and only if none is
                // already queued, so repeated calls before it is handled send it once.
                this.havePrefs = true;
                if (this.initDone) {
                    Handler handler = this.handler;
                    if (handler.hasMessages(1)) {
                        return;
                    }
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the earlier fragment, so adding another one here would stack a second copy.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            fragmentTransaction.replace(R.id.settings, new SettingsFragment(), null);
            fragmentTransaction.commit(false);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        WindowInsetsListener windowInsetsListener = new WindowInsetsListener(21);
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        InsetsCompat.setOnApplyWindowInsetsListener(toolbar, windowInsetsListener);
        toolbar.post(new ToolbarTask(toolbar, 0));
        // The toolbar has to be the support action bar before getSupportActionBar() can return it
        // for the up-arrow and background setup.
        setSupportActionBar(toolbar);
        AppBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getColor(R.color.settings_toolbar_bg)));
            actionBar.show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        // android.R.id.home is the up arrow enabled in onCreate, and pressing it closes this
        // activity; every other item goes to the base class.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }
}
