/*
 * Handles the confirm button of a clear or delete dialog, with mode choosing the screen. Mode 0
 * treats the host as the history list: it deletes every file in the history folder and empties the
 * list. Any other mode treats the host as the track view: it deletes that track's log and image
 * files, then closes the screen.
 */
package app.history.listeners;

import android.content.DialogInterface;

import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import activity.ActivityHost;

import java.io.File;

import tracklist.TrackListHolder;

@SuppressWarnings("ALL")
public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActivityHost target;

    public ClearHistoryListener(ActivityHost activityHost, int mode) {
        this.mode = mode;
        this.target = activityHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The mode decides how target is cast, so a mode that doesn't match the host's actual
        // class throws ClassCastException.
        switch (this.mode) {
            case 0:
                TrackHistoryListActivity trackHistoryListActivity = (TrackHistoryListActivity)
                        target;

                File externalFilesDir = trackHistoryListActivity.getExternalFilesDir("history");
                if (externalFilesDir != null) {
                    File file = new File(externalFilesDir.getAbsolutePath());
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null) {
                            // File.delete returns false without throwing for a non-empty
                            // subdirectory, so only plain files and empty folders directly inside
                            // history are removed.
                            for (File file2 : files) {
                                file2.delete();
                            }
                        }
                    }
                }
                TrackListHolder historyLoader = trackHistoryListActivity.historyLoader;
                // The in-memory list is cleared only when the loader exists; the files have been
                // removed either way.
                if (historyLoader != null) {
                    historyLoader.entries.clear();
                    historyLoader.adapter.notifyChanged();
                }
                dialogInterface.dismiss();
                return;
            default:
                TrackHistoryViewActivity trackHistoryViewActivity =
                        (TrackHistoryViewActivity) target;

                // filePath is deleted unconditionally, so a null path throws NullPointerException
                // here, while imagePath is optional.
                new File(trackHistoryViewActivity.filePath).delete();
                if (trackHistoryViewActivity.imagePath != null) {
                    new File(trackHistoryViewActivity.imagePath).delete();
                }
                dialogInterface.dismiss();
                trackHistoryViewActivity.finish();
        }
    }
}
