/*
 * Adapts the list activity's historyItems to RecyclerView rows. ActivityConsumer builds it once
 * the items are loaded. Each bind fills the row from one TrackEntry and sets a tap listener, which
 * opens TrackHistoryViewActivity with the log path, image path and start time. It also sets a
 * long-press listener, which shows the action list handled by HistoryItemActionListener with the
 * row's position. Since entries is the same list object as historyItems, a listener that removes
 * an item changes what getItemCount and onBindViewHolder see. It must still tell the adapter so
 * the rows redraw.
 */
package tracklist;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.listeners.HistoryItemActionListener;

import appcompat.AlertParams;

import com.belvalin.gnsstest.R;
import com.belvalin.gnsstest.ui.history.TrackHistoryListActivity;
import com.belvalin.gnsstest.ui.history.TrackHistoryViewActivity;

import dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Locale;

import track.TrackEntry;
import utils.AppUtils;

/**
 * The history list's rows: the track's start date, duration, points and route image. A tap opens
 * the track; a long press offers delete (0) and share (1). Its entries are the activity's
 * historyItems, so the listeners that edit one edit the other.
 */
public final class TrackListHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TrackHistoryListActivity activity;
    public final ArrayList entries;

    public TrackListHolder(TrackHistoryListActivity activity) {
        this.activity = activity;
        // The reference is shared, not copied.
        this.entries = activity.historyItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackEntry entry = (TrackEntry) entries.get(position);
        View row = holder.itemView;
        // For example, 3725000 ms gives 3725 s, which shows as "1:02:05". Any leftover
        // milliseconds are dropped.
        long seconds = entry.duration / 1000;
        ((TextView) row.findViewById(R.id.rowDate)).setText(AppUtils.formatTime(false, entry.startTime));
        ((TextView) row.findViewById(R.id.rowDuration)).setText(String.format(Locale.getDefault(),
                "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        ((TextView) row.findViewById(R.id.rowPoints)).setText(activity.getString(R.string.history_points, (int) entry.pointCount));
        ((ImageView) row.findViewById(R.id.rowImage)).setImageBitmap(BitmapFactory.decodeFile(entry.routeImagePath));

        // These extra keys are the ones the viewer looks up.
        row.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TrackHistoryViewActivity.class);
            intent.putExtra("filePath", entry.logPath);
            intent.putExtra("imgPath", entry.routeImagePath);
            intent.putExtra("startTimeStamp", entry.startTime);
            activity.startActivity(intent);
        });
        row.setOnLongClickListener(v -> {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            AlertParams params = builder.params;
            params.items = params.context.getResources().getTextArray(R.array.history_item_actions);
            // The position is captured when the row is bound, so it stays right only while the
            // list keeps that order.
            params.itemsListener = new HistoryItemActionListener(activity, position);
            builder.create().show();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // Follows historyItems directly, because the adapter holds no copy.
        return entries.size();
    }
}
