/*
 * Turns an x position on Home's satellite bar chart into a label. The position is rounded to an
 * index into HomeFragment's satellites list, so that list must be in the same order as the bars.
 * The constellation type of that entry then picks the letter.
 */
package chart;

import com.belvalin.gnsstest.ui.home.HomeFragment;

import d1.d_2;

import data.SatelliteInfo;

/**
 * Labels Home's bar i with its satellite: a constellation letter and the svid, e.g. "G12" or "E3".
 */
public final class SatelliteAxisFormatter implements d_2 {
    /** Letters by GnssStatus constellation type: unknown, GPS, SBAS, GLONASS, QZSS, BeiDou, Galileo, NavIC. */
    private static final String LETTERS = "?GSRJCEI";

    public final HomeFragment fragment;

    public SatelliteAxisFormatter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String a(float value) {
        int index = Math.round(value);
        // A position outside the list, such as -1 or 12 with 12 satellites, gets an empty label.
        // Types past the end of LETTERS fall back to '?'.
        if (index < 0 || index >= fragment.satellites.size()) {
            return "";
        }
        SatelliteInfo info = (SatelliteInfo) fragment.satellites.get(index);
        int type = info.constellationType < LETTERS.length() ? info.constellationType : 0;
        return LETTERS.charAt(type) + String.valueOf(info.svid);
    }
}
