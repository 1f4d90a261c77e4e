// Stand-in for AndroidX Preference's Preference: a key, a title and a default value, shown as a
// plain row that reads and writes the manager's SharedPreferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import settings.PreferenceManagerHost;

public class Preference {
    public String key;
    public CharSequence title;
    public Object defaultValue;
    public PreferenceManagerHost manager;

    /** Reads the attributes of PreferenceInflater.ATTRS. */
    public void readAttributes(TypedArray a) {
        key = a.getString(2);
        title = a.getText(1);
        if (a.hasValue(3)) {
            defaultValue = onGetDefaultValue(a, 3);
        }
    }

    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    /** Stores the default when the key holds nothing yet. */
    public void persistDefault(SharedPreferences prefs, SharedPreferences.Editor editor) {
        if (key == null || defaultValue == null || prefs.contains(key)) {
            return;
        }
        if (defaultValue instanceof Boolean) {
            editor.putBoolean(key, (Boolean) defaultValue);
        } else {
            editor.putString(key, defaultValue.toString());
        }
    }

    public View createRow(Context context) {
        TextView row = new TextView(context);
        row.setText(title);
        row.setPadding(32, 32, 32, 32);
        return row;
    }
}
