/*
 * Supplies BaseItemView with the list_item layout and the card_margin_top dimension as its default
 * item margin, and adds nothing else.
 */
package app.ui.item;

import widget.BaseItemView;

import android.content.Context;

import com.belvalin.gnsstest.R;

public final class ListItemStyle extends BaseItemView {
    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.card_margin_top;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.list_item;
    }

    public ListItemStyle(Context context) {
        super(context);
    }
}
