package navigation;

import E2.o_2;

import U1.g_2;

import android.view.Menu;
import android.view.MenuItem;

import j0.d_2;
import j0.v_2;
import j0.z_2;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationMenuListener {
    public final WeakReference viewRef;
    public final z_2 controller;

    public DestinationMenuListener(WeakReference view, z_2 controller) {
        this.viewRef = view;
        this.controller = controller;
    }

    // Checks the menu items matching the new destination; unregisters itself once the view is gone.
    public final void onDestinationChanged(z_2 controller, v_2 destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Held weakly so this listener does not keep the view alive. Once it is collected, the
        // listener removes itself from the stored controller's list, not from the controller
        // passed in.
        o_2 view = (o_2)viewRef.get();
        if (view == null) {
            this.controller.p.remove(this);
        } else if (!(destination instanceof d_2)) {
            Menu menu = view.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "view.menu");
            int i = 0;
            int s = menu.size();
            while (i < s) {
                int j = i + 1;
                MenuItem item = menu.getItem(i);
                Intrinsics.checkExpressionValueIsNotNull(item, "getItem(index)");
                // Only matching items are set checked. Items that do not match are not unchecked
                // here.
                if (g_2.s(destination, item.getItemId())) {
                    item.setChecked(true);
                }
                i = j;
            }
        }
    }
}
