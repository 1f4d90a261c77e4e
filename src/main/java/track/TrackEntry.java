package track;

/**
 * One saved track in the history list, read from its log name
 * log_&lt;start&gt;_&lt;duration&gt;_&lt;distance&gt;_&lt;points&gt;.log.
 */
public final class TrackEntry {
    /** Start time of the log in ms; also names the route image route_&lt;routeId&gt;.png. */
    public long routeId;
    /** Duration of the track in ms. */
    public long timestamp;
    /** Number of points. */
    public float value;
    public String logPath;
    public String routeImagePath;
}
