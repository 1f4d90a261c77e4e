// Stand-in for AndroidX FragmentTransaction (BackStackRecord): replaces are run on commit.
package androidx.fragment.app;

import androidx.fragment.app.Fragment;

public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public int commit(boolean allowStateLoss) {
        // Replaces at once; AndroidX runs committed transactions later, on the main thread.
        manager.replace(containerId, fragment);
        return 0;
    }
}
