// Stand-in for RxJava's ConsumerSingleObserver: hands the result to a Consumer; errors go to RxJavaPlugins.
package observers;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class ConsumerObserver extends DisposableSingleObserver<Object> {
    private final Consumer<Object> consumer;

    @SuppressWarnings("unchecked")
    public ConsumerObserver(Consumer<?> consumer) {
        this.consumer = (Consumer<Object>) consumer;
    }

    @Override
    public void onSuccess(Object value) {
        try {
            consumer.accept(value);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }
}
