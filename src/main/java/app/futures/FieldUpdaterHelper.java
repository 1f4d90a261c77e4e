/*
 * Implements the atomic operations AbstractAtomicHelper declares by delegating to five
 * AtomicReferenceFieldUpdater instances supplied by the caller. Three serve the listeners, value
 * and waiters fields of AsyncFuture, and two serve the thread and next fields of Waiter. Each
 * method uses its updater without checking it, so every updater must target the matching field.
 */
package app.futures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import atomic.AbstractAtomicHelper;

public final class FieldUpdaterHelper extends AbstractAtomicHelper {
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;

    /**
     * The parameter order is thread, next, waiters, listeners, value, which differs from the field
     * order, so callers must pass the updaters positionally in exactly this order.
     */
    public FieldUpdaterHelper(
            AtomicReferenceFieldUpdater waiterThreadUpdater,
            AtomicReferenceFieldUpdater waiterNextUpdater,
            AtomicReferenceFieldUpdater waitersUpdater,
            AtomicReferenceFieldUpdater listenersUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    /**
     * Retries the swap while the field still reads expected and stops once it holds anything else,
     * so false means a different value was observed. If another thread has already replaced
     * expected, the loop exits after one failed attempt and returns false.
     */
    @Override
    public final boolean casListeners(AsyncFuture future, Listener expected, Listener update) {
        boolean swapped;
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.listenersUpdater;
            swapped = updater.compareAndSet(future, expected, update);
            if (swapped) {
                break;
            }
        } while (updater.get(future) == expected);
        return swapped;
    }

    /**
     * Same retry loop as casListeners, applied to the value field.
     */
    @Override
    public final boolean casValue(AsyncFuture future, Object expected, Object update) {
        boolean swapped;
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            swapped = updater.compareAndSet(future, expected, update);
            if (swapped) {
                break;
            }
        } while (updater.get(future) == expected);
        return swapped;
    }

    @Override
    public final boolean casWaiters(AsyncFuture future, Waiter expected, Waiter update) {
        boolean swapped;
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.waitersUpdater;
            swapped = updater.compareAndSet(future, expected, update);
            if (swapped) {
                break;
            }
        } while (updater.get(future) == expected);
        return swapped;
    }

    /**
     * lazySet gives an ordered write that other threads may see later, without the full fence of a
     * volatile store.
     */
    @Override
    public final void lazySetNext(Waiter waiter, Waiter next) {
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void lazySetThread(Waiter waiter, Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }
}
