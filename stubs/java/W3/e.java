// Stand-in for the Kotlin standard library's Intrinsics (minified).
package W3;

public final class e {
    public static void e(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void d(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static Throwable g(Throwable throwable, String className) {
        return throwable;
    }
}
