// Stand-in for Material's NavigationBarView.OnItemSelectedListener.
package widget;

import android.view.MenuItem;

public interface ItemCallback {
    boolean onNavigationItemSelected(MenuItem item);
}
