// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture: resolved once by set, setException or cancel.
package app.futures;

import atomic.AbstractAtomicHelper;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public abstract class AsyncFuture<V> implements Future<V> {
    public static final boolean causeless = Boolean.getBoolean("guava.concurrent.generate_cancellation_cause");
    public static final AbstractAtomicHelper helper;
    private static final Object NULL = new Object();

    static {
        AbstractAtomicHelper h;
        try {
            h = new FieldUpdaterHelper(
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(AsyncFuture.class, Waiter.class, "waiters"),
                    AtomicReferenceFieldUpdater.newUpdater(AsyncFuture.class, Listener.class, "listeners"),
                    AtomicReferenceFieldUpdater.newUpdater(AsyncFuture.class, Object.class, "value"));
        } catch (Throwable t) {
            h = new SynchronizedHelper();
        }
        helper = h;
    }

    public volatile Object value;
    public volatile Listener listeners;
    public volatile Waiter waiters;

    public boolean set(V v) { return complete(v == null ? NULL : v); }

    /**
     * A null throwable is accepted here; AndroidX rejects it with NullPointerException.
     */
    public boolean setException(Throwable t) { return complete(new Failure(t)); }

    public boolean cancel(boolean interrupt) {
        // No interruptTask hook runs on an interrupting cancel, unlike AndroidX.
        return complete(causeless ? new Cancellation(interrupt, new CancellationException("Future.cancel() was called."))
                : interrupt ? Cancellation.causelessCancelled : Cancellation.causelessNotCancelled);
    }

    public boolean isDone() { return value != null; }

    public boolean isCancelled() { return value instanceof Cancellation; }

    public V get() throws InterruptedException, ExecutionException { return report(await(-1)); }

    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        Object v = await(unit.toNanos(timeout));
        if (v == null) throw new TimeoutException();
        return report(v);
    }

    /** Parks the caller as a Waiter until a value is set; a negative wait means no time limit. Null on timeout. */
    private Object await(long nanos) throws InterruptedException {
        long end = System.nanoTime() + nanos;
        Waiter node = null;
        Object v;
        while ((v = value) == null) {
            if (Thread.interrupted()) {
                if (node != null) helper.lazySetThread(node, null);
                throw new InterruptedException();
            }
            if (node == null) {
                Waiter old = waiters;
                if (old == Waiter.sentinel) continue;
                node = new Waiter();
                helper.lazySetNext(node, old);
                if (!helper.casWaiters(this, old, node)) node = null;
            } else if (nanos < 0) {
                LockSupport.park(this);
            } else if (end - System.nanoTime() > 0) {
                LockSupport.parkNanos(this, end - System.nanoTime());
            } else {
                helper.lazySetThread(node, null);
                return null;
            }
        }
        return v;
    }

    private boolean complete(Object v) {
        // Only wakes waiters; AndroidX also calls afterDone and runs registered listeners here,
        // and this stub has no way to add listeners.
        if (!helper.casValue(this, null, v)) return false;
        Waiter w = waiters;
        while (!helper.casWaiters(this, w, Waiter.sentinel)) w = waiters;
        for (; w != null; w = w.next) {
            Thread t = w.thread;
            if (t != null) {
                helper.lazySetThread(w, null);
                LockSupport.unpark(t);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private V report(Object v) throws ExecutionException {
        if (v instanceof Cancellation) {
            throw (CancellationException) new CancellationException("Task was cancelled.").initCause(((Cancellation) v).cause);
        }
        if (v instanceof Failure) throw new ExecutionException(((Failure) v).exception);
        return v == NULL ? null : (V) v;
    }
}
