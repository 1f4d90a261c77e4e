package com.belvalin.gnsstest.ui.history;

import insets.WindowInsetsHandler;

import callbacks.ResultConsumer;

import P.E_2;

import S1.a_2;

import S2.b_2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalin.gnsstest.MainActivity;
import com.belvalin.gnsstest.R;

import g.i;

import java.util.ArrayList;

import k1.f_2;

import app.history.listeners.CancelListener;
import app.history.listeners.ClearHistoryListener;
import app.history.listeners.DismissClickListener;
import app.history.listeners.HistoryLoadTask;
import app.history.listeners.LoadingDialog;

import tracklist.TrackListHolder;
import tracklist.TrackListView;

/**
 * Track history screen. Reloads the stored history on every resume and offers a menu action to
 * clear it.
 */
public class TrackHistoryListActivity extends i implements TrackListView
{
	public RecyclerView recyclerView;

	public TrackListHolder historyLoader;
	public ArrayList historyItems;

	public TrackHistoryListActivity activity;
	public LoadingDialog progressDialog;
	
	public ArrayList lifecycleComponents;
	
	public static final int DEFAULT_CODE = 0;

	@Override 
    public void onBackPressed() 
	{
		super.onBackPressed();

		// After the default back handling, MainActivity is started explicitly and this activity
		// finishes, so back always leads to the main screen.
		activity.startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		a_2.x(getWindow(), false);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history);

		// Must be assigned before the dialog below and the menu handlers, which all use this
		// field.
		activity = this;
		
		// Apply the window insets to the toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		WindowInsetsHandler listener = new WindowInsetsHandler(22);
		
		E_2.u(toolbar, listener);
		
		// Asks for insets again once the toolbar is attached and laid out, so the listener also
		// runs when the first inset dispatch happened before attachment.
		toolbar.post(new Runnable() 
		{
		    @Override
		    public void run() 
		    {       
		    	toolbar.requestApplyInsets();
		    }
		});
		
		H(toolbar);

		toolbar.setTitle(R.string.tracks_title);
	
		// The dialog is shown before any data loads. A cancel goes to CancelListener.
		progressDialog = new LoadingDialog(activity);
		progressDialog.setOnCancelListener(new CancelListener(this, 0));
		progressDialog.show();	 
		
		recyclerView = (RecyclerView) findViewById(R.id.recyclerViewHistory);
	
		// Both lists must exist here, because onResume, onPause and onDestroy use them without
		// null checks.
		historyItems = new ArrayList();

		lifecycleComponents = new ArrayList();
		
		{
			b_2 pha = y();
			if(pha != null) 
			{
				pha.Z(true);
				pha.X(new ColorDrawable(getColor(R.color.teal_700)));
				pha.a0();
			}
		}
	}
	

 	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override 
	public void onDestroy()
	{
		// Components are released before super.onDestroy().
		for(Object listener : lifecycleComponents)
			if(listener instanceof f_2)
				((f_2)listener).a();
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() 
	{
		// Components are paused before the activity itself, and resumed after it in onResume.
		for(Object listener : lifecycleComponents)
			if(listener instanceof f_2)
				((f_2)listener).c();

		super.onPause();
	}

	
	@Override
	public void onResume() 
	{
		super.onResume();

		for(Object listener : lifecycleComponents)
			if(listener instanceof f_2)
				((f_2)listener).d();

		// Clear the lists and reload the history
		historyItems.clear();
		// Cleared right after the resume pass, so onPause and onDestroy only reach components
		// added after this point.
		lifecycleComponents.clear();
	
		// The load runs on a worker scheduler, and its result is delivered to ResultConsumer on
		// the result scheduler.
		HistoryLoadTask loadTask = new HistoryLoadTask(this, 0);
		G3.b_2 fromCallable = new G3.b_2(loadTask);
		x3.e workScheduler = L3.f_2.a;
		D3.b_2.a("scheduler is null", workScheduler);
		d2.a_2 single = new G3.f_2(fromCallable, workScheduler);
		y3.e resultScheduler = y3.b_2.a;
		// A null result scheduler fails here with NullPointerException, before any subscription is
		// made.
		if(resultScheduler == null)
			throw new NullPointerException("scheduler == null");
		d2.a_2 observed = single.s(resultScheduler);
		ResultConsumer consumer = new ResultConsumer(this, 6);
		observed.E(new F3.c_2(consumer));
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Up navigation goes to MainActivity the same way as back. It returns true, so super never
		// sees the event.
		if(item.getItemId() == android.R.id.home) 
		{
			activity.startActivity(new Intent(this, MainActivity.class));
			finish();
			
			return true;
		}

		if(item.getItemId() == R.id.menu_clear)
		{
			// Confirmation dialog: OK runs ClearHistoryListener and Cancel runs
			// DismissClickListener. Nothing is cleared until OK is pressed.
			z2.b_2 builder = new z2.b_2(activity);
			g.d_2 params = (g.d_2) builder.n;
			
		    params.d = params.a.getText(R.string.clear_title);
		    
		    ClearHistoryListener clearListener = new ClearHistoryListener(this, 0);
		    params.g = params.a.getText(android.R.string.ok);
		    params.h = clearListener;
		    
		    DismissClickListener dismissListener = new DismissClickListener(1);
		    params.i = params.a.getText(android.R.string.cancel);
		    params.j = dismissListener;
		    
	        builder.g().show();
		}
		
		// Clear also falls through to here, so its result comes from super.
		return super.onOptionsItemSelected(item);
	}
}
