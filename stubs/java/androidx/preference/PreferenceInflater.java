// Stand-in for AndroidX Preference's PreferenceInflater: builds the preference tree from the XML
// (element name = class in androidx.preference) and stores the defaults not yet stored.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import java.util.ArrayDeque;

import org.xmlpull.v1.XmlPullParser;

import settings.PreferenceManagerHost;

public class PreferenceInflater {
    /** android:entries, title, key, defaultValue, entryValues: sorted by id, as the lookup needs. */
    public static final int[] ATTRS = {android.R.attr.entries, android.R.attr.title, android.R.attr.key,
            android.R.attr.defaultValue, android.R.attr.entryValues};

    private final Context context;
    private final PreferenceManagerHost manager;

    public PreferenceInflater(Context context, PreferenceManagerHost manager) {
        this.context = context;
        this.manager = manager;
    }

    public PreferenceGroup inflate(XmlResourceParser parser) {
        ArrayDeque<Preference> open = new ArrayDeque<>();
        Preference root = null;
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG) {
                    open.pop();
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only names in androidx.preference resolve here; AndroidX also accepts fully
                // qualified class names.
                Preference preference = (Preference) Class.forName("androidx.preference." + parser.getName())
                        .getDeclaredConstructor().newInstance();
                TypedArray a = context.obtainStyledAttributes(parser, ATTRS);
                preference.readAttributes(a);
                a.recycle();
                SharedPreferences.Editor editor = manager.getEditor();
                preference.persistDefault(manager.sharedPreferences, editor);
                if (!manager.noCommit) {
                    editor.apply();
                }
                if (open.isEmpty()) {
                    root = preference;
                } else {
                    ((PreferenceGroup) open.peek()).children.add(preference);
                }
                open.push(preference);
            }
        } catch (Exception e) {
            // AndroidX reports inflation failures as InflateException.
            throw new RuntimeException("Cannot inflate preferences", e);
        }
        return (PreferenceGroup) root;
    }
}
