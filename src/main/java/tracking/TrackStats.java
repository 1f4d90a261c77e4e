/*
 * Plain holder published through ChartsViewModel.trackStats. HomeObserver shows its totalDistance
 * and maxSpeed in the user's units.
 */
package tracking;

/**
 * Live stats of the running track: times in ms, speed in m/s, distance in m, and the last DOPs.
 */
public final class TrackStats {
    public long startTime;
    public long lastUpdate;
    public float maxSpeed;
    public float totalDistance;
    public int pointCount;
    public float pdop;
    public float hdop;
    public float vdop;
}
