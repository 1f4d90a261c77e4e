package tracklist;

/** Marks a screen whose list shows a TrackListHolder over its history items. */
public interface TrackListView {
}
