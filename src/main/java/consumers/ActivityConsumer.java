/*
 * Finishes a history load on the main thread. Callers must load the list activity's historyItems,
 * or parse the viewer's log, before accept runs, because accept only presents the data already
 * stored on the activity.
 */
package consumers;

import activity.ActivityHost;

import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import io.reactivex.rxjava3.functions.Consumer;

import tracklist.TrackListHolder;

/**
 * Receives a history load's result on the main thread. Kind 6: the list activity's historyItems
 * are loaded, so the list is shown over them. Kind 7: the viewer's log is parsed, so the tracks,
 * markers and stats texts are drawn. Either way the loading dialog closes.
 */
public final class ActivityConsumer implements Consumer<Object> {
    public final ActivityHost activity;
    public final int kind;

    public ActivityConsumer(ActivityHost activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 6) {
            TrackHistoryListActivity list = (TrackHistoryListActivity) activity;
            // The adapter is built over historyItems, which are already filled, so the rows show
            // at once.
            list.historyLoader = new TrackListHolder(list);
            list.recyclerView.setAdapter(list.historyLoader);
            list.progressDialog.dismiss();
            return;
        }
        // Any kind other than 6 is treated as the viewer, so the activity must be a
        // TrackHistoryViewActivity.
        TrackHistoryViewActivity viewer = (TrackHistoryViewActivity) activity;
        // drawTracks needs the map; until it is ready, clearing the flag lets onMapReady draw.
        if (viewer.googleMap != null) {
            viewer.drawTracks();
        } else {
            viewer.initialized = false;
        }
        // The stats text does not depend on the map, so it is updated in both cases.
        viewer.updateStatsText();
        viewer.loadingDialog.dismiss();
    }
}
