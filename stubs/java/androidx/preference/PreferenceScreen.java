// Stand-in for AndroidX Preference's PreferenceScreen (j = onAttachedToHierarchy, m = onDetached).
package androidx.preference;

import settings.PreferenceManagerHost;

public class PreferenceScreen extends PreferenceGroup {
    public void j(PreferenceManagerHost host) {
        manager = host;
        for (Preference child : children) {
            child.manager = host;
        }
    }

    public void m() {
        manager = null;
        for (Preference child : children) {
            child.manager = null;
        }
    }
}
