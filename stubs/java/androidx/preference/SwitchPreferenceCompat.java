// Stand-in for AndroidX Preference's SwitchPreferenceCompat: a boolean shown as a Switch row.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference {
    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    public View createRow(Context context) {
        SharedPreferences prefs = manager.sharedPreferences;
        Switch row = new Switch(context);
        row.setText(title);
        row.setPadding(32, 32, 32, 32);
        row.setChecked(prefs.getBoolean(key, Boolean.TRUE.equals(defaultValue)));
        // Saves without calling change listeners, unlike AndroidX.
        row.setOnCheckedChangeListener((view, checked) -> prefs.edit().putBoolean(key, checked).apply());
        return row;
    }
}
