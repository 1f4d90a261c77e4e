/*
 * Turns each satellite status report into a signal-strength history for the shared service. The
 * mean C/N0 of the four strongest satellites is appended to a capped list, and the whole list is
 * rebuilt into a chart series and published with the raw status. When logging, one line lists
 * every satellite, and a second records the DOP values last stored by the NMEA listener.
 */
package app.location;

import android.location.GnssStatus;

import c1.g_2;

import com.belvalin.gnsstest.services.LocationControlService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

import viewmodel.ChartsViewModel;
import tracking.TrackStats;

public final class SatelliteStatusCallback extends GnssStatus.Callback {
    public final LocationControlService service;

    public SatelliteStatusCallback(LocationControlService locationControlService) {
        this.service = locationControlService;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus gnssStatus) {
        super.onSatelliteStatusChanged(gnssStatus);
        ArrayList<Float> cn0List = new ArrayList<>();
        for (int i = 0; i < gnssStatus.getSatelliteCount(); i++) {
            cn0List.add(Float.valueOf(gnssStatus.getCn0DbHz(i)));
        }
        // Sorting strongest first lets the loop below take the top four by index.
        cn0List.sort(Comparator.reverseOrder());
        // Average C/N0 of the four strongest satellites
        float cn0Sum = 0.0f;
        int count = 0;
        // Example: values of 40, 38, 35, 30 and 20 dB-Hz average the first four to 35.75. With
        // fewer satellites all of them are used, and with none nothing is appended.
        for (int i = 0; i < cn0List.size() && i <= 3; i++) {
            cn0Sum += cn0List.get(i);
            count++;
        }
        LocationControlService locationControlService = this.service;
        if (count > 0) {
            locationControlService.speeds.add(Float.valueOf(cn0Sum / count));
            if (locationControlService.speeds.size() > 3600) {
                locationControlService.speeds.remove(0);
            }
        }
        if (locationControlService.azimuths == null) {
            locationControlService.azimuths = new ArrayList<>();
        }
        locationControlService.azimuths.clear();
        // The series is rebuilt in full with x as the position in the history. The history drops
        // its oldest entry past 3600, so x restarts at the oldest kept sample.
        for (int i = 0; i < locationControlService.speeds.size(); i++) {
            locationControlService.azimuths.add(new g_2(i, locationControlService.speeds.get(i).floatValue()));
        }
        if (locationControlService.azimuths.size() == 0) {
            locationControlService.azimuths.add(new g_2(0.0f, 0.0f));
        }
        if (LocationControlService.isRunning) {
            ChartsViewModel trackRecorder = locationControlService.trackRecorder;
            if (trackRecorder != null) {
                trackRecorder.azimuths.setValue(locationControlService.azimuths);
            }
        }
        locationControlService.trackRecorder.satelliteStatus.setValue(gnssStatus);
        TrackStats trackStats = locationControlService.statsCollector;
        if (locationControlService.logger != null) {
            // Stamped with the wall clock at callback time rather than a fix time, and shared by
            // both log lines.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            StringBuilder line = new StringBuilder("$GnssStatus,").append(timeInMillis);
            StringBuilder satellites = new StringBuilder();
            int satelliteCount = 0;
            int usedInFix = 0;
            for (int i = 0; i < gnssStatus.getSatelliteCount(); i++) {
                satelliteCount++;
                if (gnssStatus.usedInFix(i)) {
                    usedInFix++;
                }
                satellites.append(",");
                satellites.append(gnssStatus.getSvid(i));
                satellites.append(",");
                satellites.append(gnssStatus.getConstellationType(i));
                satellites.append(",");
                satellites.append(gnssStatus.getCarrierFrequencyHz(i));
                satellites.append(",");
                satellites.append(gnssStatus.getCn0DbHz(i));
                satellites.append(",");
                satellites.append(gnssStatus.usedInFix(i) ? "1" : "0");
            }
            // Line layout: time, satellite count and count used in the fix, then five fields per
            // satellite: svid, constellation type, carrier frequency, C/N0 and a 1/0 used flag.
            line.append(",").append(satelliteCount).append(",").append(usedInFix).append(satellites).append("\n");
            locationControlService.logger.write(line.toString());
            locationControlService.logger.write("$dop," + timeInMillis + "," + trackStats.pdop + "," + trackStats.hdop + "," + trackStats.vdop + "\n");
        }
    }
}
