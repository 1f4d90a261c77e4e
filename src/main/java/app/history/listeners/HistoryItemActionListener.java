/*
 * Reacts to the choice made in a history item's action menu. Choice 0 opens a confirmation dialog
 * whose OK button passes the entry's log and image paths to DeleteTrackListener. Choice 1 shares
 * the entry's log file by mapping its canonical path onto the configured provider root that
 * contains it, building a content URI, and launching a chooser with a send intent. Other choices
 * do nothing.
 */
package app.history.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;

import util.SharedPrefsHelper;

import provider.FileProviderStrategy;

import appcompat.AlertParams;

import track.TrackEntry;

import dialogs.AlertDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/** A listener for actions performed on a history item, like delete or send. */
@SuppressWarnings({"ALL"})
public final class HistoryItemActionListener implements DialogInterface.OnClickListener {
    public final TrackHistoryListActivity activity;
    public final int position;

    public HistoryItemActionListener(TrackHistoryListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TrackHistoryListActivity fileActivity = this.activity;
        if (which == 0) {
            String primaryUri = ((TrackEntry) fileActivity.historyItems.get(this.position)).logPath;
            String secondaryUri = ((TrackEntry) fileActivity.historyItems.get(this.position)).routeImagePath;

            // The dialog only gathers data; no file is touched until its OK button runs
            // DeleteTrackListener with this same position.
            AlertDialogBuilder builder = new AlertDialogBuilder(fileActivity.activity);
            AlertParams params = (AlertParams) builder.params;
            params.title = params.context.getText(R.string.confirm_delete);
            DeleteTrackListener deleteListener =
                    new DeleteTrackListener(fileActivity, primaryUri, secondaryUri, this.position);
            params.positiveButtonText = params.context.getText(android.R.string.ok);
            params.positiveButtonListener = deleteListener;
            DismissClickListener cancelListener = new DismissClickListener(0);
            params.negativeButtonText = params.context.getText(android.R.string.cancel);
            params.negativeButtonListener = cancelListener;
            builder.create().show();
        } else if (which == 1) {
            String path = ((TrackEntry) fileActivity.historyItems.get(this.position)).logPath;
            // A null path, or a file that no longer exists, ends the click silently without a
            // share sheet.
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    FileProviderStrategy strategy = FileProvider.getPathStrategy(
                            fileActivity.activity, "com.belvalin.gnsstest.fileprovider");
                    String canonicalPath;
                    try {
                        // Both resolution failures surface as an unchecked
                        // IllegalArgumentException, which propagates out of onClick.
                        canonicalPath = file.getCanonicalPath();
                    } catch (IOException e) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                    // Pick the configured root with the longest path that contains the file
                    Map.Entry bestRoot = null;
                    // Among the roots that belongsToRoot accepts, the longest path wins. With root
                    // files at /data/app/files and root hist at /data/app/files/history, the file
                    // /data/app/files/history/a.txt matches both, and hist is chosen because its
                    // path is longer.
                    for (Map.Entry root : (Set<Map.Entry>) strategy.roots.entrySet()) {
                        String rootPath = ((File) root.getValue()).getPath();
                        if (FileProviderStrategy.belongsToRoot(canonicalPath, rootPath)
                                && (bestRoot == null
                                        || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                            bestRoot = root;
                        }
                    }
                    if (bestRoot == null) {
                        throw new IllegalArgumentException(SharedPrefsHelper.concat(
                                "Failed to find configured root that contains ", canonicalPath));
                    }
                    String rootPath = ((File) bestRoot.getValue()).getPath();
                    // Strips the root prefix, plus the separator after it unless the root already
                    // ends with a slash; for root /data/app/files/history and the file above, this
                    // leaves a.txt.
                    String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                            : canonicalPath.substring(rootPath.length() + 1);
                    String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
                    Uri contentUri = new Uri.Builder().scheme("content").authority(strategy.authority)
                            .encodedPath(encodedPath).build();
                    // The send intent carries the URI as its stream extra with a text MIME type,
                    // and the chooser gets no title.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    fileActivity.startActivity(Intent.createChooser(shareIntent, null));
                }
            }
        }
    }
}
