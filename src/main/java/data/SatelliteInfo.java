/*
 * Holds one satellite's data as plain fields. isSecondary splits dual-frequency signals from the
 * same satellite into two bands. getColor maps the constellation to a colour resource.
 */
package data;

import android.content.Context;

import com.belvalin.gnsstest.R;

/**
 * One satellite of a GNSS status: constellation, number, band and signal. The bar chart, the radar
 * and the satellite filters (SettingsStore) read it.
 */
public class SatelliteInfo {
    /** Colour per GnssStatus constellation type, 0 (unknown) to 7 (IRNSS/NavIC). */
    private static final int[] COLORS = {R.color.sat_unknown, R.color.sat_gps, R.color.sat_sbas,
            R.color.sat_glonass, R.color.sat_qzss, R.color.sat_beidou, R.color.sat_galileo, R.color.sat_irnss};

    /** Carriers below this are the lower band (L5/E5a/B2a at 1176.45 MHz); L1/E1/B1 lie near 1.56-1.60 GHz. */
    public static final float LOWER_BAND_LIMIT_HZ = 1.3e9f;

    public int constellationType;
    public int svid;
    public float cn0DbHz;
    public float carrierFrequencyHz;
    public boolean usedInFix;

    /**
     * Leaves every field at zero: unknown constellation, svid 0 and no carrier, so the satellite
     * counts as the main band.
     */
    public SatelliteInfo() {
    }

    /**
     * The carrier comes before cn0 here, unlike the field order, so callers must pass them in this
     * order.
     */
    public SatelliteInfo(int constellationType, int svid, float carrierHz, float cn0, boolean usedInFix) {
        this.constellationType = constellationType;
        this.svid = svid;
        this.carrierFrequencyHz = carrierHz;
        this.cn0DbHz = cn0;
        this.usedInFix = usedInFix;
    }

    /**
     * True for the lower band. A carrier of 0 (not reported) counts as the main band, and NavIC's
     * S band (2492 MHz) is above the limit, so it is primary too.
     */
    public boolean isSecondary() {
        // For example, 1176.45e6 Hz gives true, while 1575.42e6 Hz and 0 give false.
        return carrierFrequencyHz > 0f && carrierFrequencyHz < LOWER_BAND_LIMIT_HZ;
    }

    public int getColor(Context context) {
        // A type outside 0 to 7, such as 9 or -1, gets the unknown colour instead of an index
        // error.
        int type = constellationType >= 0 && constellationType < COLORS.length ? constellationType : 0;
        return context.getColor(COLORS[type]);
    }
}
