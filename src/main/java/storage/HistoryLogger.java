package storage;

import android.content.Context;
import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class HistoryLogger {
    public final Context context;
    public long startTime;
    public final BufferedOutputStream logStream;

    public HistoryLogger(Context context, long startTime) {
        this.context = context;
        this.startTime = startTime;
        // The startTime argument is always overwritten by the current time.
        this.startTime = Calendar.getInstance().getTimeInMillis();
        File logFile = new File(context.getExternalFilesDir("history"), "log");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedOutputStream out = null;
        try {
            // Opened in append mode, so entries from earlier runs are kept. If opening fails,
            // logStream stays null and write does nothing.
            out = new BufferedOutputStream(new FileOutputStream(logFile, true));
        } catch (FileNotFoundException error) {
            error.printStackTrace();
        }
        this.logStream = out;
    }

    // Projects a coordinate within the bounds onto a 300-pixel square, offset by padding for the size difference.
    public static
    Point projectToPoint(LatLng point, double height, double width, LatLng southWest, LatLng northEast) {
        // For height 200 and width 100, bottomPadding is 50 and squareHeight is 200. The
        // north-east corner then maps to (300, 50) and the south-west corner to (0, 250).
        int squareSize = 300;
        double squareHeight, squareWidth;
        double bottomPadding, sidePadding;
        if (height > width) {
            sidePadding = .0;
            bottomPadding = (height - width) / 2;
            squareWidth = (int) (squareSize - sidePadding);
            squareHeight = (int) (squareSize - 2 * bottomPadding);
        } else {
            sidePadding = (width - height) / 2;
            bottomPadding = .0;
            squareWidth = (int) (squareSize - 2 * sidePadding);
            squareHeight = (int) (squareSize - bottomPadding);
        }
        int x = (int) sidePadding + (int) (squareWidth / (northEast.longitude - southWest.longitude) * (point.longitude - southWest.longitude));
                // Screen y grows downward, so latitude is subtracted from the bottom edge.
                int y = (int) bottomPadding + (int) squareHeight - (int) (squareHeight / (northEast.latitude - southWest.latitude) * (point.latitude - southWest.latitude));
        return new Point(x, y);
    }

    /**
     * No newline is added, so the caller must supply one. Bytes use the platform default charset,
     * each line reaches the file at once, and write errors are silently dropped.
     */
    public final void write(String line) {
        try {
            if (logStream != null) {
                logStream.write(line.getBytes());
                logStream.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
