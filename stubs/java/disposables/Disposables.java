// Stand-in for RxJava's DisposableHelper: disposes a subscription.
package disposables;

import observers.ConsumerObserver;

public final class Disposables {
    public static void dispose(ConsumerObserver observer) {
        observer.dispose();
    }
}
