/*
 * Sends taps on the Charts screen's buttons to the fragment. The one kind value chosen at
 * construction decides the action: open settings, or pick a chart.
 */
package charts;

import android.content.Intent;
import android.view.View;

import com.belvalin.gnsstest.SettingsActivity;
import com.belvalin.gnsstest.ui.charts.ChartsFragment;

/**
 * Buttons of the Charts screen. Kind 0 is the radar's config button and opens the settings;
 * kind 1 is the radar's expand button and kinds 2..5 the four charts' expand buttons, which
 * select chart kind - 1.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ChartsFragment fragment;
    public final int kind;

    public ButtonClickListener(ChartsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            fragment.context.startActivity(new Intent(fragment.context, SettingsActivity.class));
        } else {
            // Kinds 1 to 5 pick charts 0 to 4. For example, kind 3 calls selectChart(2).
            fragment.selectChart(kind - 1);
        }
    }
}
