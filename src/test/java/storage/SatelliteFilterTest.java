/*
 * Robolectric test of SettingsStore.isEnabledFor against satellite band preferences. For each key
 * it clears preferences, switches only that key off, builds a fresh SettingsStore and checks every
 * listed constellation and carrier pair, expecting just the matching pair disabled; SBAS must be
 * disabled in every round.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belvalin.gnsstest.R;

import data.SatelliteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class SatelliteFilterTest {
    /**
     * Carrier frequencies in Hz.
     */
    private static final float L1 = 1575.42e6f, L5 = 1176.45e6f, S = 2492.028e6f;

    /** Each key switches off exactly its constellation and band; an unreported carrier is the main band. */
    @Test
    public void eachKeyDisablesItsOwnBandOnly() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Constellation types: 1 GPS, 2 SBAS (never shown), 3 GLONASS, 4 QZSS, 5 BeiDou, 6 Galileo, 7 NavIC.
        Object[][] cases = {{R.string.pref_gps_l1, 1, L1}, {R.string.pref_gps_l5, 1, L5}, {R.string.pref_glonass, 3, 1602e6f},
                {R.string.pref_galileo_e1, 6, 0f}, {R.string.pref_galileo_e5a, 6, L5},
                {R.string.pref_beidou_b1, 5, 1561.098e6f}, {R.string.pref_beidou_b2a, 5, L5},
                {R.string.pref_qzss_l1, 4, L1}, {R.string.pref_qzss_l5, 4, L5},
                {R.string.pref_irnss_l5, 7, L5}, {R.string.pref_irnss_s, 7, S}};
        for (Object[] off : cases) {
            // clear() drops the previous round's false value, and commit() writes before the new
            // store reads.
            prefs.edit().clear().putBoolean(context.getString((Integer) off[0]), false).commit();
            SettingsStore store = new SettingsStore(context, prefs);
            for (Object[] other : cases) {
                SatelliteInfo info = new SatelliteInfo((Integer) other[1], 1, (Float) other[2], 30f, false);
                // other != off compares row identity, so only the switched-off row expects false:
                // with pref_gps_l5 off, GPS at L1 stays enabled while GPS at L5 is disabled.
                assertEquals(off[0] + " vs " + other[0], other != off, store.isEnabledFor(info));
            }
            // SBAS (type 2) stays disabled whatever key is switched off.
            assertFalse(store.isEnabledFor(new SatelliteInfo(2, 131, L1, 30f, false)));
        }
    }
}
