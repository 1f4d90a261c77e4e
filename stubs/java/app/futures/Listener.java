// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture.Listener: the type of the
// future's listener list, which the atomic helpers swap.
package app.futures;

/**
 * AndroidX's Listener holds a task, an executor and a next link.
 */
public final class Listener {
}
