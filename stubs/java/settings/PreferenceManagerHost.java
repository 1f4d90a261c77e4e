// Stand-in for AndroidX Preference's PreferenceManager: the default SharedPreferences, the editor
// held while noCommit, and the current screen.
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceManagerHost {
    public final SharedPreferences sharedPreferences;
    public boolean noCommit;
    public Object editor;
    public Object preferenceScreen;

    public PreferenceManagerHost(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** While noCommit, every caller gets the one held editor, which the owner applies later. */
    public SharedPreferences.Editor getEditor() {
        if (!noCommit) {
            return sharedPreferences.edit();
        }
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        return (SharedPreferences.Editor) editor;
    }
}
