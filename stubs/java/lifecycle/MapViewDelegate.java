// Stand-in for the Maps SDK's MapView lifecycle delegate. The plain map draws nothing live and
// has no state to save, so its lifecycle calls do nothing.
package lifecycle;

import android.os.Bundle;

public class MapViewDelegate {
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
