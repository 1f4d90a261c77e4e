/*
 * Keeps a NavigationBarView's checked menu item in line with a NavController's current
 * destination, holding the view only through a weak reference so the listener does not keep the
 * bar alive. On each change it walks every menu item and checks those that
 * NavigationUI.matchDestination ties to the new destination. Floating destinations such as dialogs
 * leave the selection as it was.
 */
package navigation;

import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.ui.NavigationUI;

import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.FloatingWindow;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationMenuListener {
    public final WeakReference viewRef;
    public final NavController controller;

    public DestinationMenuListener(WeakReference view, NavController controller) {
        this.viewRef = view;
        this.controller = controller;
    }

    // Checks the menu items matching the new destination; unregisters itself once the view is gone.
    public final void onDestinationChanged(NavController controller, NavDestination destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        NavigationBarView view = (NavigationBarView)viewRef.get();
        if (view == null) {
            // Removal uses the controller given to the constructor, not the one passed to this
            // call.
            this.controller.onDestinationChangedListeners.remove(this);
        } else if (!(destination instanceof FloatingWindow)) {
            Menu menu = view.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "view.menu");
            int i = 0;
            int s = menu.size();
            while (i < s) {
                int j = i + 1;
                MenuItem item = menu.getItem(i);
                Intrinsics.checkExpressionValueIsNotNull(item, "getItem(index)");
                if (NavigationUI.matchDestination(destination, item.getItemId())) {
                    // Items are only ever set checked here, never unchecked.
                    item.setChecked(true);
                }
                i = j;
            }
        }
    }
}
