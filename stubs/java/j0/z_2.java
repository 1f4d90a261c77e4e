// Stand-in for AndroidX Navigation's NavController: shows a destination's fragment in the host
// container and tells the destination-changed listeners (p).
package j0;

import activity.ActivityHost;

import fragment.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import navigation.DestinationMenuListener;

public class z_2 {
    public final ArrayList<DestinationMenuListener> p = new ArrayList<>();
    public final ActivityHost host;
    public final int containerId;
    public final List<v_2> destinations;
    public v_2 current;

    public z_2(ActivityHost host, int containerId, List<v_2> destinations) {
        this.host = host;
        this.containerId = containerId;
        this.destinations = destinations;
    }

    public void navigate(int id) {
        for (v_2 destination : destinations) {
            if (destination.id == id) {
                try {
                    new FragmentTransaction(host.getSupportFragmentManager())
                            .replace(containerId, destination.fragmentClass.getDeclaredConstructor().newInstance(), null)
                            .commit(false);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                current = destination;
                for (DestinationMenuListener listener : new ArrayList<>(p)) {
                    listener.onDestinationChanged(this, destination);
                }
            }
        }
    }
}
