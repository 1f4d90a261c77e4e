/*
 * Notifies the adapter of the activity's loader that the list data changed. historyLoader is not
 * checked for null, so refresh throws NullPointerException if it runs before the loader is set.
 */
package app.history.listeners;

import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;

import refresh.AbstractRefreshTask;

import tracklist.TrackListHolder;

/** Refreshes the UI list. */
@SuppressWarnings({"ALL", "Deprecation"})
public final class HistoryRefreshTask extends AbstractRefreshTask {
    public final TrackHistoryListActivity activity;

    public HistoryRefreshTask(TrackHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void refresh() {
        TrackListHolder adapter = activity.historyLoader;
        adapter.adapter.notifyChanged();
    }
}
