// Stand-in for AndroidX Lifecycle's LifecycleOwner: an owner is active while its view lives.
package androidx.lifecycle;

public interface LifecycleOwner {
    /**
     * AndroidX owners expose getLifecycle(), not this method.
     */
    boolean isActive();
}
