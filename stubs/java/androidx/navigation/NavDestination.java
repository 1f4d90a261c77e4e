// Stand-in for AndroidX Navigation's NavDestination: an id and the fragment it shows.
package androidx.navigation;

import androidx.fragment.app.Fragment;

public class NavDestination {
    public final int id;
    public final Class<? extends Fragment> fragmentClass;

    public NavDestination(int id, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.fragmentClass = fragmentClass;
    }
}
