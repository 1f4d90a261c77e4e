// Stand-in for AndroidX Navigation's NavDestination: an id and the fragment it shows.
package j0;

import androidx.fragment.app.Fragment;

public class v_2 {
    public final int id;
    public final Class<? extends Fragment> fragmentClass;

    public v_2(int id, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.fragmentClass = fragmentClass;
    }
}
