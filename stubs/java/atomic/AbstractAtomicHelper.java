// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture.AtomicHelper.
package atomic;

import app.futures.AsyncFuture;
import app.futures.Listener;
import app.futures.Waiter;

public abstract class AbstractAtomicHelper {
    public abstract boolean casListeners(AsyncFuture future, Listener expected, Listener update);

    public abstract boolean casValue(AsyncFuture future, Object expected, Object update);

    public abstract boolean casWaiters(AsyncFuture future, Waiter expected, Waiter update);

    public abstract void lazySetNext(Waiter waiter, Waiter next);

    public abstract void lazySetThread(Waiter waiter, Thread thread);
}
