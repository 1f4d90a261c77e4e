// Stand-in for Material's NavigationBarView (bottom navigation): a row of item views built from
// its menu; a click selects the item and tells the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.ui.item.ListItemStyle;

import widget.ItemCallback;

public class NavigationBarView extends LinearLayout {
    private final Menu menu;
    private ItemCallback listener;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
    }

    public void setOnItemSelectedListener(ItemCallback listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflateMenu(int menuRes) {
        new PopupMenu(getContext(), this).getMenuInflater().inflate(menuRes, menu);
        menu.setGroupCheckable(0, true, true);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ListItemStyle itemView = new ListItemStyle(getContext());
            itemView.setId(item.getItemId());
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener's result is ignored, and the item is never checked here;
                    // Material checks it when there is no listener or the listener returns true.
                    listener.onNavigationItemSelected(item);
                }
                refresh();
            });
            addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ListItemStyle) getChildAt(i)).setItem(menu.getItem(i));
        }
    }
}
