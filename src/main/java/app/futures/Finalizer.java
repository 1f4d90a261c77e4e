/*
 * Runs when the garbage collector finalizes this object. If a completer is still attached and its
 * future is unfinished, that future fails with a CodedException that includes the tag. Then a
 * fallback future that is not marked completed is set to null.
 */
package app.futures;

import errors.CodedException;

@SuppressWarnings({"ALL", "Gro"})
public final class Finalizer {
    public Completer completer;
    public boolean completed;
    public FallbackFuture fallback;
    public Object tag;

    @Override
    public final void finalize() {
        Completer completer = this.completer;
        if (completer != null) {
            AsyncFuture future = completer.future;
            if (!future.isDone()) {
                Object obj = this.tag;
                future.setException(
                        new CodedException(
                                "The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                                        + obj,
                                3));
            }
        }
        // This runs independently of the completer branch above, so the fallback is released even
        // when no completer was attached.
        if (!this.completed) {
            FallbackFuture fallbackFuture = this.fallback;
            if (fallbackFuture != null) {
                fallbackFuture.set(null);
            }
        }
    }
}
