/*
 * Hands a c1.i data set the left-axis B value of one TrackChartDialog chart through d1.c_2's b
 * method, ignoring both arguments; chartId picks the chart: 0 signal, 1 distance, 2 speed,
 * anything else altitude.
 */
package app.history.listeners;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartAxisMinProvider implements d1.c_2 {
    public final int chartId;
    public final TrackChartDialog host;

    public ChartAxisMinProvider(TrackChartDialog host, int chartId) {
        this.chartId = chartId;
        this.host = host;
    }

    @Override
    public final float b(c1.i dataSet, LineChart chart) {
        // Each chart field is set only in the dialog's onCreate for the matching mode, so reading
        // it before then meets null.
        switch (this.chartId) {
            case 0:
                return this.host.signalChart.getAxisLeft().B;
            case 1:
                return this.host.distanceChart.getAxisLeft().B;
            case 2:
                return this.host.speedChart.getAxisLeft().B;
            default:
                return this.host.altitudeChart.getAxisLeft().B;
        }
    }
}
