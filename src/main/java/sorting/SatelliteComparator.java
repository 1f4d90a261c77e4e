/*
 * Orders two kinds of list, chosen by kind. Kind 1 compares TrackEntry objects and any other kind
 * compares SatelliteInfo objects, so the list must match the kind.
 */
package sorting;

import data.SatelliteInfo;

import java.util.Comparator;

import track.TrackEntry;

/**
 * Kind 5: satellite bars by constellation, then number, the main band before the lower one.
 * Kind 1: history tracks newest first (by startTime).
 */
public final class SatelliteComparator implements Comparator<Object> {
    public final int kind;

    public SatelliteComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 1) {
            // The arguments are swapped, so a start of 2000 sorts before 1000.
            return Long.compare(((TrackEntry) second).startTime, ((TrackEntry) first).startTime);
        }
        SatelliteInfo a = (SatelliteInfo) first;
        SatelliteInfo b = (SatelliteInfo) second;
        if (a.constellationType != b.constellationType) {
            return Integer.compare(a.constellationType, b.constellationType);
        }
        if (a.svid != b.svid) {
            return Integer.compare(a.svid, b.svid);
        }
        // false sorts before true, so G12 on L1 comes before G12 on L5.
        return Boolean.compare(a.isSecondary(), b.isSecondary());
    }
}
