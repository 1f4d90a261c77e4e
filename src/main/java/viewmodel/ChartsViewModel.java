/*
 * Shared data hub for one activity. LocationServiceConnection points the service at this instance,
 * and the service sets the fields. Home's and Charts' observers redraw on each change. Each
 * location source has its own fix and route. Being a ViewModel, it survives activity recreation,
 * so screens get the last values again when they observe.
 */
package viewmodel;

import android.location.GnssStatus;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import c1.g_2;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import tracking.TrackStats;

/**
 * Activity-wide live data: the service writes fixes, routes, stats, the GNSS status and the chart
 * series; the screens observe them.
 */
public class ChartsViewModel extends ViewModel {
    /**
     * Fused, network and GPS fixes are kept apart, so the screens can show each source on its own.
     */
    public final MutableLiveData<Location> fusedLocation = new MutableLiveData<>();
    public final MutableLiveData<Location> networkLocation = new MutableLiveData<>();
    public final MutableLiveData<Location> gpsLocation = new MutableLiveData<>();
    /**
     * One list of route points per source, matching the three fixes above.
     */
    public final MutableLiveData<ArrayList<LatLng>> fusedRoute = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<LatLng>> networkRoute = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<LatLng>> gpsRoute = new MutableLiveData<>();
    public final MutableLiveData<TrackStats> trackStats = new MutableLiveData<>();
    public final MutableLiveData<GnssStatus> satelliteStatus = new MutableLiveData<>();
    // Chart series: speed, altitude, distance and mean signal.
    public final MutableLiveData<ArrayList<g_2>> cn0Values = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<g_2>> elevations = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<g_2>> distances = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<g_2>> azimuths = new MutableLiveData<>();
    /**
     * Typed as Object, so observers must cast the value themselves.
     */
    public final MutableLiveData<Object> imuData = new MutableLiveData<>();
}
