// Stand-in for AndroidX concurrent-futures' ResolvableFuture.
package app.futures;

public final class FallbackFuture<V> extends AsyncFuture<V> {}
