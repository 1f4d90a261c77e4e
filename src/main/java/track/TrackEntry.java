/*
 * Plain holder for one history row. TrackListHolder shows startTime, duration and pointCount, and
 * passes logPath, routeImagePath and startTime to the viewer.
 */
package track;

/**
 * One saved track in the history list, read from its log name
 * log_&lt;start&gt;_&lt;duration&gt;_&lt;distance&gt;_&lt;points&gt;.log.
 */
public final class TrackEntry {
    /** Start time of the log in ms; also names the route image route_&lt;startTime&gt;.png. */
    public long startTime;
    /** Duration of the track in ms. */
    public long duration;
    /** Number of points. */
    public float pointCount;
    public String logPath;
    public String routeImagePath;
}
