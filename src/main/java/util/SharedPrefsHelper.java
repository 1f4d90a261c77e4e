/*
 * Static helpers: a boolean preference write, and joining two strings.
 */
package util;

import android.content.SharedPreferences;

/** Small helpers for preferences and messages. */
public final class SharedPrefsHelper {
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
