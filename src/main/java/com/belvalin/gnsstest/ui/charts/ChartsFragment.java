/*
 * Builds a GNSS charts screen: a radar view above a two-row table of four line charts, each
 * inflated from a ViewStub in onCreateView. Live data reaches the views through observers on an
 * activity-scoped ChartsViewModel, registered in onViewCreated, while the radar's start angle
 * follows the device heading from the accelerometer and magnetometer, smoothed by a one-value
 * filter. onResume binds LocationControlService and registers the sensors, and onPause undoes
 * both; the preference listener added in onCreateView is removed in onDestroy. Expand buttons feed
 * selectChart, which switches between the grid and a single enlarged chart and records the choice
 * in selectedIndex.
 */
package com.belvalin.gnsstest.ui.charts;

import app.ads.core.DistanceUnits;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.internal.ads.jC;
import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.customviews.RadarChartView;
import com.belvalin.gnsstest.services.LocationControlService;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import connection.LocationServiceConnection;
import viewmodel.ChartsViewModel;

import charts.AngleFilter;
import charts.ButtonClickListener;
import charts.ViewModelObserver;

/**
 * Acts as its own sensor listener and preference listener, so the same instance is registered with
 * SensorManager and SharedPreferences and must be unregistered from both.
 */
public class ChartsFragment extends Fragment implements SensorEventListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public View rootView;
    public Context context;
    public SensorManager sensorManager;
    public LocationControlService locationService;
    /**
     * Latest raw readings, overwritten by onSensorChanged and combined into a rotation matrix. The
     * arrays start zeroed until each sensor reports.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];

    public ViewStub firstChartStub;
    public ViewStub secondChartStub;
    public ViewStub thirdChartStub;
    public ViewStub fourthChartStub;
    public LinearLayout chartsContainer;
    public TableLayout tableLayout;
    public TableRow firstRow;
    public TableRow secondRow;
    public TableRow.LayoutParams firstParams;
    public TableRow.LayoutParams secondParams;
    public TableRow.LayoutParams thirdParams;
    public TableRow.LayoutParams fourthParams;
    public ImageButton firstExpandButton;
    public ImageButton secondExpandButton;
    public ImageButton thirdExpandButton;
    public ImageButton fourthExpandButton;
    public ImageButton radarExpandButton;
    public RadarChartView radarChart;
    public LineChart firstChart;
    public LineChart secondChart;
    public LineChart thirdChart;
    public LineChart fourthChart;
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView firstValue;
    public TextView secondValue;
    public TextView thirdValue;
    public TextView fourthValue;

    // States of UI
    public long lastSensorTimestamp;
    /**
     * Margins of the first chart slot, captured in onCreateView and reused by selectChart to set
     * margins on every slot.
     */
    public int marginEnd = 0;
    public int marginStart = 0;
    /**
     * Zero means the grid (or the radar toggle) is the current state; 1 to 4 name the chart shown
     * alone.
     */
    public int selectedIndex = 0;

    public int mode;
    /**
     * State of the heading filter, read and written only in onSensorChanged.
     */
    public final AngleFilter angleFilter;
    public final DistanceUnits unitFormatter = new DistanceUnits(4);

    /**
     * Starts the estimate at 0 with covariance 1.0, so the first heading is taken almost fully
     * (gain about 0.999) instead of being pulled toward 0.
     */
    public ChartsFragment() {
        AngleFilter filter = new AngleFilter();
        filter.estimate = 0.0;
        filter.errorCovariance = 1.0;
        angleFilter = filter;
    }

    /**
     * Applies the same display setup to each line chart after its stub is inflated. Touch is
     * turned off and the right axis and legend are hidden. invalidate() makes the chart redraw
     * with the new settings.
     */
    public static void setupChart(LineChart chart) {
        chart.getDescription().a = false;
        chart.setTouchEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.getXAxis().a = false;
        b1.h leftAxis = chart.getAxisLeft();
        leftAxis.d();
        leftAxis.e(6);
        leftAxis.q = true;
        leftAxis.e = Color.WHITE;
        leftAxis.H = 1;
        leftAxis.r = true;
        leftAxis.i = Color.WHITE;
        leftAxis.a = true;
        chart.getAxisRight().a = false;
        chart.getLegend().a = false;
        chart.invalidate();
    }

    /**
     * Inflates the layout, fills every view field, then loads the unit preference and sets up the
     * charts. updateLabels runs only after all four stubs are inflated, so all three label fields
     * are set by then.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        context = getContext();
        // getContext() is null when the fragment isn't attached, and then no SensorManager is
        // looked up.
        if (context != null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        chartsContainer = rootView.findViewById(R.id.linear_layout);
        tableLayout = rootView.findViewById(R.id.table_layout);
        firstRow = rootView.findViewById(R.id.table_layout_first_row);
        secondRow = rootView.findViewById(R.id.table_layout_second_row);

        // Setup first chart view
        firstChartStub = rootView.findViewById(R.id.first_chart_stub);
        // Each slot uses the same chart_layout, so the views are found inside the inflated child
        // (chart1View) rather than in rootView to get the matching chart, value and button.
        firstChartStub.setLayoutResource(R.layout.chart_layout);
        View chart1View = firstChartStub.inflate();
        firstChart = chart1View.findViewById(R.id.chart);
        firstValue = chart1View.findViewById(R.id.value);
        ((TextView) chart1View.findViewById(R.id.label)).setText(R.string.distance);
        firstExpandButton = chart1View.findViewById(R.id.expand_button);
        // Each listener gets its own integer, 0 and 1 for the radar buttons and 2 to 5 for the
        // chart buttons. What it does with that number is up to ButtonClickListener.
        firstExpandButton.setOnClickListener(new ButtonClickListener(this, 2));

        // Setup second chart view
        secondChartStub = rootView.findViewById(R.id.second_chart_stub);
        secondChartStub.setLayoutResource(R.layout.chart_layout);
        View chart2View = secondChartStub.inflate();
        secondChart = chart2View.findViewById(R.id.chart);
        secondValue = chart2View.findViewById(R.id.value);
        // The label of the second chart slot goes into firstLabel, and so on down to thirdLabel in
        // the fourth slot. The first slot's label is fixed to the distance string above.
        firstLabel = chart2View.findViewById(R.id.label);
        secondExpandButton = chart2View.findViewById(R.id.expand_button);
        secondExpandButton.setOnClickListener(new ButtonClickListener(this, 3));

        // Setup third chart view
        thirdChartStub = rootView.findViewById(R.id.third_chart_stub);
        thirdChartStub.setLayoutResource(R.layout.chart_layout);
        View chart3View = thirdChartStub.inflate();
        thirdChart = chart3View.findViewById(R.id.chart);
        thirdValue = chart3View.findViewById(R.id.value);
        secondLabel = chart3View.findViewById(R.id.label);
        thirdExpandButton = chart3View.findViewById(R.id.expand_button);
        thirdExpandButton.setOnClickListener(new ButtonClickListener(this, 4));

        // Setup fourth chart view
        fourthChartStub = rootView.findViewById(R.id.fourth_chart_stub);
        fourthChartStub.setLayoutResource(R.layout.chart_layout);
        View chart4View = fourthChartStub.inflate();
        fourthChart = chart4View.findViewById(R.id.chart);
        fourthValue = chart4View.findViewById(R.id.value);
        thirdLabel = chart4View.findViewById(R.id.label);
        fourthExpandButton = chart4View.findViewById(R.id.expand_button);
        fourthExpandButton.setOnClickListener(new ButtonClickListener(this, 5));

        // Save layout parameters
        firstParams = (TableRow.LayoutParams) firstChartStub.getLayoutParams();
        // Read after inflation, from the stub's layout params, which are the same params objects
        // selectChart later changes and puts back.
        marginEnd = firstParams.getMarginEnd();
        marginStart = firstParams.getMarginStart();
        secondParams = (TableRow.LayoutParams) secondChartStub.getLayoutParams();
        thirdParams = (TableRow.LayoutParams) thirdChartStub.getLayoutParams();
        fourthParams = (TableRow.LayoutParams) fourthChartStub.getLayoutParams();

        // Setup radar view
        ViewStub radarStub = rootView.findViewById(R.id.radar_stub);
        radarStub.setLayoutResource(R.layout.radar_view);
        View radarView = radarStub.inflate();
        radarChart = radarView.findViewById(R.id.radarChart);
        ImageButton configButton = radarView.findViewById(R.id.config_button);
        configButton.setOnClickListener(new ButtonClickListener(this, 0));
        radarExpandButton = radarView.findViewById(R.id.expand_button);
        radarExpandButton.setOnClickListener(new ButtonClickListener(this, 1));

        // Setup units
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Registered here but removed only in onDestroy, so unit changes update the labels while
        // the fragment exists, even when paused.
        prefs.registerOnSharedPreferenceChangeListener(this);
        // "m" is the fallback when no unit has been stored yet.
        String unit = prefs.getString(context.getString(R.string.prefs_units_key), "m");
        unitFormatter.unit = unit;
        updateLabels();

        // Load AD mob
        jC adLoader = new jC(getActivity(), 11, context);
        // The AdView gets its unit id from resources and is added to ad_container before it is
        // passed to adLoader.
        LinearLayout adContainer = rootView.findViewById(R.id.ad_container);
        AdView adView = new AdView(context);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        adContainer.addView(adView);
        adLoader.j(adView);

        // Setup graphs
        setupChart(firstChart);
        setupChart(secondChart);
        setupChart(thirdChart);
        setupChart(fourthChart);
        return rootView;
    }

    /**
     * A single connection instance, so the unbindService in onPause gets the same object that
     * onResume bound.
     */
    public final LocationServiceConnection serviceConnection = new LocationServiceConnection(this, 1);

    /**
     * Releases what onResume acquired: the service binding and both sensor registrations.
     */
    @Override
    public final void onPause() {
        // Fragment checks this flag after each lifecycle callback and throws if it is false, so it
        // is set here in place of calling the super method.
        mCalled = true;
        context.unbindService(serviceConnection);
        sensorManager.unregisterListener(this);
    }

    /**
     * Unregisters both this fragment and radarChart from the default preferences.
     */
    @Override
    public final void onDestroy() {
        mCalled = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        prefs.unregisterOnSharedPreferenceChangeListener(radarChart);
    }

    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it isn't running. Connection
     * results go to serviceConnection.
     */
    @Override
    public final void onResume() {
        mCalled = true;
        Intent intent = new Intent(context, LocationControlService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Each sensor is registered only if the device has one. With one missing, its array keeps
        // its last values (zeros at first).
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL,
                    SensorManager.SENSOR_DELAY_UI);
        }
        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magneticSensor != null) {
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * The ViewModel comes from the activity's provider, so every fragment of that activity shares
     * it. Observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ChartsViewModel mViewModel = new ViewModelProvider(requireActivity()).get(ChartsViewModel.class);
        // The five streams each get a ViewModelObserver with its own index from 0 to 4, which
        // tells them apart inside the observer.
        mViewModel.distances.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 0));
        mViewModel.cn0Values.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 1));
        mViewModel.elevations.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 2));
        mViewModel.azimuths.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 3));
        mViewModel.satelliteStatus.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 4));
    }

    /**
     * Index 0 shows or hides the chart table. Indices 1 to 4 enlarge one chart, and choosing the
     * same index again puts back the 2×2 grid. For example, selectChart(3) then selectChart(3)
     * enlarges the third chart and then restores all four.
     */
    public final void selectChart(int index) {
        Log.d("GnssCharts", "selected = " + index);
        if (index == 0) {
            // Radar chart: show or hide the table of charts
            tableLayout.setVisibility(tableLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // Reads the visibility after the toggle, so a visible table gets the expand icon and a
            // hidden one gets collapse.
            radarExpandButton.setImageResource(
                    tableLayout.getVisibility() == View.VISIBLE ? R.drawable.baseline_expand_content_24
                            : R.drawable.baseline_collapse_content_24);
        } else {
            // Same chart chosen twice: show every row, slot and container again and reset all
            // icons.
            if (selectedIndex == index) {
                chartsContainer.setVisibility(View.VISIBLE);
                firstChartStub.setVisibility(View.VISIBLE);
                secondChartStub.setVisibility(View.VISIBLE);
                thirdChartStub.setVisibility(View.VISIBLE);
                fourthChartStub.setVisibility(View.VISIBLE);
                firstRow.setVisibility(View.VISIBLE);
                secondRow.setVisibility(View.VISIBLE);
                // Weight 0.5 for both slots in a row gives each half the width, and the margin
                // puts back the gap between them.
                firstParams.weight = 0.5f;
                firstParams.setMarginEnd(marginEnd);
                firstChartStub.setLayoutParams(firstParams);
                secondParams.weight = 0.5f;
                secondParams.setMarginStart(marginEnd);
                secondChartStub.setLayoutParams(secondParams);
                thirdParams.weight = 0.5f;
                thirdParams.setMarginEnd(marginEnd);
                thirdChartStub.setLayoutParams(thirdParams);
                fourthParams.weight = 0.5f;
                fourthParams.setMarginStart(marginEnd);
                fourthChartStub.setLayoutParams(fourthParams);
                firstExpandButton.setImageResource(R.drawable.baseline_expand_content_24);
                secondExpandButton.setImageResource(R.drawable.baseline_expand_content_24);
                thirdExpandButton.setImageResource(R.drawable.baseline_expand_content_24);
                fourthExpandButton.setImageResource(R.drawable.baseline_expand_content_24);
                radarExpandButton.setImageResource(R.drawable.baseline_expand_content_24);
                // Returns early so the assignment at the end doesn't set selectedIndex back to the
                // index.
                selectedIndex = 0;
                return;
            }
            // Enlarging a chart hides chartsContainer, gives the chart weight 1 and hides its row
            // partner and the other row.
            if (index == 1) {
                chartsContainer.setVisibility(View.GONE);
                firstParams.weight = 1;
                firstParams.setMarginStart(marginStart);
                firstChartStub.setLayoutParams(firstParams);
                firstExpandButton.setImageResource(R.drawable.baseline_collapse_content_24);
                secondChartStub.setVisibility(View.GONE);
                secondRow.setVisibility(View.GONE);
            } else if (index == 2) {
                // Second slot: the first slot and the second row are hidden, so this chart fills
                // the first row.
                chartsContainer.setVisibility(View.GONE);
                secondParams.weight = 1;
                secondParams.setMarginEnd(marginStart);
                secondChartStub.setLayoutParams(secondParams);
                secondExpandButton.setImageResource(R.drawable.baseline_collapse_content_24);
                firstChartStub.setVisibility(View.GONE);
                secondRow.setVisibility(View.GONE);
            } else if (index == 3) {
                // The third and fourth charts are in the second row, so the first row is hidden
                // here.
                chartsContainer.setVisibility(View.GONE);
                thirdParams.weight = 1;
                thirdParams.setMarginStart(marginStart);
                thirdChartStub.setLayoutParams(thirdParams);
                thirdExpandButton.setImageResource(R.drawable.baseline_collapse_content_24);
                fourthChartStub.setVisibility(View.GONE);
                firstRow.setVisibility(View.GONE);
            } else if (index == 4) {
                chartsContainer.setVisibility(View.GONE);
                fourthParams.weight = 1;
                fourthParams.setMarginEnd(marginStart);
                fourthChartStub.setLayoutParams(fourthParams);
                fourthExpandButton.setImageResource(R.drawable.baseline_collapse_content_24);
                thirdChartStub.setVisibility(View.GONE);
                firstRow.setVisibility(View.GONE);
            }
        }
        // Also reached for index 0, which sets the state back to 0.
        selectedIndex = index;
    }

    /**
     * Sets the unit text on the labels. Called on first inflation and when the unit preference
     * changes. The null checks cover calls made before the label views exist.
     */
    public final void updateLabels() {
        if (firstLabel != null) {
            // The unit text comes from unitFormatter, whose unit field holds the stored preference
            // value.
            firstLabel.setText(unitFormatter.describeUnit(context));
        }
        if (secondLabel != null) {
            secondLabel.setText(context.getString(R.string.speed) +
                    " (" + unitFormatter.getSpeedUnit() + ")");
        }
        if (thirdLabel != null) {
            // The accuracy label's unit depends on mode as well as on the stored unit.
            thirdLabel.setText(context.getString(R.string.accuracy) +
                    " (" + unitFormatter.getDistanceLabel(mode) + ")");
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Don't care for this
    }

    /**
     * Saves each new reading into its array, then recomputes the heading only on the first event
     * or when the event timestamp is more than 3000 past the last update.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copies just three values, so any extra entries in event.values are dropped.
            System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.length);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerValues, 0, magnetometerValues.length);
        }
        // lastSensorTimestamp of 0 means no update has run yet, so the first event of either
        // sensor always goes through.
        if (lastSensorTimestamp == 0 || event.timestamp - lastSensorTimestamp > 3000L) {
            float[] rotationMatrix = new float[9];
            // The inclination matrix isn't needed, so null is passed. The orientation comes from
            // the two latest arrays, whichever sensor fired.
            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues);
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientation);
            // orientation[0] is the azimuth in radians from -π to π, so rawAzimuth is from -180 to
            // 180 degrees.
            double rawAzimuth = (float) (orientation[0] * (180 / Math.PI)); // Convert from radians to degrees
            // Kalman-style smoothing of the azimuth
            double previousError = angleFilter.errorCovariance;
            // Prediction step: the covariance grows by a process noise of 1e-05. The measurement
            // noise used below is 0.001.
            double predictedError = previousError + 1e-05;
            // From the initial 1.0, predictedError is 1.00001 and the new covariance is
            // 1.00001×0.001/1.00101 ≈ 0.000999. The next update's gain then drops to about
            // 0.001009/0.002009 ≈ 0.502.
            angleFilter.errorCovariance = predictedError * 0.001 / (previousError + 0.001 + 1e-05);
            double previousEstimate = angleFilter.estimate;
            // The estimate moves toward the raw heading by the gain
            // predictedError/(predictedError+0.001). A first raw 90° gives about 0.999×90 ≈
            // 89.91°.
            float filteredAzimuth = (float) (angleFilter.estimate =
                    (rawAzimuth - previousEstimate) * (predictedError / (predictedError + 0.001)) + previousEstimate);
            // Turns the heading into the radar's start angle, with no wrap to 0–360. A heading of
            // 90° gives 540, and -90° gives 720.
            radarChart.startAngle = 360 - filteredAzimuth + 270;
            radarChart.invalidate();
            // Only processed events move the timestamp, so skipped events don't push back the next
            // update.
            lastSensorTimestamp = event.timestamp;
        }
    }

    /**
     * Reacts only to the units key, so other preference changes don't touch the labels.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is compared against the string resource, so renaming the resource changes which
        // preference is tracked.
        if (context.getString(R.string.prefs_units_key).equals(key)) {
            String distanceUnit = sharedPreferences.getString(context.getString(R.string.prefs_units_key), "m");
            unitFormatter.unit = distanceUnit;
            updateLabels();
        }
    }

}
