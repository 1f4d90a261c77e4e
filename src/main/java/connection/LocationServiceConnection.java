/*
 * Connects a screen to LocationControlService. When the binder arrives, the connection points the
 * service at the activity-scoped ChartsViewModel and starts its listeners. Charts and Maps also
 * get the service in a field of their own. Home reaches it through this connection's service
 * field.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.location.LocationBinder;

import com.belvalin.gnsstest.services.LocationControlService;
import com.belvalin.gnsstest.ui.charts.ChartsFragment;
import com.belvalin.gnsstest.ui.maps.MapsFragment;

import viewmodel.ChartsViewModel;

/**
 * Binds a screen to the location service: kind 0 Home, 1 Charts, 2 Maps. The service publishes
 * into the activity's view model, and its listeners run while a screen is bound.
 */
public final class LocationServiceConnection implements ServiceConnection {
    public final Fragment fragment;
    public final int kind;
    /**
     * Null until the first connection and again after a disconnect. HomeClickListener reads it
     * from here.
     */
    public LocationControlService service;

    public LocationServiceConnection(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((LocationBinder) binder).service;
        // The view model is scoped to the activity, so every bound screen makes the service write
        // into the same instance. It is set before registerListeners, so the first updates already
        // go to it.
        service.trackRecorder = new ViewModelProvider(fragment.requireActivity()).get(ChartsViewModel.class);
        service.registerListeners();
        // Kind 0 (Home) gets no field of its own; it uses service above.
        if (kind == 1) {
            ((ChartsFragment) fragment).locationService = service;
        } else if (kind == 2) {
            ((MapsFragment) fragment).locationService = service;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
