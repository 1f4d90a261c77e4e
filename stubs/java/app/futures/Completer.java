// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.SafeFuture: holds the future it resolves.
package app.futures;

public final class Completer {
    public final AsyncFuture future = new FallbackFuture();
}
