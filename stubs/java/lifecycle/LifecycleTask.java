// Stand-in for Play services' deferred lifecycle task: kind 0 starts, kind 1 resumes the map view.
package lifecycle;

public class LifecycleTask {
    public final LifecycleHelper helper;
    public final int kind;

    public LifecycleTask(LifecycleHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    public void run() {
        MapViewDelegate delegate = (MapViewDelegate) helper.delegate;
        if (kind == 0) {
            delegate.onStart();
        } else {
            delegate.onResume();
        }
    }
}
