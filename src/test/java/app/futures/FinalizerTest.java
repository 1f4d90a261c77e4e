/*
 * Checks what happens when the Finalizer runs for a completer that was never used. The completer's
 * future must fail, with a message that ends in the tag, and the fallback must finish with null.
 */
package app.futures;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutionException;
import org.junit.Test;

public class FinalizerTest {
    @Test
    public void collectedCompleterFailsItsFutureAndSetsTheFallback() throws Exception {
        Finalizer finalizer = new Finalizer();
        finalizer.completer = new Completer();
        finalizer.fallback = new FallbackFuture();
        finalizer.tag = "track";
        // Called directly, as the garbage collector would, so the test does not wait for a real
        // collection.
        finalizer.finalize();
        try {
            // get must throw, because the future was failed, not completed.
            finalizer.completer.future.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().endsWith("never complete. The tag was: track"));
        }
        assertTrue(finalizer.fallback.isDone());
        // The fallback is done but holds null, not a value.
        assertNull(finalizer.fallback.get());
    }
}
