/*
 * Confirms removal of one history track. It deletes the log and route image files whose paths are
 * present, removes the entry at position from the loader's list, tells the adapter one row was
 * removed, and closes the dialog.
 */
package app.history.listeners;

import android.content.DialogInterface;

import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;

import tracklist.TrackListHolder;

import java.io.File;
import java.util.ArrayList;

/** Deletes the track. */
@SuppressWarnings({"ALL", "Deprecation"})
public final class DeleteTrackListener implements DialogInterface.OnClickListener {
    public final TrackHistoryListActivity activity;
    public final String primaryPath;
    public final String secondaryPath;
    public final int position;

    public DeleteTrackListener(
            TrackHistoryListActivity activity, String primaryPath, String secondaryPath, int position) {
        this.activity = activity;
        this.primaryPath = primaryPath;
        this.secondaryPath = secondaryPath;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TrackHistoryListActivity activity = this.activity;
        // getClass forces an early NullPointerException if the activity is null.
        activity.getClass();
        if (primaryPath != null) {
            File file = new File(primaryPath);
            file.delete();
        }
        if (secondaryPath != null) {
            File file = new File(secondaryPath);
            file.delete();
        }
        TrackListHolder historyLoader = activity.historyLoader;
        if (historyLoader != null) {
            ArrayList history = historyLoader.entries;
            int position = this.position;
            // The int argument selects ArrayList.remove(int), which removes by index; position
            // must be below the list size or this throws IndexOutOfBoundsException. The row
            // notification then uses the same index with a count of 1.
            history.remove(position);
            historyLoader.adapter.notifyItemRangeRemoved(position, 1);
        }
        dialog.dismiss();
    }
}
