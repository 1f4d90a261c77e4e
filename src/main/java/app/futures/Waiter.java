/*
 * Linked node for a thread waiting on a future. The no-argument constructor records the calling
 * thread through AsyncFuture.helper, while the int constructor, used for the sentinel, records
 * none.
 */
package app.futures;

/** Thread awaiting a value. */
public final class Waiter {
    public static final Waiter sentinel;

    static {
        sentinel = new Waiter(0);
    }

    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter(int i) {}

    public Waiter() {
        AsyncFuture.helper.lazySetThread(this, Thread.currentThread());
    }
}
