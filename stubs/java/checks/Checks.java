// Stand-in for RxJava's ObjectHelper: null check with a message.
package checks;

public final class Checks {
    public static void requireNonNull(String message, Object object) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
