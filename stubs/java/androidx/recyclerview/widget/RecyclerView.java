// Stand-in for AndroidX RecyclerView: a scrolling vertical list that makes one row per item
// and rebuilds all rows on any change notification.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.adapter.view = this;
        rebuild();
    }

    void rebuild() {
        rows.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.addView(adapter.row(rows, i));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable adapter = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        View row(ViewGroup parent, int position) {
            // Always asks for view type 0 and a new holder per row; AndroidX asks getItemViewType
            // and reuses holders.
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static class AdapterDataObservable {
        RecyclerView view;

        public void notifyChanged() {
            if (view != null) {
                view.rebuild();
            }
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            // Rebuilds every row; AndroidX updates only the removed range.
            notifyChanged();
        }
    }
}
