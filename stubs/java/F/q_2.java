// Stand-in for AndroidX Core's ResourcesCompat; its field is read only to load the class.
package F;

public final class q_2 {
    public static final ThreadLocal a = new ThreadLocal();
}
