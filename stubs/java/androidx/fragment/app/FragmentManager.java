// Stand-in for AndroidX FragmentManager: one fragment per container, moved through the host's
// lifecycle (state 0 created, 1 started, 2 resumed), and restored when the activity is recreated.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import activity.ActivityHost;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    public final ActivityHost host;
    public final Map<Integer, Fragment> fragments = new LinkedHashMap<>();
    public int state;

    public FragmentManager(ActivityHost host) {
        this.host = host;
    }

    public void replace(int containerId, Fragment fragment) {
        ViewGroup container = host.findViewById(containerId);
        Fragment old = fragments.remove(containerId);
        if (old != null) {
            moveTo(old, -1);
            container.removeView(old.view);
            old.view = null;
        }
        fragment.host = host;
        fragment.onCreate(null);
        View view = fragment.onCreateView(host.getLayoutInflater(), container);
        fragments.put(containerId, fragment);
        if (view != null) {
            container.addView(view);
            fragment.view = view;
            fragment.onViewCreated(view, null);
        }
        if (state >= 1) {
            fragment.onStart();
        }
        if (state >= 2) {
            fragment.onResume();
        }
    }

    public void dispatch(int newState) {
        for (Fragment fragment : new ArrayList<>(fragments.values())) {
            moveTo(fragment, newState);
            if (newState < 0) {
                fragment.view = null;
            }
        }
        state = newState;
    }

    private void moveTo(Fragment fragment, int newState) {
        if (state < 1 && newState >= 1) {
            fragment.onStart();
        }
        if (state < 2 && newState >= 2) {
            fragment.onResume();
        }
        if (state >= 2 && newState < 2) {
            fragment.onPause();
        }
        if (state >= 1 && newState < 1) {
            fragment.onStop();
        }
        if (newState < 0) {
            fragment.onDestroy();
        }
    }

    public void save(Bundle outState) {
        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            // Every fragment writes into the activity's Bundle, while AndroidX gives each fragment
            // its own.
            entry.getValue().onSaveInstanceState(outState);
            outState.putString("fragment:" + entry.getKey(), entry.getValue().getClass().getName());
        }
    }

    /** Puts the saved fragments back into the containers that the recreated activity left empty. */
    public void restore(Bundle savedState) {
        for (String key : savedState.keySet()) {
            int containerId = key.startsWith("fragment:") ? Integer.parseInt(key.substring(9)) : 0;
            if (containerId != 0 && !fragments.containsKey(containerId)) {
                try {
                    // The new fragment gets onCreate(null), unlike AndroidX, which hands back its
                    // saved state.
                    replace(containerId, (Fragment) Class.forName(savedState.getString(key)).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
