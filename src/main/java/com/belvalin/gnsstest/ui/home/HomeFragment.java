/*
 * Home screen fragment that shows live GNSS readings and a bar chart of per-satellite signal
 * strength. While resumed it stays bound to LocationControlService. It observes ChartsViewModel
 * LiveData (satellite status, location and track stats) through HomeObserver instances. Each
 * status goes through updateSatellites, which filters satellites with SettingsStore, sorts them,
 * and either builds the chart's dataset the first time or refills the existing one. Preference
 * changes update the distance unit shown in the summary labels and the satellite filter options.
 * The listener is registered in onCreateView and unregistered in onDestroy.
 */
package com.belvalin.gnsstest.ui.home;

import app.ads.core.DistanceUnits;

import sorting.SatelliteComparator;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.GnssStatus;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import chart.SatelliteAxisFormatter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.internal.ads.jC;
import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.services.LocationControlService;

import androidx.fragment.app.Fragment;

import viewmodel.ChartsViewModel;
import data.SatelliteInfo;

import java.util.ArrayList;

import com.google.android.gms.ads.AdView;

import storage.SettingsStore;

import homeview.HomeClickListener;
import homeview.HomeObserver;
import connection.LocationServiceConnection;

public class HomeFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Holds the chosen unit string, which defaults to "m"; updateSummaryText reads its unit names.
	 */
	public final DistanceUnits statusFormatter = new DistanceUnits(4);

	/**
	 * Final, so that onPause unbinds the same connection instance that onResume bound.
	 */
	public final LocationServiceConnection serviceConnection = new LocationServiceConnection(this, 0);

	public Context context;
	public View rootView;
	
	/**
	 * The last status drawn by updateSatellites. It is null until the first status arrives, which
	 * makes a freshly created view draw the placeholder bar.
	 */
	public GnssStatus gnssStatus;
	
    public TextView infoText1;
    public TextView infoText2;
    public TextView infoText3;
    public TextView infoText4;
    public TextView infoText5;
    public TextView infoText6;
    public TextView infoText7;
    public TextView infoText8;
    public TextView infoText9;
    public TextView infoText10;
    public TextView infoText11;

	public ImageButton actionButton;
	
    public LinearLayout container;
    
    public BarChart barChart;
    
    public Drawable satelliteIcon;
    /**
     * Both lists are reused and cleared on every update; bar entry i and color i always describe
     * satellites.get(i).
     */
    public ArrayList barEntries;
    public ArrayList satellites;
    
	/**
	 * Created only after the preference listener is registered, which is why
	 * onSharedPreferenceChanged checks it for null.
	 */
	public SettingsStore satelliteFilter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) 
	{
		// Cached for later use in onPause and onDestroy, which unbind and unregister through it.
		context = getContext();
		
		rootView = inflater.inflate(R.layout.fragment_home, container, false);

		// Get access to layout elements
    	infoText1 = (TextView) rootView.findViewById(R.id.textInfo1);
    	infoText2 = (TextView) rootView.findViewById(R.id.textInfo2);
    	infoText3 = (TextView) rootView.findViewById(R.id.textInfo3);
    	infoText4 = (TextView) rootView.findViewById(R.id.textInfo4);
    	infoText5 = (TextView) rootView.findViewById(R.id.textInfo5);
    	infoText6 = (TextView) rootView.findViewById(R.id.textInfo6);
    	infoText7 = (TextView) rootView.findViewById(R.id.textInfo7);
    	infoText8 = (TextView) rootView.findViewById(R.id.textInfo8);
    	infoText9 = (TextView) rootView.findViewById(R.id.textInfo9);
    	infoText10 = (TextView) rootView.findViewById(R.id.textInfo10);
    	infoText11 = (TextView) rootView.findViewById(R.id.textInfo11);

    	// Buttons
    	ImageButton infoButton = (ImageButton) rootView.findViewById(R.id.buttonInfo);
    	// Both buttons share HomeClickListener, and the second argument (0 or 1) selects the
    	// action.
    	infoButton.setOnClickListener(new HomeClickListener(this, 0));
    	
    	this.container = (LinearLayout) rootView.findViewById(R.id.container);
 
    	actionButton = (ImageButton) rootView.findViewById(R.id.start);
    	actionButton.setOnClickListener(new HomeClickListener(this, 1));

    	
    	// Scale the summary text fields by a small amount 
    	float newSize = (float) (0.75 * infoText1.getTextSize());
    	
        ((TextView) rootView.findViewById(R.id.latitude)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.longitude)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.units_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.textTotalDistance)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.textSpeed)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.accuracy)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        
        ((TextView) rootView.findViewById(R.id.altitude)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.bearing)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.speed)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        
        ((TextView) rootView.findViewById(R.id.sat_count)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        ((TextView) rootView.findViewById(R.id.sat_in_fix)).setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
		
        
        // The satellite icon is attached to the bars of satellites used in the fix.
        satelliteIcon = context.getDrawable(R.drawable.ic_baseline_satellite_24);
        barEntries = new ArrayList();
		satellites = new ArrayList();
		
		// Get all preferences, and associate them with  member variables
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Kept registered until onDestroy, so unit changes arrive even while the fragment is
        // paused.
        sharedPref.registerOnSharedPreferenceChangeListener(this);
        
        // Default distance units = metric
        statusFormatter.unit = sharedPref.getString(context.getString(R.string.pref_unit), "m");
        
        // Must follow the unit assignment above, since the labels are built from statusFormatter's
        // current unit.
        updateSummaryText();
        
        satelliteFilter = new SettingsStore(context, sharedPref);
		
        
        barChart = (BarChart) rootView.findViewById(R.id.chart);

        barChart.getDescription().a = false;

        // if more than 60 entries are displayed in the chart, no values will be drawn
        barChart.setMaxVisibleValueCount(60);

        // scaling can now only be done in x- and y-direction separately
        barChart.setPinchZoom(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawValueAboveBar(true);

        b1.g_2 xAxis = barChart.getXAxis();
        xAxis.E = 2;
        xAxis.r = false;
        xAxis.e = Color.WHITE;
        xAxis.t = true;
        xAxis.o = 0.1f;
        xAxis.p = true;
        xAxis.f = new SatelliteAxisFormatter(this);

        b1.a_2 leftAxis = barChart.getAxisLeft();
        leftAxis.r = true;

        b1.a_2 rightAxis = barChart.getAxisRight();
        rightAxis.a = false;

        barChart.getAxisLeft().e = Color.WHITE;

        barChart.getAxisLeft().d();
        
        b1.a_2 leftYAxis = barChart.getAxisLeft();
        
        leftYAxis.z = true;
        leftYAxis.A = 55f; 
        leftYAxis.C = Math.abs(55f - leftYAxis.B);

        barChart.getLegend().a = false;

        // Draws the stored status right away; on first creation it is null, so the chart starts
        // with one placeholder bar.
        updateSatellites(gnssStatus);
 
        jC adLoader = new jC(getActivity(), 11, context);

        // Find the ad container in the layout
        LinearLayout adView = (LinearLayout) rootView.findViewById(R.id.adView2);

        // Create a new AdView.
        AdView adFooter = new AdView(context);
        // The ad unit id is set before the view is added and handed on, all within the same
        // view-creation pass.
        adFooter.setAdUnitId(getResources().getString(R.string.admob_unit_footer));
        adView.addView(adFooter);

        adLoader.j(adFooter);

        return rootView;
    }	
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		// The view model is scoped to the activity, so it is shared with other fragments of that
		// activity. The observers are bound to the view lifecycle and stop when this view is
		// destroyed. satelliteStatus has two observers, with indices 0 and 2.
		ChartsViewModel homeViewModel = (ChartsViewModel) new ViewModelProvider(requireActivity()).get(ChartsViewModel.class);
		
		homeViewModel.satelliteStatus.observe(getViewLifecycleOwner(), new HomeObserver(this, 0));
    	homeViewModel.gpsLocation.observe(getViewLifecycleOwner(), new HomeObserver(this, 1));
    	homeViewModel.satelliteStatus.observe(getViewLifecycleOwner(), new HomeObserver(this, 2));
    	homeViewModel.trackStats.observe(getViewLifecycleOwner(), new HomeObserver(this, 3));	
    }


	// Unbind from the location service
	@Override
	public void onPause()
	{
		// Each bind made in onResume must be matched by this unbind. Unbinding a connection that is not
		// bound throws IllegalArgumentException.
		mCalled = true;

		context.unbindService(serviceConnection);
	}

	// Bind to the location service
	@Override
	public void onResume() 
	{
		mCalled = true;

		Intent locationIntent = new Intent(context, LocationControlService.class);
		// BIND_AUTO_CREATE starts the service if it is not already running, and the binding holds
		// until the matching unbind in onPause.
		context.bindService(locationIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	// Stop following the preferences
	@Override
	public void onDestroy()
	{
		mCalled = true;

		// Pairs with the registration in onCreateView on the same default preferences.
		PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
	}
	
	public void updateSatellites(GnssStatus status)
	{
		// Reset number of satellites
	    barEntries.clear();
	    satellites.clear();
	    
	    // With no status, one GPS entry with svid 0, zero signal and no fix is shown, so the chart
	    // is never empty. This entry bypasses the filter.
	    if(status == null)
		{
	    	// Placeholder entry while no status is available
	    	satellites.add(new SatelliteInfo(GnssStatus.CONSTELLATION_GPS, 0, 0f, 0f, false));
		}

		else 
		{
			// The negated test also drops NaN readings, because NaN > 0 is false.
			for(int i = 0; i < status.getSatelliteCount(); i++)
			{		
				// Skip satellites without a signal
				if(!(status.getCn0DbHz(i) > 0.0f))
					continue;

				// Create satellite info
				SatelliteInfo info = new SatelliteInfo(status.getConstellationType(i),  status.getSvid(i), 
        				status.getCarrierFrequencyHz(i), status.getCn0DbHz(i), status.usedInFix(i));
        				
    			if(satelliteFilter.isEnabledFor(info))
    				satellites.add(info);
			}	
		}
		
		satellites.sort(new SatelliteComparator(5));
		
		// Colors are kept in parallel with the sorted list, so each bar gets the color of its own
		// satellite.
		int[] colors = new int[satellites.size()];
		
		// List of value (decibel) entries in the chart 
		for(int i = 0; i < satellites.size(); i++)
		{
			SatelliteInfo info = (SatelliteInfo) satellites.get(i);
			
			c1.g_2 entry;
			// Used-in-fix satellites get the icon and their index on the entry; the others get an
			// entry built from index and signal.
			if(info.usedInFix)
			{
				entry = new c1.c_2(info.cn0DbHz);
				entry.o = satelliteIcon;
				entry.p = i;
			}
			else
				entry = new c1.c_2(i, info.cn0DbHz);
			
			barEntries.add(entry);
			
			colors[i] = info.getColor(context);
		}
		
		// Update the existing dataset
		if(barChart.getData() != null && ((c1.a_2)barChart.getData()).c() > 0)
		{
			c1.e set1 = (c1.b_2) ((c1.a_2)barChart.getData()).b(0);
			set1.j(barEntries);
			
			// colors is empty only when every satellite was filtered out; the previous color list
			// is then kept.
			if(colors.length > 0)
			{
				ArrayList colorList = new ArrayList();
				for(int color : colors)
					colorList.add(color);
				set1.a = colorList;
			}

			for(Object dataSet : ((c1.a_2)barChart.getData()).i)
			{
				ArrayList textColors = ((c1.e) dataSet).b;
				textColors.clear();
				textColors.add(Color.WHITE);	
			}
			
			((c1.a_2)barChart.getData()).a();
        	
			barChart.getXAxis().e(satellites.size());
			
        	// Shrink the axis labels as the number of satellites grows
        	float labelSize = barChart.getXAxis().j/satellites.size()*0.5f;
        	// Example: if the axis value read above is 400 and there are 10 satellites, 400 / 10 *
        	// 0.5 = 20. The result is capped at 20 and then raised to at least 6 dp, so 40
        	// satellites (5) end up at 6.
        	if(labelSize > 20f)
        		labelSize = 20f;
        	b1.b_2 labelAxis = barChart.getXAxis();
        	if(labelSize > 24f)
        		labelSize = 24f;
        	labelAxis.d = Utils.convertDpToPixel(labelSize < 6f ? 6f : labelSize);

        	barChart.d();
		}
		
		// Create a new dataset and chart
		else
		{	 
	        // First draw: builds the single bar dataset and the chart data, then hands them to the
	        // chart.
	        c1.b_2 set1 = new c1.b_2(barEntries, "");
	        set1.u = 1;
	        set1.v = Color.rgb(215, 215, 215);
	        set1.w = 0f;
	        set1.x = Color.BLACK;
	        set1.y = 120;
	        set1.z = new String[] { "Stack" };
	        
	        set1.t = Color.BLACK;
 	        
	        if(colors.length > 0)
	        {
				ArrayList colorList = new ArrayList();
				for(int color : colors)
					colorList.add(color);
				set1.a = colorList;
	        }

			set1.j = true; 
			set1.k = true; 
		      
			ArrayList dataSets = new ArrayList();
     		dataSets.add(set1);
     		 
     		c1.a_2 data = new c1.a_2();
     		data.a = -Float.MAX_VALUE;
     		data.b = Float.MAX_VALUE;
     		data.c = -Float.MAX_VALUE;
     		data.d = Float.MAX_VALUE;
     		data.e = -Float.MAX_VALUE;
     		data.f = Float.MAX_VALUE;
     		data.g = -Float.MAX_VALUE;
     		data.h_2 = Float.MAX_VALUE;
     		data.i = dataSets;
     		data.a();
        
    	    data.j = 0.85f;
    		data.h(10f);
        
    		barChart.setData(data);
    		
    		for(Object dataSet : ((c1.a_2)barChart.getData()).i)
    		{
    			((c1.e) dataSet).j = true;
    			((c1.e) dataSet).e = false;	
    		}
    		
    		for(Object dataSet : ((c1.a_2)barChart.getData()).i)
    			((c1.b_2) dataSet).w = 1f;
    		
    		barChart.setFitBars(true);
		}
		
		// Both paths end here, so the chart is redrawn after every update.
		barChart.invalidate();
		
		// Stored after drawing, so a recreated view can redraw the same status in onCreateView.
		gnssStatus = status;
	}

	
    // Set string from shared preferences
	public void updateSummaryText()
	{
		((TextView) rootView.findViewById(R.id.units_text)).setText(statusFormatter.describeUnit(context));		
		
		((TextView) rootView.findViewById(R.id.textSpeed)).setText(context.getString(R.string.speed) + 
				" (" + statusFormatter.getSpeedUnit() + ")");
		
		((TextView) rootView.findViewById(R.id.textTotalDistance)).setText(context.getString(R.string.max_distance) + 
				" (" + statusFormatter.getUnitName() + ")");
	}

	// Reacts to changed unit and satellite filter preferences
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Update string
    	if(context.getString(R.string.pref_unit)
    			.equals(key))
    	{
    		// Default distance units = metric
    		statusFormatter.unit = sharedPreferences.getString(context.getString(R.string.pref_unit), "m");
    		
    		// Only the unit key relabels the summary. Filter keys below only update SettingsStore
    		// (missing values count as true), so the chart shows the change at the next
    		// updateSatellites call.
    		updateSummaryText();
    	}
    	
    	else if(satelliteFilter != null && satelliteFilter.isSettingKey(key)) 
    		satelliteFilter.setOption(key, sharedPreferences.getBoolean(key, true));
	}
}
