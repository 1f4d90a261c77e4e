/*
 * Provides the same compare-and-swap and lazy-set operations as FieldUpdaterHelper by locking on
 * the future. Each swap therefore reads and writes its field atomically with respect to other
 * swaps on the same future.
 */
package app.futures;

import atomic.AbstractAtomicHelper;

/** Atomic helper based on synchronized blocks and volatile writes. */
public final class SynchronizedHelper extends AbstractAtomicHelper {

    @Override
    public boolean casListeners(AsyncFuture future, Listener expected, Listener update) {
        // Because the lock is the future instance itself, any other code synchronizing on that
        // same future also blocks these swaps.
        synchronized (future) {
            if (future.listeners == expected) {
                future.listeners = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean casValue(AsyncFuture future, Object expected, Object update) {
        synchronized (future) {
            if (future.value == expected) {
                future.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean casWaiters(AsyncFuture future, Waiter expected, Waiter update) {
        synchronized (future) {
            if (future.waiters == expected) {
                future.waiters = update;
                return true;
            }
            return false;
        }
    }

    /**
     * This is a plain assignment to a volatile field, so it is a full volatile write rather than
     * the weaker ordering a lazy set allows.
     */
    @Override
    public void lazySetNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public void lazySetThread(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }
}
