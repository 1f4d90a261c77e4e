package app.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class FinalizerTest {
    @Test
    public void collectedCompleterFailsWaitingGet() throws Exception {
        Finalizer finalizer = new Finalizer();
        finalizer.completer = new Completer();
        finalizer.fallback = new FallbackFuture();
        finalizer.tag = "track";
        AsyncFuture future = finalizer.completer.future;
        AtomicReference<Throwable> seen = new AtomicReference<>();
        Thread waiter = new Thread(() -> {
            try {
                future.get();
            } catch (ExecutionException e) {
                seen.set(e.getCause());
            } catch (InterruptedException e) {
                seen.set(e);
            }
        });
        waiter.start();
        while (future.waiters == null) Thread.sleep(5);
        finalizer.finalize();
        waiter.join(5000);
        assertTrue(seen.get().getMessage().endsWith("never complete. The tag was: track"));
        assertTrue(finalizer.fallback.isDone());
        assertEquals(null, finalizer.fallback.get());
    }
}
