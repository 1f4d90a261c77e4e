/*
 * Does the file work behind the two history screens as a Callable that returns Boolean.FALSE in
 * both branches. Kind 0 scans the app's external "history" folder, turns each name starting "log_"
 * into a TrackEntry in the list screen's historyItems, and sorts them. Any other kind opens the
 * view screen's filePath, reads the duration from the file name, hands each recognised "$" line to
 * the screen's parser methods, then derives the average altitude and a running-distance series in
 * trackStats. Results go only into the host screen's fields, where the caller reads them after
 * call() returns.
 */
package app.history.listeners;

import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.ads.core.DistanceUnits;

import activity.ActivityHost;

import sorting.SatelliteComparator;

import track.TrackEntry;
import track.TrackStats2;

public final class HistoryLoadTask implements Callable {
    /**
     * Selects the branch in call(): 0 for the list screen, any other value for the view screen;
     * the host must be of the matching type or the cast throws.
     */
    public final int kind;
    public final ActivityHost activity;

    public HistoryLoadTask(ActivityHost activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        ActivityHost activity = this.activity;
        switch (kind) {
            case 0:
                TrackHistoryListActivity trackHistoryListActivity = (TrackHistoryListActivity) activity;
                int code = TrackHistoryListActivity.DEFAULT_CODE;
                trackHistoryListActivity.getClass();
                File file = new File(trackHistoryListActivity.getExternalFilesDir("history").getAbsolutePath());
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles gives null on an I/O error, which requireNonNull turns into a
                    // NullPointerException instead of an empty loop.
                    Objects.requireNonNull(files);
                    // Values missing from a file name keep those of the previous file
                    long startTime = 0L;
                    long duration = 0L;
                    float pointCount = 0.0f;
                    for (File logFile : files) {
                        String name = logFile.getName();
                        // For example, "log_7_5000_x_2.5.log" splits into [log, 7, 5000, x, 2.5],
                        // giving startTime 7, duration 5000 and pointCount 2.5; split[3] is never read.
                        // A non-numeric part throws NumberFormatException, which this branch does
                        // not catch.
                        String replace = name.replace(".log", "");
                        if (replace.startsWith("log_")) {
                            String[] split = replace.split("_");
                            // A name with fewer than three parts, such as "log_7", sets nothing,
                            // so its entry reuses the previous file's values; startTime needs
                            // three parts even though it reads only split[1].
                            if (split.length > 2) {
                                startTime = Long.parseLong(split[1]);
                            }
                            if (split.length > 3) {
                                duration = Long.parseLong(split[2]);
                            }
                            if (split.length > 4) {
                                pointCount = Float.parseFloat(split[4]);
                            }
                            // The image path is derived from startTime whether or not the file
                            // exists.
                            File routeFile = new File(trackHistoryListActivity.getExternalFilesDir("history"), "route_" + startTime + ".png");
                            String absolutePath = logFile.getAbsolutePath();
                            TrackEntry trackEntry = new TrackEntry();
                            trackEntry.startTime = startTime;
                            trackEntry.duration = duration;
                            trackEntry.pointCount = pointCount;
                            trackEntry.logPath = absolutePath;
                            trackEntry.routeImagePath = routeFile.getAbsolutePath();
                            // Entries are appended and historyItems is not cleared here, so
                            // running this branch a second time adds every file again.
                            trackHistoryListActivity.historyItems.add(trackEntry);
                        }
                    }
                }
                // Sorting runs once, after every file has been added, and it also runs when the
                // folder is missing, putting whatever the list holds into the order of comparator
                // variant 1.
                trackHistoryListActivity.historyItems.sort(new SatelliteComparator(1));
                return Boolean.FALSE;
            default:
                TrackHistoryViewActivity trackHistoryViewActivity = (TrackHistoryViewActivity) activity;
                // Without a filePath nothing is read and trackStats keeps its current values.
                if (trackHistoryViewActivity.filePath != null) {
                    File trackFile = new File(trackHistoryViewActivity.filePath);
                    String fileName = trackFile.getName();
                    if (fileName.startsWith("log_")) {
                        // The ".log" suffix is not stripped here. Requiring more than three parts
                        // keeps parts[2] from being the last part, which would still carry the
                        // suffix. A bad number leaves the duration unchanged.
                        String[] parts = fileName.split("_");
                        if (parts.length > 3) {
                            try {
                                trackHistoryViewActivity.trackStats.duration = Long.parseLong(parts[2]);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(trackFile));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            } else if (readLine.lastIndexOf("$") <= 1 && readLine.lastIndexOf("$") != -1) {
                                if (readLine.startsWith("$fused")) {
                                    // Each parser receives the comma-split fields, with the prefix
                                    // itself as element 0.
                                    trackHistoryViewActivity.parseFusedLine(readLine.split(","));
                                } else if (readLine.startsWith("$gps_location")) {
                                    trackHistoryViewActivity.parseGpsLine(readLine.split(","));
                                } else if (readLine.startsWith("$network_location")) {
                                    trackHistoryViewActivity.parseNetworkLine(readLine.split(","));
                                } else if (readLine.startsWith("$GnssStatus")) {
                                    trackHistoryViewActivity.addTopSignalAverage(readLine.split(","));
                                }
                            }
                        }
                        bufferedReader.close();
                    } catch (IOException e) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException closeError) {
                            }
                        }
                    } catch (Throwable throwable) {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException closeError) {
                            }
                        }
                        throw throwable;
                    }
                    TrackStats2 stats = trackHistoryViewActivity.trackStats;
                    // The zero-count guard avoids dividing by zero; an altitude sum of 300 over 3
                    // readings gives an average of 100.
                    stats.averageAltitude = stats.altitudeCount == 0 ? 0f : stats.altitudeSum / stats.altitudeCount;
                    float distanceSum = 0.0f;
                    // Builds one chart entry per distance step from the running sum, numbered by
                    // the list's size at that moment, so numbering continues after any entries
                    // already present. Steps of 500 and 1000 give sums of 500 and 1500, which
                    // become 0.5 and 1.5 with large-distance metric units.
                    for (int index = 0; index < trackHistoryViewActivity.trackStats.distanceSteps.size(); index++) {
                        distanceSum += (Float) trackHistoryViewActivity.trackStats.distanceSteps.get(index);
                        TrackStats2 trackStats = trackHistoryViewActivity.trackStats;
                        DistanceUnits distanceUnits = trackHistoryViewActivity.units;
                        // The scale is chosen from totalDistance, not from the running sum, so
                        // every point of one track uses the same scale. Otherwise a sum of 1500
                        // becomes about 0.932 with non-metric large units, or passes through
                        // toDisplayLength.
                        float distance = (float) (distanceUnits.isLargeDistance(trackStats.totalDistance) ? (distanceUnits.isMetric() ? distanceSum * 0.001d : distanceSum * 6.21371E-4d) : distanceUnits.toDisplayLength(distanceSum));
                        ArrayList entries = trackStats.distanceEntries;
                        entries.add(new c1.g_2(entries.size(), distance));
                    }
                }
                return Boolean.FALSE;
        }
    }
}
