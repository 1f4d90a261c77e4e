// Stand-in for Play services' DeferredLifecycleHelper as MapView uses it: it makes the map view's
// delegate on first need and then runs lifecycle tasks at once, so none is ever queued.
package lifecycle;

import android.os.Bundle;

public class LifecycleHelper {
    public Object delegate;
    public Object savedState;

    /** onCreate of the map view. */
    public void create(Bundle state) {
        if (delegate == null) {
            savedState = state;
            delegate = new MapViewDelegate();
        }
    }

    public void runOrQueue(Bundle state, LifecycleTask task) {
        create(state);
        task.run();
    }

    /** Drops queued tasks from a state on: there are none. */
    public void removeTasksFrom(int state) {
    }
}
