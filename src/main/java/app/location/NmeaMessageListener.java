/*
 * Reads raw NMEA sentences for the shared service. $GPGSA and $GNGSA sentences update the shared
 * statistics with PDOP, HDOP and VDOP and republish them. Any sentence mentioning RMC is copied to
 * the logger unchanged.
 */
package app.location;

import android.location.OnNmeaMessageListener;

import com.belvalin.gnsstest.services.LocationControlService;

import tracking.TrackStats;

public final class NmeaMessageListener implements OnNmeaMessageListener {
    public final LocationControlService service;

    public NmeaMessageListener(LocationControlService locationControlService) {
        this.service = locationControlService;
    }

    @Override
    public final void onNmeaMessage(String message, long timestamp) {
        TrackStats trackStats;
        boolean isRunning = LocationControlService.isRunning;
        // Splitting on the asterisk as well keeps the checksum out of the last field, so VDOP
        // parses cleanly.
        String[] fields = message.split("[,*]");
        // GSA sentences carry PDOP, HDOP and VDOP in fields 15 to 17
        if (message.length() != 0 && (message.startsWith("$GPGSA") || message.startsWith("$GNGSA"))) {
            float pdop = 0.0f;
            // A missing, empty or unparsable value becomes 0, so a GSA with empty DOP fields
            // resets all three to 0 rather than keeping the old values.
            if (fields.length > 15 && fields[15].length() > 0) {
                try {
                    pdop = Float.parseFloat(fields[15]);
                } catch (NumberFormatException e) {
                    pdop = 0.0f;
                }
            }
            float hdop = 0.0f;
            if (fields.length > 16 && fields[16].length() > 0) {
                try {
                    hdop = Float.parseFloat(fields[16]);
                } catch (NumberFormatException e) {
                    hdop = 0.0f;
                }
            }
            float vdop = 0.0f;
            if (fields.length > 17 && fields[17].length() > 0) {
                try {
                    vdop = Float.parseFloat(fields[17]);
                } catch (NumberFormatException e) {
                    vdop = 0.0f;
                }
            }
            trackStats = this.service.statsCollector;
            trackStats.pdop = pdop;
            trackStats.hdop = hdop;
            trackStats.vdop = vdop;
            this.service.trackRecorder.trackStats.setValue(trackStats);
        }
        // Matches "RMC" anywhere in the text, not only in the sentence type.
        if (message.contains("RMC") && this.service.logger != null) {
            this.service.logger.write(message);
        }
    }
}
