/*
 * Dismisses the dialog when a click arrives, whatever kind was given. Kinds 0, 1 and any other
 * value take separate branches that all do the same thing, and the index of the clicked button is
 * never read.
 */
package app.history.listeners;

import android.content.DialogInterface;

import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        // Each inner switch has only a default branch, so dismiss() runs whichever constant is
        // read.
        switch (i) {
            case 0:
                switch (TrackHistoryListActivity.DEFAULT_CODE) {
                    default:
                        dialog.dismiss();
                        break;
                }
                break;
            case 1:
                switch (TrackHistoryListActivity.DEFAULT_CODE) {
                    default:
                        dialog.dismiss();
                        break;
                }
                break;
            default:
                switch (TrackHistoryViewActivity.NO_FLAG) {
                    default:
                        dialog.dismiss();
                        break;
                }
                break;
        }
    }
}
