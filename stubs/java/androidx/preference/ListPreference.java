// Stand-in for AndroidX Preference's ListPreference: a row showing the chosen entry that opens a
// single-choice dialog and stores the chosen entry value.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

public class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;

    @Override
    public void readAttributes(TypedArray a) {
        super.readAttributes(a);
        entries = a.getTextArray(0);
        entryValues = a.getTextArray(4);
    }

    @Override
    public View createRow(Context context) {
        SharedPreferences prefs = manager.sharedPreferences;
        TextView row = (TextView) super.createRow(context);
        int[] chosen = {Arrays.asList(entryValues).indexOf(prefs.getString(key, (String) defaultValue))};
        row.setText(title + "\n" + (chosen[0] < 0 ? "" : entries[chosen[0]]));
        row.setOnClickListener(view -> new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, chosen[0], (dialog, which) -> {
                    dialog.dismiss();
                    chosen[0] = which;
                    row.setText(title + "\n" + entries[which]);
                    // Saves without consulting a change listener, unlike AndroidX ListPreference,
                    // which calls callChangeListener first.
                    prefs.edit().putString(key, entryValues[which].toString()).apply();
                })
                .show());
        return row;
    }
}
