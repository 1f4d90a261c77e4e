/*
 * Holds an immutable pair of a cancelled flag and an optional cause, and offers two shared
 * instances for the cancelled and not-cancelled cases without a cause.
 */
package app.futures;

/**
 * Pairing of a boolean flag and the exception explaining the cause of a cancellation.
 */
@SuppressWarnings("ALL")
public final class Cancellation {
    public static final Cancellation causelessCancelled;
    public static final Cancellation causelessNotCancelled;

    static {
        if (AsyncFuture.causeless) {
            causelessNotCancelled = null;
            causelessCancelled = null;
        } else {
            causelessNotCancelled = new Cancellation(false, null);
            causelessCancelled = new Cancellation(true, null);
        }
    }

    public final boolean cancelled;
    public final Throwable cause;

    public Cancellation(boolean cancelled, Throwable cause) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
