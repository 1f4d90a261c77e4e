// Stand-in for AndroidX Preference's PreferenceScreen: attaches its children to the manager.
package androidx.preference;

import settings.PreferenceManagerHost;

public class PreferenceScreen extends PreferenceGroup {
    public void onAttachedToHierarchy(PreferenceManagerHost host) {
        manager = host;
        // Attaches direct children only; AndroidX attaches nested preferences too.
        for (Preference child : children) {
            child.manager = host;
        }
    }

    public void onDetached() {
        manager = null;
        for (Preference child : children) {
            child.manager = null;
        }
    }
}
