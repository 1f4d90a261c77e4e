/*
 * Handles taps on the track view's info controls, with mode choosing the action. Modes 0 and 1
 * show or hide the provider info panel, mode 3 and the default case show or hide the top panel,
 * and mode 2 closes the screen. Each panel's placeholder is always set to the opposite visibility
 * of the panel.
 */
package app.history.listeners;

import android.view.View;

import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import util.SharedPrefsHelper;

/** Toggles the visibility of the info panels, or closes the screen. */
@SuppressWarnings("ALL")
public final class ToggleVisibilityListener implements View.OnClickListener {
    public final int mode;
    public final TrackHistoryViewActivity activity;

    public ToggleVisibilityListener(TrackHistoryViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackHistoryViewActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The preference is written before the views change and matches the visibility set
                // below: the panel becomes VISIBLE while its placeholder becomes GONE.
                SharedPrefsHelper.putBoolean(activity.prefs, "show_provider_info_history", true);
                activity.providerInfoLayout.setVisibility(View.VISIBLE);
                activity.providerInfoPlaceholder.setVisibility(View.GONE);
                return;
            case 1:
                SharedPrefsHelper.putBoolean(activity.prefs, "show_provider_info_history", false);
                activity.providerInfoLayout.setVisibility(View.GONE);
                activity.providerInfoPlaceholder.setVisibility(View.VISIBLE);
                return;
            case 2:
                activity.finish();
                return;
            case 3:
                SharedPrefsHelper.putBoolean(activity.prefs, "show_top_info_history", true);
                activity.topInfoLayout.setVisibility(View.VISIBLE);
                activity.topInfoPlaceholder.setVisibility(View.GONE);
                return;
            // Any mode outside 0 to 3 lands here and hides the top panel, so an unexpected mode
            // value acts as the hide-top control.
            default:
                SharedPrefsHelper.putBoolean(activity.prefs, "show_top_info_history", false);
                activity.topInfoLayout.setVisibility(View.GONE);
                activity.topInfoPlaceholder.setVisibility(View.VISIBLE);
        }
    }
}
