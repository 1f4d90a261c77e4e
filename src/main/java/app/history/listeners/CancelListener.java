/*
 * Handles the cancelling of a dialog on one of two history screens, chosen by kind. Kind 0 treats
 * the host as the track list screen: it dismisses the dialog, opens MainActivity and finishes the
 * list. Any other kind treats the host as the track view screen, dismisses the dialog and finishes
 * that screen.
 */
package app.history.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.belvalin.gnsstest.MainActivity;
import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import activity.ActivityHost;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ActivityHost activity;
    public final int kind;

    public CancelListener(ActivityHost activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int i = this.kind;
        ActivityHost activity = this.activity;
        switch (i) {
            case 0: {
                // The cast throws ClassCastException if the host given with kind 0 is not a
                // TrackHistoryListActivity.
                TrackHistoryListActivity trackHistoryListActivity = (TrackHistoryListActivity) activity;
                // The inner switch has only a default branch, so its body runs whatever value the
                // constant holds.
                switch (TrackHistoryListActivity.DEFAULT_CODE) {
                    default:
                        dialog.dismiss();
                        // The intent is built with the list screen as its context but is launched
                        // through that screen's activity field.
                        trackHistoryListActivity.activity.startActivity(new Intent(trackHistoryListActivity, MainActivity.class));
                        trackHistoryListActivity.finish();
                }
                break;
            }

            default: {
                final TrackHistoryViewActivity trackHistoryViewActivity = (TrackHistoryViewActivity) activity;
                switch (TrackHistoryViewActivity.NO_FLAG) {
                    default:
                        trackHistoryViewActivity.getClass();
                        dialog.dismiss();
                        trackHistoryViewActivity.finish();
                        break;
                }
                break;
            }
        }
    }
}
