/*
 * Static helpers. formatTime gives a clock time, or a date with a clock time, in the device's time
 * zone and locale.
 */
package utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Permission check and time formatting shared by the screens. */
public final class AppUtils {
    /** 0 (PackageManager.PERMISSION_GRANTED) when the app holds the permission. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Local time of ms since the epoch: the time of day only, or with the date before it. */
    public static String formatTime(boolean timeOnly, long ms) {
        // HH is the 24-hour clock, so 2 pm shows as 14.
        String pattern = timeOnly ? "HH:mm:ss" : "yyyy-MM-dd HH:mm:ss";
        // A new formatter on each call, so no SimpleDateFormat instance is shared between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
