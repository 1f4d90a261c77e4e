// Stand-in for RxJava's SingleFromCallable: a Single of the callable's result.
package operators;

import core.ReactiveSource;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public class CallableSource extends ReactiveSource {
    public CallableSource(Callable<?> callable) {
        super(Single.<Object>fromCallable(callable));
    }
}
