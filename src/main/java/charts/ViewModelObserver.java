/*
 * Pushes each live-data value from the view model onto the Charts screen. One instance is
 * registered per series, and its kind decides the target. A GNSS status replaces the radar's
 * status and asks for a redraw. A series list replaces the line chart's data and updates the text
 * beside it.
 */
package charts;

import android.location.GnssStatus;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvalin.gnsstest.ui.charts.ChartsFragment;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Hands the view model's data to the Charts screen. Kinds 0-3 are the distance, speed, altitude
 * and mean-signal series, drawn on charts 1, 3, 2 and 4 with the newest value as text; kind 4 is
 * the GNSS status, drawn by the radar.
 */
public final class ViewModelObserver implements Observer<Object> {
    public final ChartsFragment fragment;
    public final int kind;

    public ViewModelObserver(ChartsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 4) {
            fragment.radarChart.satelliteStatus = (GnssStatus) value;
            // The radar is only told to redraw; it draws from satelliteStatus later.
            fragment.radarChart.invalidate();
            return;
        }
        LineChart chart;
        TextView valueText;
        if (kind == 0) {
            chart = fragment.firstChart;
            valueText = fragment.firstValue;
        } else if (kind == 1) {
            chart = fragment.thirdChart;
            valueText = fragment.thirdValue;
        } else if (kind == 2) {
            chart = fragment.secondChart;
            valueText = fragment.secondValue;
        } else {
            chart = fragment.fourthChart;
            valueText = fragment.fourthValue;
        }
        // The list from the view model is used as it is, so the chart shows the entries the
        // service published.
        ArrayList entries = (ArrayList) value;
        c1.h data = new c1.h(new c1.i(entries, ""));
        data.g();
        chart.setData(data);
        // An empty series leaves the previous value text in place.
        if (!entries.isEmpty()) {
            float newest = ((c1.g_2) entries.get(entries.size() - 1)).getY();
            // One decimal in the device locale, so 12.345 shows as "12.3" or "12,3".
            valueText.setText(String.format(Locale.getDefault(), "%.1f", newest));
        }
    }
}
