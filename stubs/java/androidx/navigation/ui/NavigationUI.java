// Stand-in for AndroidX Navigation's NavigationUI: whether a destination matches a menu item.
package androidx.navigation.ui;

import androidx.navigation.NavDestination;

public final class NavigationUI {
    public static boolean matchDestination(NavDestination destination, int itemId) {
        // AndroidX also matches any parent destination in the hierarchy.
        return destination.id == itemId;
    }
}
