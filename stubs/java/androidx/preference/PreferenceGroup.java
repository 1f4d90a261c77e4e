// Stand-in for AndroidX Preference's PreferenceGroup: an ordered list of preferences.
package androidx.preference;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();

    /** The child with the key, or null. */
    public Preference findPreference(String key) {
        // Searches direct children only; AndroidX also searches nested groups.
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
        }
        return null;
    }
}
