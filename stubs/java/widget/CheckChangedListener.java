// Stand-in for Material's NavigationBarView.OnItemReselectedListener.
package widget;

import android.view.MenuItem;

public interface CheckChangedListener {
    void onNavigationItemReselected(MenuItem item);
}
