// Stand-in for the R8-outlined string concatenation used by the inlined AndroidX Preference code.
package strings;

public final class Strings {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
