// Stand-in for AndroidX Navigation's NavController: shows a destination's fragment in the host
// container and tells the destination-changed listeners.
package androidx.navigation;

import activity.ActivityHost;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import navigation.DestinationMenuListener;

public class NavController {
    public final ArrayList<DestinationMenuListener> onDestinationChangedListeners = new ArrayList<>();
    public final ActivityHost host;
    public final int containerId;
    public final List<NavDestination> destinations;
    public NavDestination current;

    public NavController(ActivityHost host, int containerId, List<NavDestination> destinations) {
        this.host = host;
        this.containerId = containerId;
        this.destinations = destinations;
    }

    public void navigate(int id) {
        // An id that matches no destination does nothing here; AndroidX navigate throws
        // IllegalArgumentException for an unknown destination.
        for (NavDestination destination : destinations) {
            if (destination.id == id) {
                try {
                    new FragmentTransaction(host.getSupportFragmentManager())
                            .replace(containerId, destination.fragmentClass.getDeclaredConstructor().newInstance(), null)
                            .commit(false);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                current = destination;
                for (DestinationMenuListener listener : new ArrayList<>(onDestinationChangedListeners)) {
                    listener.onDestinationChanged(this, destination);
                }
            }
        }
    }
}
