// Stand-in for AndroidX Core's ViewCompat static view map.
package compat;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
