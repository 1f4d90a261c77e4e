/*
 * Displays the saved track history in a RecyclerView, behind a toolbar that receives window insets
 * and an action bar with an up arrow. onCreate builds the views and shows a cancellable loading
 * dialog. Each onResume clears the held lists and reloads the history, using RxJava to run
 * HistoryLoadTask on the I/O scheduler and deliver its result on the main thread to an
 * ActivityConsumer. Back and up navigation both start MainActivity and finish this activity. The
 * options menu offers clearing history behind an OK/Cancel confirmation dialog, and each lifecycle
 * callback forwards to any AdView held in lifecycleComponents.
 */
package com.belvalin.gnsstest.ui.history;

import insets.WindowInsetsListener;

import consumers.ActivityConsumer;

import compat.InsetsCompat;

import factory.MapFactory;

import actionbar.AppBar;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalin.gnsstest.MainActivity;
import com.belvalin.gnsstest.R;

import activity.ActivityHost;

import java.util.ArrayList;

import com.google.android.gms.ads.AdView;

import app.history.listeners.CancelListener;
import app.history.listeners.ClearHistoryListener;
import app.history.listeners.DismissClickListener;
import app.history.listeners.HistoryLoadTask;
import app.history.listeners.LoadingDialog;

import tracklist.TrackListHolder;
import tracklist.TrackListView;

import appcompat.AlertParams;
import dialogs.AlertDialogBuilder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Objects;

public class TrackHistoryListActivity extends ActivityHost implements TrackListView
{
	public RecyclerView recyclerView;

	public TrackListHolder historyLoader;
	/**
	 * Raw list that is emptied at the start of each onResume reload, so results from an earlier
	 * resume never pile up.
	 */
	public ArrayList historyItems;

	/**
	 * Set to this in onCreate and used as the Context for the dialogs and for startActivity.
	 */
	public TrackHistoryListActivity activity;
	public LoadingDialog progressDialog;
	
	/**
	 * The pause, resume and destroy callbacks scan this list and act only on AdView entries; any
	 * other object in it is ignored.
	 */
	public ArrayList lifecycleComponents;
	
	public static final int DEFAULT_CODE = 0;

	@Override 
    public void onBackPressed() 
	{
		super.onBackPressed();

		// super.onBackPressed alone would not return to MainActivity, so it is started explicitly
		// and this activity is finished.
		activity.startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Runs before super.onCreate and setContentView, so the window is set up before any
		// content exists.
		MapFactory.x(getWindow(), false);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history);

		activity = this;
		
		// Apply the window insets to the toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		WindowInsetsListener listener = new WindowInsetsListener(22);
		
		InsetsCompat.setOnApplyWindowInsetsListener(toolbar, listener);
		
		// Posting defers the request until the toolbar is attached, so the listener registered
		// above is actually called with the current insets.
		toolbar.post(new Runnable() 
		{
		    @Override
		    public void run() 
		    {       
		    	toolbar.requestApplyInsets();
		    }
		});
		
		setSupportActionBar(toolbar);

		toolbar.setTitle(R.string.tracks_title);
	
		// Shown at once; the history load that follows starts in onResume, which always runs after
		// onCreate.
		progressDialog = new LoadingDialog(activity);
		progressDialog.setOnCancelListener(new CancelListener(this, 0));
		progressDialog.show();	 
		
		recyclerView = (RecyclerView) findViewById(R.id.recyclerViewHistory);
	
		historyItems = new ArrayList();

		lifecycleComponents = new ArrayList();
		
		{
			// getSupportActionBar can return null, so styling is applied only when a bar exists.
			AppBar pha = getSupportActionBar();
			if(pha != null) 
			{
				pha.setDisplayHomeAsUpEnabled(true);
				pha.setBackgroundDrawable(new ColorDrawable(getColor(R.color.teal_700)));
				pha.show();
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
		for(Object listener : lifecycleComponents)
			if(listener instanceof AdView)
				((AdView)listener).a();
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() 
	{
		for(Object listener : lifecycleComponents)
			if(listener instanceof AdView)
				((AdView)listener).c();

		super.onPause();
	}

	
	@Override
	public void onResume() 
	{
		super.onResume();

		for(Object listener : lifecycleComponents)
			if(listener instanceof AdView)
				((AdView)listener).d();

		// Clear the lists and reload the history
		historyItems.clear();
		lifecycleComponents.clear();
	
		// HistoryLoadTask runs as a callable on Schedulers.io(), and observeOn moves its result to
		// the main thread, so the consumer can touch views. With ON_ERROR_MISSING, a load failure
		// goes to RxJava's global error handler instead of this activity.
		HistoryLoadTask loadTask = new HistoryLoadTask(this, 0);
		SingleFromCallable fromCallable = new SingleFromCallable(loadTask);
		Scheduler workScheduler = Schedulers.io();
		Objects.requireNonNull(workScheduler, "scheduler is null");
		Single single = new SingleSubscribeOn(fromCallable, workScheduler);
		Scheduler resultScheduler = AndroidSchedulers.mainThread();
		if(resultScheduler == null)
			throw new NullPointerException("scheduler == null");
		Single observed = single.observeOn(resultScheduler);
		ActivityConsumer consumer = new ActivityConsumer(this, 6);
		observed.subscribe(new ConsumerSingleObserver(consumer, Functions.ON_ERROR_MISSING));
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// android.R.id.home is the up arrow, which is handled like the back button.
		if(item.getItemId() == android.R.id.home) 
		{
			activity.startActivity(new Intent(this, MainActivity.class));
			finish();
			
			return true;
		}

		// Clearing only happens after confirmation: OK runs ClearHistoryListener, and Cancel
		// closes the dialog.
		if(item.getItemId() == R.id.menu_clear)
		{
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			AlertParams params = (AlertParams) builder.params;
			
		    params.title = params.context.getText(R.string.clear_title);
		    
		    ClearHistoryListener clearListener = new ClearHistoryListener(this, 0);
		    params.positiveButtonText = params.context.getText(android.R.string.ok);
		    params.positiveButtonListener = clearListener;
		    
		    DismissClickListener dismissListener = new DismissClickListener(1);
		    params.negativeButtonText = params.context.getText(android.R.string.cancel);
		    params.negativeButtonListener = dismissListener;
		    
	        builder.create().show();
		}
		
		// menu_clear falls through to here, so the result from super is returned for it as well.
		return super.onOptionsItemSelected(item);
	}
}
