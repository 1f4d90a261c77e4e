// Stand-in for the Mobile Ads SDK error logging.
package util;

public final class ErrorReporter {
    public static void report(String message, Throwable error) { android.util.Log.w("Ads", message, error); }
}
