// Stand-in for Play services' Preconditions.
package M1;

public final class A_2 {
    /** checkNotNull. */
    public static Object k(String message, Object reference) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
