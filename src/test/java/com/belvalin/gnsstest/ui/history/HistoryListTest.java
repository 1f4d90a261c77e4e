/*
 * Robolectric test of the track history list: it writes log files with matching route images into
 * the app's external "history" folder, opens TrackHistoryListActivity and waits until its progress
 * dialog closes before reading rows. The helpers are static and package-visible because
 * TrackViewTest reuses saveTrack, openList, rows and awaitLoad to reach the viewer the same way a
 * user does. The main test is one ordered scenario on shared files (open, delete the older track,
 * share the remaining one, clear all, navigate up), and each step relies on the files and rows the
 * step before left behind.
 */
package com.belvalin.gnsstest.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.gnsstest.AppTestBase;
import com.belvalin.gnsstest.MainActivity;
import com.belvalin.gnsstest.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HistoryListTest extends AppTestBase {
    /**
     * Bytes written as every route image; the row test only checks that a bitmap could be loaded
     * from them, not what they show.
     */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /** Writes log_<start>_<duration>_<distance>_<points>.log with its route_<start>.png. */
    static File saveTrack(File dir, long start, long duration, int points, String log) throws Exception {
        // Makes the folder on first use, so saveTrack also works when the history folder does not
        // exist yet.
        dir.mkdirs();
        // The distance part is always 250.5, so only start, duration and points vary:
        // saveTrack(dir, 1700000000000L, 3723000, 42, "") writes
        // log_1700000000000_3723000_250.5_42.log.
        File file = new File(dir, "log_" + start + "_" + duration + "_250.5_" + points + ".log");
        Files.write(file.toPath(), log.getBytes());
        // The image shares the log's start time, which is how the list pairs them; the delete step
        // checks that both files go.
        Files.write(new File(dir, "route_" + start + ".png").toPath(), PNG);
        return file;
    }

    /** Waits for the background load and its delivery on the main thread. */
    static void awaitLoad(Dialog loading) throws InterruptedException {
        // Polls at most 500 times 10 ms, roughly five seconds, and runs idle() each pass so the
        // result posted from the background load reaches the main thread and closes the dialog; if
        // it is still showing afterwards the assertion fails the test.
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(loading.isShowing());
    }

    static TrackHistoryListActivity openList() throws InterruptedException {
        // setup() takes the activity through create, start and resume, which starts the load whose
        // dialog is awaited next.
        TrackHistoryListActivity list = Robolectric.buildActivity(TrackHistoryListActivity.class).setup().get();
        awaitLoad(list.progressDialog);
        return list;
    }

    static ViewGroup rows(TrackHistoryListActivity list) {
        // Rows are read as the children of the recycler view's first child, so every row count and
        // index below depends on that layout.
        return (ViewGroup) list.recyclerView.getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static AlertDialog longPress(View row) {
        // The long-click opens a menu dialog, and the latest alert dialog is taken to be that
        // menu.
        row.performLongClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listOpenDeleteShareClear() throws Exception {
        File dir = app.getExternalFilesDir("history");
        File older = saveTrack(dir, 1600000000000L, 60000, 3, "");
        File newer = saveTrack(dir, 1700000000000L, 3723000, 42, "");
        TrackHistoryListActivity list = openList();

        // The newer track comes first, so rows are listed newest first.
        assertEquals(2, rows(list).getChildCount());
        View first = rows(list).getChildAt(0);
        assertEquals(AppUtils.formatTime(false, 1700000000000L), text(first, R.id.rowDate));
        // 3723000 ms is 1 h 2 min 3 s, giving "1:02:03"; the older track's 60000 ms gives
        // "0:01:00" below.
        assertEquals("1:02:03", text(first, R.id.rowDuration));
        assertEquals("42 points", text(first, R.id.rowPoints));
        assertNotNull(((BitmapDrawable) ((ImageView) first.findViewById(R.id.rowImage)).getDrawable()).getBitmap());
        assertEquals("0:01:00", text(rows(list).getChildAt(1), R.id.rowDuration));

        // A plain click opens the viewer, passing log path, image path and start time as extras;
        // TrackViewTest relies on exactly this intent.
        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TrackHistoryViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("filePath"));
        assertEquals(new File(dir, "route_1700000000000.png").getAbsolutePath(), open.getStringExtra("imgPath"));
        assertEquals(1700000000000L, open.getLongExtra("startTimeStamp", 0));

        // Menu item 0 asks for confirmation; the positive button deletes, and idle() lets the
        // deletion and list refresh finish before the checks.
        shadowOf(longPress(rows(list).getChildAt(1))).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(older.exists());
        assertFalse(new File(dir, "route_1600000000000.png").exists());
        // Only the newer track is left, so the share step below works on row 0.
        assertEquals(1, rows(list).getChildCount());

        // Menu item 1 shares: a chooser wraps an ACTION_SEND whose stream is a content URI from
        // the file provider's "history" root plus the file name.
        shadowOf(longPress(rows(list).getChildAt(0))).clickOnItem(1);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.belvalin.gnsstest.fileprovider/history/" + newer.getName(), stream.toString());

        // Clearing also asks for confirmation and removes route images too, leaving the folder
        // empty.
        shadowOf(list).clickMenuItem(R.id.menu_clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, dir.listFiles().length);
        assertEquals(0, rows(list).getChildCount());

        // Up starts MainActivity and finishes the list.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyHistoryShowsNoRows() throws Exception {
        // Nothing is saved first, so the list loads from an empty or missing folder and must still
        // close its dialog.
        TrackHistoryListActivity list = openList();
        assertEquals(0, rows(list).getChildCount());
    }
}
