/*
 * Keeps one enable flag per GNSS constellation band, loaded from SharedPreferences at construction
 * with every flag defaulting to true. Preference keys are string resources looked up through the
 * context on each call, so isSettingKey and setOption compare against the same eleven resource
 * strings that the constructor reads. setOption only changes the in-memory flag and writes nothing
 * back. isEnabledFor maps a satellite's constellation type and secondary flag to one of these
 * flags.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.GnssStatus;

import com.belvalin.gnsstest.R;

import data.SatelliteInfo;

public final class SettingsStore {
    public final Context context;
    /**
     * Each L1, E1 or B1 field is the primary band, and its L5, E5a or B2a partner is the secondary
     * band that isSecondary selects in isEnabledFor; glonass has a single flag for both.
     */
    public boolean gpsL1;
    public boolean gpsL5;
    public boolean glonass;
    public boolean galileoE1;
    public boolean galileoE5a;
    public boolean beidouB1;
    public boolean beidouB2a;
    public boolean qzssL1;
    public boolean qzssL5;
    public boolean irnssL5;
    public boolean irnssS;

    /**
     * A key absent from prefs reads as true, so a fresh install enables every band; values are
     * copied once, and later preference edits reach this object only through setOption.
     */
    public SettingsStore(Context context, SharedPreferences prefs) {
        this.context = context;
        this.gpsL1 = prefs.getBoolean(context.getString(R.string.pref_gps_l1), true);
        this.gpsL5 = prefs.getBoolean(context.getString(R.string.pref_gps_l5), true);
        this.glonass = prefs.getBoolean(context.getString(R.string.pref_glonass), true);
        this.galileoE1 = prefs.getBoolean(context.getString(R.string.pref_galileo_e1), true);
        this.galileoE5a = prefs.getBoolean(context.getString(R.string.pref_galileo_e5a), true);
        this.beidouB1 = prefs.getBoolean(context.getString(R.string.pref_beidou_b1), true);
        this.beidouB2a = prefs.getBoolean(context.getString(R.string.pref_beidou_b2a), true);
        this.qzssL1 = prefs.getBoolean(context.getString(R.string.pref_qzss_l1), true);
        this.qzssL5 = prefs.getBoolean(context.getString(R.string.pref_qzss_l5), true);
        this.irnssL5 = prefs.getBoolean(context.getString(R.string.pref_irnss_l5), true);
        this.irnssS = prefs.getBoolean(context.getString(R.string.pref_irnss_s), true);
    }

    /**
     * True for exactly the eleven keys that setOption handles, so a false result means setOption
     * would ignore the key; a null key gives false because String.equals(null) is false.
     */
    public final boolean isSettingKey(String key) {
        if (this.context.getString(R.string.pref_gps_l1).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_gps_l5).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_glonass).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_galileo_e1).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_galileo_e5a).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_beidou_b1).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_beidou_b2a).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_qzss_l1).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_qzss_l5).equals(key)) {
            return true;
        }
        if (this.context.getString(R.string.pref_irnss_l5).equals(key)) {
            return true;
        }
        // The last key's comparison is returned directly, so a key matching none of the eleven
        // falls through to false.
        return this.context.getString(R.string.pref_irnss_s).equals(key);
    }

    /**
     * Type 3 ignores isSecondary and always uses glonass. Any type other than 1 or 3 through
     * 7, such as 0 or 2, returns false.
     */
    public final boolean isEnabledFor(SatelliteInfo settingItem) {
        // constellationType is compared with the GnssStatus constants: 1 is GPS, 3 GLONASS, 4
        // QZSS, 5 BeiDou, 6 Galileo and 7 IRNSS.
        int type = settingItem.constellationType;
        // GPS is tested first but answered at the end: for example, type 1 with isSecondary true
        // skips both outer blocks and returns gpsL5.
        if (type != GnssStatus.CONSTELLATION_GPS) {
            if (type != GnssStatus.CONSTELLATION_GLONASS) {
                switch (type) {
                    case GnssStatus.CONSTELLATION_QZSS: {
                        if (settingItem.isSecondary()) {
                            return this.qzssL5;
                        }
                        return this.qzssL1;
                    }
                    case GnssStatus.CONSTELLATION_BEIDOU: {
                        if (settingItem.isSecondary()) {
                            return this.beidouB2a;
                        }
                        return this.beidouB1;
                    }
                    case GnssStatus.CONSTELLATION_GALILEO: {
                        if (settingItem.isSecondary()) {
                            return this.galileoE5a;
                        }
                        return this.galileoE1;
                    }
                    // NavIC's lower band is L5, so the secondary flag picks irnssL5 and the
                    // primary, the S band, picks irnssS.
                    case GnssStatus.CONSTELLATION_IRNSS: {
                        if (settingItem.isSecondary()) {
                            return this.irnssL5;
                        }
                        return this.irnssS;
                    }
                    default: {
                        return false;
                    }
                }
            }
            return this.glonass;
        }
        if (settingItem.isSecondary()) {
            return this.gpsL5;
        }
        return this.gpsL1;
    }

    /**
     * Keys are tried in the same order as in isSettingKey, and at most one flag changes. An
     * unmatched or null key leaves every flag as it was. Nothing is written to SharedPreferences,
     * so a new SettingsStore sees only what the preferences themselves hold.
     */
    public final void setOption(String key, boolean value) {
        if (this.context.getString(R.string.pref_gps_l1).equals(key)) {
            this.gpsL1 = value;
        } else if (this.context.getString(R.string.pref_gps_l5).equals(key)) {
            this.gpsL5 = value;
        } else if (this.context.getString(R.string.pref_glonass).equals(key)) {
            this.glonass = value;
        } else if (this.context.getString(R.string.pref_galileo_e1).equals(key)) {
            this.galileoE1 = value;
        } else if (this.context.getString(R.string.pref_galileo_e5a).equals(key)) {
            this.galileoE5a = value;
        } else if (this.context.getString(R.string.pref_beidou_b1).equals(key)) {
            this.beidouB1 = value;
        } else if (this.context.getString(R.string.pref_beidou_b2a).equals(key)) {
            this.beidouB2a = value;
        } else if (this.context.getString(R.string.pref_qzss_l1).equals(key)) {
            this.qzssL1 = value;
        } else if (this.context.getString(R.string.pref_qzss_l5).equals(key)) {
            this.qzssL5 = value;
        } else if (this.context.getString(R.string.pref_irnss_l5).equals(key)) {
            this.irnssL5 = value;
        } else if (this.context.getString(R.string.pref_irnss_s).equals(key)) {
            this.irnssS = value;
        }
    }
}
