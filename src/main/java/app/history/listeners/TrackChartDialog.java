/*
 * Shows one chart card for a viewed track, chosen by mode: 1 signal, 2 altitude, 3 speed, 4
 * distance. The constructor copies the host screen's unit into its own DistanceUnits and sets the
 * layout. onCreate then finds only the chosen chart, gives it the shared look from styleChart and
 * fills the summary labels from the TrackStats2 figures. It then either updates the chart's
 * existing data set or builds a new one. Each new data set gets a ChartAxisMinProvider pointing
 * back at this dialog, which reads the chart field assigned just before.
 */
package app.history.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.core.DistanceUnits;

import com.github.mikephil.charting.charts.LineChart;
import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import java.util.ArrayList;
import java.util.Locale;

import track.TrackStats2;

public final class TrackChartDialog extends Dialog {
    public final Context context;
    /**
     * Only values 1 to 4 show a card; any other mode leaves every card at its layout visibility
     * and every chart field null.
     */
    public final int mode;
    public final TrackStats2 stats;
    /**
     * The chart fields stay null until onCreate assigns the one that matches mode;
     * ChartAxisMinProvider reads them.
     */
    public LineChart signalChart;
    public LineChart speedChart;
    public LineChart altitudeChart;
    public LineChart distanceChart;
    /**
     * Its unit is replaced in the constructor by the host screen's, so labels and values follow
     * the units the screen had when the dialog was created.
     */
    public final DistanceUnits unitConverter = new DistanceUnits(4);

    public TrackChartDialog(TrackHistoryViewActivity context, int mode, TrackStats2 stats) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.stats = stats;
        unitConverter.unit = context.units.unit;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.popup_view_chart);
    }

    /**
     * Gives every chart the same base: touch, drag, scale and pinch zoom on, fixed settings on the
     * description, x axis, left axis (d(), e(6), white e and i), right axis and legend, then a
     * redraw. A chart that needs more than this base gets those settings after the call, as the
     * signal chart's axis does.
     */
    public static void styleChart(final LineChart chart) {
        chart.getDescription().a = false;
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setTouchEnabled(true);
        chart.setPinchZoom(true);
        chart.getXAxis().a = false;
        b1.h yAxis = chart.getAxisLeft();
        yAxis.d();
        yAxis.e(6);
        yAxis.q = true;
        yAxis.e = Color.WHITE;
        yAxis.H = 1;
        yAxis.r = true;
        yAxis.i = Color.WHITE;
        yAxis.a = true;
        chart.getAxisRight().a = false;
        chart.getLegend().a = true;
        chart.invalidate();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TrackStats2 stats = this.stats;
        final Context context = this.context;
        // Orientation 2 is landscape, where each chart gets a minimum height of 150 dp instead of
        // 250 dp.
        final int orientation = context.getResources().getConfiguration().orientation;
        int i = DistanceUnits.dpToPx(250);
        if (orientation == 2) {
            i = DistanceUnits.dpToPx(150);
        }

        // The same view variable is reused for each card, and only the card matching mode is made
        // visible.
        CardView view = findViewById(R.id.cardSignalCharts);
        if (mode == 1) {
            view.setVisibility(View.VISIBLE);
            this.signalChart = findViewById(R.id.signalChart);
            signalChart.setMinimumHeight(i);
            styleChart(signalChart);
            signalChart.getAxisLeft().d();
            b1.a_2 yAxis = signalChart.getAxisLeft();
            // These axis fields are set after styleChart: A is fixed at 55 and C is computed from
            // it and the current B, so with B at 10, C becomes 45.
            yAxis.z = true;
            yAxis.A = 55.0f;
            yAxis.C = Math.abs(yAxis.A - yAxis.B);
            // The summary labels set next are formatted with the default locale, so an average of
            // 23.46 shows as "23.5" or "23,5", and a zero signalCount shows 0.0 instead of
            // dividing by zero.
            signalChart.getAxisLeft().e(6);
            ((TextView) findViewById(R.id.averageSnr))
                    .setText(String.format(Locale.getDefault(), "%.1f", stats.signalCount == 0 ? 0f : stats.signalSum / stats.signalCount));
            ((TextView) findViewById(R.id.minSnr))
                    .setText(String.format(Locale.getDefault(), "%.1f", stats.minSignal));
            ((TextView) findViewById(R.id.maxSnr))
                    .setText(String.format(Locale.getDefault(), "%.1f", stats.maxSignal));

            ArrayList values = stats.signalEntries;

            // White stays when there are no signal readings.
            int signalLineColour = Color.WHITE;
            if (stats.signalCount > 0) {
                float avgSnr = stats.signalCount == 0 ? 0f : stats.signalSum / stats.signalCount;
                // Above 20, red falls by 17 per unit: 25 gives rgb(170,255,0) and 35 or more gives
                // pure green. At or below 20, green rises by 12.75 per unit: 10 gives rgb(255,127,0)
                // and 20 gives yellow.
                if (avgSnr > 20f) {
                    int red = Math.max(0, 255 - (int) (17f * (avgSnr - 20f)));
                    signalLineColour = Color.rgb(red, 255, 0);
                } else {
                    int green = (int) (12.75f * avgSnr);
                    signalLineColour = Color.rgb(255, green, 0);
                }
            }

            LineChart chart = signalChart;

            // A chart that already holds data with a positive c() reuses its first data set: it
            // gets the new entries through j and the new colour in x, and a() and d() are called
            // before the redraw. Otherwise a data set is built from scratch.
            if (chart.getData() != null && chart.getData().c() > 0) {
                final c1.i iLineDataSet = (c1.i) chart.getData().b(0);
                iLineDataSet.j(values);
                iLineDataSet.x = signalLineColour;
                chart.getData().a();
                chart.d();
            } else {
                final c1.i iLineDataSet;
                iLineDataSet = new c1.i(values, "Tep4 Signal");
                iLineDataSet.B = 3;
                iLineDataSet.G = 0.2f;
                iLineDataSet.A = true;
                iLineDataSet.I = false;
                iLineDataSet.m();
                iLineDataSet.l();
                iLineDataSet.k();
                iLineDataSet.t = Color.rgb(244, 117, 117);
                iLineDataSet.i();
                iLineDataSet.x = signalLineColour;
                iLineDataSet.y = 100;
                iLineDataSet.v = true;
                // Id 0 makes the provider read signalChart, which was assigned above; a different
                // id would read a chart field that is still null.
                iLineDataSet.H = new ChartAxisMinProvider(this, 0);

                final c1.f_2 iLineData = new c1.h(iLineDataSet);
                iLineData.h(9f);
                iLineData.g();
                chart.setData(iLineData);
            }

            chart.invalidate();
        }

        view = findViewById(R.id.cardSpeedCharts);

        // Speed, altitude and distance figures all pass through this converter, so they share the
        // unit copied from the host screen.
        final DistanceUnits local = this.unitConverter;

        if (mode == 3) {
            view.setVisibility(View.VISIBLE);

            this.speedChart = findViewById(R.id.speedChart);
            speedChart.setMinimumHeight(i);
            styleChart(speedChart);
            TextView axisMax = findViewById(R.id.minSpeedAxis);
            // minSpeedAxis is given the moving-speed caption, and both captions carry the
            // converter's speed unit in brackets.
            axisMax.setText(context.getString(R.string.moving_spd) + " (" + local.getSpeedUnit() + ")");
            axisMax = findViewById(R.id.maxSpeedAxis);
            axisMax.setText(context.getString(R.string.max_speed) + " (" + local.getSpeedUnit() + ")");
            ((TextView) findViewById(R.id.maxSpeed))
                    .setText(String.format(Locale.getDefault(), "%.1f", local.toDisplaySpeed(stats.maxSpeed)));
            ((TextView) findViewById(R.id.averageSpeed))
                    .setText(String.format(Locale.getDefault(), "%.1f", local.toDisplaySpeed(stats.speedCount == 0 ? 0f : stats.speedSum / stats.speedCount)));
            // The speed line keeps the white set at creation, because the update branch changes
            // only the entries and leaves x as it was.
            ArrayList values = stats.speedEntries;
            LineChart chart = speedChart;
            if (chart.getData() != null && chart.getData().c() > 0) {
                final c1.i iLineDataSet = (c1.i) chart.getData().b(0);
                iLineDataSet.j(values);
                chart.getData().a();
                chart.d();
            } else {
                final c1.i iLineDataSet;
                iLineDataSet = new c1.i(values, "Speed");
                iLineDataSet.B = 3;
                iLineDataSet.G = 0.2f;
                iLineDataSet.A = true;
                iLineDataSet.I = false;
                iLineDataSet.m();
                iLineDataSet.l();
                iLineDataSet.k();
                iLineDataSet.t = Color.rgb(244, 117, 117);
                iLineDataSet.i();
                iLineDataSet.x = Color.WHITE;
                iLineDataSet.y = 100;
                iLineDataSet.v = true;
                // Id 2 matches speedChart in ChartAxisMinProvider.
                iLineDataSet.H = new ChartAxisMinProvider(this, 2);

                final c1.f_2 iLineData = new c1.h(iLineDataSet);
                iLineData.h(9f);
                iLineData.g();
                chart.setData(iLineData);
            }

            chart.invalidate();
        }

        view = findViewById(R.id.cardAltitudeCharts);
        if (mode == 2) {
            view.setVisibility(View.VISIBLE);
            altitudeChart = findViewById(R.id.altitudeChart);
            altitudeChart.setMinimumHeight(i);
            styleChart(altitudeChart);
            final TextView axisMax = findViewById(R.id.maxAltitudeAxis);
            axisMax.setText(context.getString(R.string.simple_altitude_short) + " (" + local.getUnitName() + ")");
            final TextView minAltitudeAxis = findViewById(R.id.minAltitudeAxis);
            minAltitudeAxis.setText(context.getString(R.string.simple_minaltitude_short) + " (" + local.getUnitName() + ")");
            final TextView cadence = findViewById(R.id.cadence);
            cadence.setText(context.getString(R.string.simple_cadence_short) + " (" + local.getUnitName() + ")");
            ((TextView) findViewById(R.id.maxAltitude))
                    .setText(String.format(Locale.getDefault(), "%.1f", local.toDisplayLength(stats.maxAltitude())));
            ((TextView) findViewById(R.id.averageAltitude))
                    .setText(String.format(Locale.getDefault(), "%.1f", local.toDisplayLength(stats.averageAltitude)));
            ((TextView) findViewById(R.id.minAltitude))
                    .setText(String.format(Locale.getDefault(), "%.1f", local.toDisplayLength(stats.minAltitude)));
            // The line colour is banded by maximum altitude in stored units, before conversion:
            // 450 gives rgb(0,127,128), 1350 gives rgb(127,255,0), 2500 gives rgb(255,156,0),
            // above 3650 gives pure red, and a maximum of 0 or below keeps white.
            int altLineColour = Color.WHITE;
            if (stats.maxAltitude() > 0) {
                float alt = stats.maxAltitude();
                if (alt > 3650f) {
                    altLineColour = Color.rgb(255, 0, 0);
                } else if (alt > 1800f) {
                    // Green reaches 0 at 3600, so values from there up to 3650 already come out
                    // red through the clamp.
                    int green = Math.max(0, 255 - (int) (0.14166667f * (alt - 1800f)));
                    altLineColour = Color.rgb(255, green, 0);
                } else if (alt > 900f) {
                    int red = (int) (0.28333333f * (alt - 900f));
                    altLineColour = Color.rgb(red, 255, 0);
                } else {
                    int green = (int) (0.28333333f * alt);
                    altLineColour = Color.rgb(0, green, 255 - green);
                }
            }

            ArrayList values = stats.altitudeEntries;
            LineChart chart = altitudeChart;
            if (chart.getData() != null && chart.getData().c() > 0) {
                final c1.i iLineDataSet = (c1.i) chart.getData().b(0);
                iLineDataSet.j(values);
                iLineDataSet.x = altLineColour;
                chart.getData().a();
                chart.d();
            } else {
                final c1.i iLineDataSet;
                iLineDataSet = new c1.i(values, "Altitude");
                iLineDataSet.B = 3;
                iLineDataSet.G = 0.2f;
                iLineDataSet.A = true;
                iLineDataSet.I = false;
                iLineDataSet.m();
                iLineDataSet.l();
                iLineDataSet.k();
                iLineDataSet.t = Color.rgb(244, 117, 117);
                iLineDataSet.i();
                iLineDataSet.x = altLineColour;
                iLineDataSet.y = 100;
                iLineDataSet.v = true;
                // Id 3 falls to ChartAxisMinProvider's default branch, which reads altitudeChart.
                iLineDataSet.H = new ChartAxisMinProvider(this, 3);

                final c1.f_2 iLineData = new c1.h(iLineDataSet);
                iLineData.h(9f);
                iLineData.g();
                chart.setData(iLineData);
            }
            chart.invalidate();
        }

        view = findViewById(R.id.cardDistanceCharts);
        if (mode == 4) {
            view.setVisibility(View.VISIBLE);
            this.distanceChart = findViewById(R.id.distanceChart);
            distanceChart.setMinimumHeight(i);
            styleChart(distanceChart);
            TextView axisMinAccuracy = findViewById(R.id.accDistanceAxis);
            // The caption's unit is chosen from totalDistance, the same value HistoryLoadTask
            // passes to isLargeDistance when it scales the entries.
            axisMinAccuracy.setText(context.getString(R.string.acc_distance) + " (" + local.getDistanceLabel(stats.totalDistance) + ")");
            ((TextView) findViewById(R.id.totalDistance))
                    .setText(String.format(Locale.getDefault(), "%.1f", local.toDisplayDistance(stats.totalDistance)));
            // distanceEntries were already converted by HistoryLoadTask, so they are plotted
            // without passing through the converter again.
            final ArrayList values = stats.distanceEntries;
            final LineChart chart = distanceChart;
            if (chart.getData() != null && chart.getData().c() > 0) {
                final c1.i iLineDataSet = (c1.i) chart.getData().b(0);
                iLineDataSet.j(values);
                chart.getData().a();
                chart.d();
                chart.invalidate();
            } else {
                final c1.i iLineDataSet;
                iLineDataSet = new c1.i(values, "Acc. Distance");
                iLineDataSet.B = 3;
                iLineDataSet.G = 0.2f;
                iLineDataSet.A = true;
                iLineDataSet.I = false;
                iLineDataSet.m();
                iLineDataSet.l();
                iLineDataSet.k();
                iLineDataSet.t = Color.rgb(244, 117, 117);
                iLineDataSet.i();
                // The distance line always uses the fixed colour #546E7A, not a value derived from
                // the data.
                iLineDataSet.x = Color.parseColor("#546E7A");
                iLineDataSet.y = 100;
                iLineDataSet.v = true;
                // Id 1 matches distanceChart in ChartAxisMinProvider.
                iLineDataSet.H = new ChartAxisMinProvider(this, 1);

                final c1.f_2 iLineData = new c1.h(iLineDataSet);
                iLineData.h(9f);
                iLineData.g();
                chart.setData(iLineData);
            }
            chart.invalidate();
        }
    }
}
