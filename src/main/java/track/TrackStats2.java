/*
 * Plain accumulator for one saved track. The sums and counts build the averages. The entry lists
 * become chart series, and distanceSteps holds the distance parts that add up to totalDistance.
 */
package track;

import java.util.ArrayList;

/**
 * Stats of one saved track, filled by TrackHistoryViewActivity's line parsers and HistoryLoadTask
 * and shown by TrackChartDialog. Lengths are metres and speeds m/s; chart entries are in display
 * units. Minimums start high and maximums low, so the first value sets them.
 */
public final class TrackStats2 {
    /** Duration of the track in ms, from the log name. */
    public long duration;

    public int speedCount;
    public float speedSum;
    public float maxSpeed;
    public final ArrayList speedEntries = new ArrayList();

    public int altitudeCount;
    public float altitudeSum;
    /**
     * -Float.MAX_VALUE is the lowest float; Float.MIN_VALUE would be the smallest positive one.
     */
    public float maxAltitude = -Float.MAX_VALUE;
    public float minAltitude = Float.MAX_VALUE;
    /** altitudeSum / altitudeCount, set once the log is read. */
    public float averageAltitude;
    public final ArrayList altitudeEntries = new ArrayList();

    public int accuracyCount;
    public float accuracySum;

    /** Mean C/N0 of the strongest satellites, one entry per $GnssStatus line. */
    public int signalCount;
    public float signalSum;
    public float minSignal = Float.MAX_VALUE;
    /**
     * Starts at 0, not at a low sentinel, so it is only right for signals of 0 or more. maxSpeed
     * works the same way.
     */
    public float maxSignal;
    public final ArrayList signalEntries = new ArrayList();

    public final ArrayList<Float> distanceSteps = new ArrayList<>();
    public float totalDistance;
    public final ArrayList distanceEntries = new ArrayList();

    public float maxAltitude() {
        return maxAltitude;
    }

    /** Mean horizontal accuracy of the GPS and fused fixes in metres, 0 without any. */
    public float averageAccuracy() {
        // For example, a sum of 30 over 4 fixes gives 7.5. The zero check avoids 0/0 giving NaN.
        return accuracyCount == 0 ? 0f : accuracySum / accuracyCount;
    }
}
