// Stand-in for AndroidX Navigation's NavigationUI (minified): s = matchDestination.
package U1;

import j0.v_2;

public final class g_2 {
    public static boolean s(v_2 destination, int itemId) {
        return destination.id == itemId;
    }
}
