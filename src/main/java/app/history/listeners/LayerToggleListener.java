/*
 * Handles a checked change in one of two ways, chosen by mode. Modes 0 to 5 save the new state
 * under one of six preference keys of the track view, one for each location source and one for
 * each source's route. Any other mode treats the target as a Chip and passes the event on.
 */
package app.history.listeners;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import util.SharedPrefsHelper;

/** Stores location layer toggles, or forwards a chip's checked change. */
@SuppressWarnings({"ALL", "Deprecation"})
public final class LayerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public LayerToggleListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences prefs;
        String showKey;
        // Each of the modes 0 to 5 only picks a key; the single write happens after the switch.
        // For example, mode 3 with the switch turned off stores show_gps_location_route as false.
        switch (mode) {
            case 0:
                prefs = ((TrackHistoryViewActivity) target).prefs;
                showKey = "show_fused_location";
                break;
            case 1:
                prefs = ((TrackHistoryViewActivity) target).prefs;
                showKey = "show_fused_location_route";
                break;
            case 2:
                prefs = ((TrackHistoryViewActivity) target).prefs;
                showKey = "show_gps_location";
                break;
            case 3:
                prefs = ((TrackHistoryViewActivity) target).prefs;
                showKey = "show_gps_location_route";
                break;
            case 4:
                prefs = ((TrackHistoryViewActivity) target).prefs;
                showKey = "show_network_location";
                break;
            case 5:
                prefs = ((TrackHistoryViewActivity) target).prefs;
                showKey = "show_network_location_route";
                break;
            default:
                // When the chip's u field is set, it receives the same button and state; otherwise
                // the change is dropped. In both cases the return skips the preference write
                // below.
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener listener = chip.u;
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                    return;
                }
                return;
        }
        SharedPrefsHelper.putBoolean(prefs, showKey, isChecked);
    }
}
