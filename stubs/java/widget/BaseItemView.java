// Stand-in for Material's NavigationBarItemView: one bottom-bar item, showing its menu item's
// title and checked state.
package widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseItemView extends FrameLayout {
    public BaseItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getItemLayoutResId(), this, true);
        setPadding(0, getResources().getDimensionPixelSize(getItemDefaultMarginResId()), 0, 0);
    }

    public abstract int getItemDefaultMarginResId();

    public abstract int getItemLayoutResId();

    /**
     * Only the title and checked state are shown; Material's item view also takes the icon,
     * enabled state and visibility.
     */
    public void setItem(MenuItem item) {
        ((TextView) getChildAt(0)).setText(item.getTitle());
        setSelected(item.isChecked());
    }
}
