// Stand-in for the Maps SDK's MapView lifecycle delegate. The plain map draws nothing live, so it
// only notes how far the view's lifecycle has got (4 started, 5 resumed) and has no state to save.
package lifecycle;

import android.os.Bundle;

public class MapViewDelegate {
    public int state = 1;

    public void onStart() {
        state = 4;
    }

    public void onResume() {
        state = 5;
    }

    public void onPause() {
        state = 4;
    }

    public void onStop() {
        state = 1;
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
