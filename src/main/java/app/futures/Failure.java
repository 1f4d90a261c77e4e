/*
 * Wraps the exception a future failed with; the constructor rejects null, because
 * exception.getClass() throws NullPointerException before the field is assigned.
 */
package app.futures;

import errors.CodedException;

@SuppressWarnings({"ALL", "Gro"})
public final class Failure {
    public final Throwable exception;

    static {
        new Failure(new CodedException(
                "Failure occurred while trying to finish a future.", 2));
    }

    public Failure(Throwable exception) {
        boolean causeless = AsyncFuture.causeless;
        exception.getClass();
        this.exception = exception;
    }
}
